package com.dortavan.common.widget

/**
 * Told by OnSwipeListener when the watched view is swiped.
 */
interface OnViewSwiped {
    /** The view was flung downwards. */
    fun onSwipeBottom()
}
