/*
 * Measures and places children in two passes that must wrap the same way. onMeasure walks the
 * visible children in order, closing a row when the next child would overflow, and sums the row
 * heights. onLayout repeats that walk with the measured sizes and places each child at its margin
 * offset. The layout params methods keep every child's params a MarginLayoutParams, which both
 * passes cast to. The adapter, when set, replaces all children with its views.
 */
package com.dortavan.common.lib.views

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * Lays its children out left to right and starts a new row when the next child would not fit in
 * the width, like words in a paragraph. Gone children take no space; child margins are honoured.
 * The row height is that of the tallest child in the row.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit nothing ever wraps, so all visible children end up in one row.
        val availableWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }

        var rowWidth = 0
        var rowHeight = 0
        var widestRow = 0
        var totalHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // No width is reported as used, so each child may measure up to the full width even
            // late in a row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

            // The rowWidth > 0 check puts a child wider than the row alone on its own row, with no
            // empty row before it. With 300 available and children 120, 120, 120, the third gives
            // 360 > 300, so the rows are 120+120 and 120, and widestRow is 240.
            if (rowWidth > 0 && rowWidth + childWidth > availableWidth) {
                widestRow = maxOf(widestRow, rowWidth)
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
        widestRow = maxOf(widestRow, rowWidth)
        totalHeight += rowHeight

        // resolveSize keeps the content size under AT_MOST unless it is larger than the spec, and
        // takes the spec size under EXACTLY.
        val width = resolveSize(widestRow + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Wrapping here must match onMeasure, or children could land outside the measured height;
        // x starts at paddingLeft, where onMeasure's rowWidth started at zero.
        val rowEnd = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

            // As in onMeasure, the first child of a row never wraps.
            if (x > paddingLeft && x + childWidth > rowEnd) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + params.leftMargin
            val top = y + params.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Params that fail this check are passed to generateLayoutParams(p), so the casts in both
     * passes hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    /**
     * The adapter whose views fill this layout, one child per item in adapter order. Setting it,
     * or a data change that it reports, rebuilds every child; null leaves the layout empty.
     */
    var adapter: ListAdapter? = null
        set(value) {
            // The old adapter is unregistered first, so its later data changes no longer rebuild
            // this layout.
            field?.unregisterDataSetObserver(dataSetObserver)
            field = value
            value?.registerDataSetObserver(dataSetObserver)
            populateFromAdapter()
        }

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() = populateFromAdapter()

        override fun onInvalidated() = populateFromAdapter()
    }

    private fun populateFromAdapter() {
        // Child views are always created again with a null convertView; none are reused.
        removeAllViews()
        val source = adapter ?: return
        for (i in 0 until source.count) {
            addView(source.getView(i, null, this))
        }
    }
}
