package com.dortavan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that turns a downward fling on the view into OnViewSwiped.onSwipeBottom. A fling
 * counts when it travels further vertically than horizontally, by at least SWIPE_DISTANCE pixels
 * and faster than SWIPE_VELOCITY pixels per second. The press is taken so the rest of the gesture
 * arrives here; children such as a snackbar's action button still get their own touches first.
 */
class OnSwipeListener(context: Context, private val onViewSwiped: OnViewSwiped) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val diffX = e2.x - start.x
            val diffY = e2.y - start.y
            if (abs(diffY) > abs(diffX) && diffY > SWIPE_DISTANCE && abs(velocityY) > SWIPE_VELOCITY) {
                onViewSwiped.onSwipeBottom()
                return true
            }
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        private const val SWIPE_DISTANCE = 100
        private const val SWIPE_VELOCITY = 100
    }
}
