package com.dortavan.common.pages.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid of [spanCount] columns. With [includeEdge] the outer
 * edges of the grid get [spacing] too; otherwise only the gaps between cells do. Cells spanning
 * the full row (e.g. group headers) take the full-row offsets of the first column.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
        // the column of this cell; a cell whose span index is unknown is treated as the first column
        val column = layoutParams?.spanIndex?.takeIf { it >= 0 } ?: (position % spanCount)
        val span = layoutParams?.spanSize ?: 1
        val lastColumn = column + span - 1

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (lastColumn + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (lastColumn + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
