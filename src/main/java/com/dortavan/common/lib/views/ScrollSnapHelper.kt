package com.dortavan.common.lib.views

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a list so an item's start lines up with the list's start, one item being one block. A
 * fling moves on by one block, or by more for a fast fling, but never by more than
 * maxFlingBlocks. The callback hears the position a fling is heading for (onBlockSnap) and the
 * position the list settles on (onBlockSnapped); at the end of the list, where the last item
 * can't reach the start, the last item counts as the snapped one.
 */
class ScrollSnapHelper(
    private val maxFlingBlocks: Int,
    private val snapBlockCallback: SnapBlockCallback?
) : SnapHelper() {

    interface SnapBlockCallback {
        fun onBlockSnap(snapPosition: Int)
        fun onBlockSnapped(snapPosition: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null

    private val settleListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = findSnapView(layoutManager) ?: return
            snapBlockCallback?.onBlockSnapped(layoutManager.getPosition(snapView))
        }
    }

    /**
     * Attaching again to the same list does nothing, so a view holder may call this on each bind.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView?.removeOnScrollListener(settleListener)
        horizontalHelper = null
        verticalHelper = null
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(settleListener)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = horizontalHelper(layoutManager)
            distance[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        if (layoutManager.canScrollVertically()) {
            val helper = verticalHelper(layoutManager)
            distance[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return distance
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.childCount == 0) return null
        if (layoutManager is LinearLayoutManager &&
            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return layoutManager.findViewByPosition(layoutManager.itemCount - 1)
        }
        val helper = helperFor(layoutManager) ?: return null
        val start = helper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = abs(helper.getDecoratedStart(child) - start)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val current = layoutManager.getPosition(snapView)
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        if (velocity == 0) return RecyclerView.NO_POSITION
        val blocks = (abs(velocity) / VELOCITY_PER_BLOCK).coerceIn(1, maxOf(1, maxFlingBlocks))
        val target = (if (velocity > 0) current + blocks else current - blocks).coerceIn(0, itemCount - 1)
        snapBlockCallback?.onBlockSnap(target)
        return target
    }

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper? = when {
        layoutManager.canScrollHorizontally() -> horizontalHelper(layoutManager)
        layoutManager.canScrollVertically() -> verticalHelper(layoutManager)
        else -> null
    }

    private fun horizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = horizontalHelper
        if (helper != null && helper.layoutManager === layoutManager) return helper
        return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }

    private fun verticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = verticalHelper
        if (helper != null && helper.layoutManager === layoutManager) return helper
        return OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }
    }

    companion object {
        /** Fling speed, in pixels per second, that carries the list one block further. */
        private const val VELOCITY_PER_BLOCK = 2500
    }
}
