package com.dortavan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R
import com.dortavan.common.pages.adapters.brands.BrandAZListAdapter

/**
 * Draggable scroll handle for the brands A-Z list. Dragging the handle scrolls the list to the
 * same proportion of its length and shows the section letter of that row in a bubble beside it;
 * when the list scrolls by itself, updateContainerAndScrollBarPosition moves the handle to match.
 * The bubble (id fast_scroller_container) and handle (id fast_scroller_scroll_bar) are taken from
 * this view's children when the layout nests them, and made here otherwise. With a wrap_content
 * height the scroller takes all the height its parent offers, so the handle can travel the list.
 */
class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var bubble: TextView
    private lateinit var handle: ImageView
    private var adapter: BrandAZListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var dragStarted = false

    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureChildren()
    }

    private fun ensureChildren() {
        if (::handle.isInitialized) return
        bubble = findViewById(R.id.fast_scroller_container) ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, BUBBLE_TEXT_SIZE_SP)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.brandPrimaryColor1))
            }
            val size = dp(BUBBLE_SIZE_DP)
            this@FastScroller.addView(this, LayoutParams(size, size))
        }
        handle = findViewById(R.id.fast_scroller_scroll_bar) ?: ImageView(context).apply {
            setImageDrawable(GradientDrawable().apply {
                cornerRadius = dp(HANDLE_WIDTH_DP).toFloat()
                setColor(ContextCompat.getColor(context, R.color.lightgray_40))
            })
            scaleType = ImageView.ScaleType.FIT_XY
            this@FastScroller.addView(this, LayoutParams(dp(HANDLE_WIDTH_DP), dp(HANDLE_HEIGHT_DP)).apply {
                marginStart = dp(HANDLE_WIDTH_DP)
                marginEnd = dp(HANDLE_WIDTH_DP)
            })
        }
        bubble.visibility = View.INVISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Ties the scroller to the list it drives. Called again with a new list it just rebinds.
     */
    fun setup(adapter: BrandAZListAdapter, manager: LinearLayoutManager?) {
        ensureChildren()
        this.adapter = adapter
        this.layoutManager = manager
    }

    fun isDragStarted(): Boolean = dragStarted

    /**
     * Moves the handle (and bubble) to where the list is scrolled, unless the user is dragging it.
     */
    fun updateContainerAndScrollBarPosition(recyclerView: RecyclerView) {
        if (dragStarted) return
        val scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
        val proportion = if (scrollable > 0) {
            recyclerView.computeVerticalScrollOffset().toFloat() / scrollable
        } else {
            0f
        }
        setPosition(proportion)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        ensureChildren()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a press on the handle's column starts a drag; the rest of the view lets
                // touches through to the list.
                if (event.x < handle.left - handle.width) return false
                dragStarted = true
                bubble.visibility = View.VISIBLE
                handle.isSelected = true
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragStarted) return false
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragStarted) return false
                dragStarted = false
                bubble.visibility = View.INVISIBLE
                handle.isSelected = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollTo(y: Float) {
        val proportion = if (height > 0) (y / height).coerceIn(0f, 1f) else 0f
        setPosition(proportion)
        val listAdapter = adapter ?: return
        val itemCount = listAdapter.itemCount
        if (itemCount == 0) return
        val position = ((itemCount - 1) * proportion).toInt()
        layoutManager?.scrollToPositionWithOffset(position, 0)
        bubble.text = listAdapter.getHeaderString(position)
    }

    private fun setPosition(proportion: Float) {
        ensureChildren()
        val handleY = proportion * (height - handle.height).coerceAtLeast(0)
        handle.translationY = handleY - handle.top
        val bubbleY = (handleY + handle.height / 2f - bubble.height / 2f)
            .coerceIn(0f, (height - bubble.height).coerceAtLeast(0).toFloat())
        bubble.translationY = bubbleY - bubble.top
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        private const val BUBBLE_SIZE_DP = 48f
        private const val BUBBLE_TEXT_SIZE_SP = 22f
        private const val HANDLE_WIDTH_DP = 6f
        private const val HANDLE_HEIGHT_DP = 48f
    }
}
