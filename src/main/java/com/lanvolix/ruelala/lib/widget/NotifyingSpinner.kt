package com.lanvolix.ruelala.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Custom Spinner view to intercept touch events to detect when
 * the widget receives input/is touched, and report single taps
 * to the registered SpinnerControlListener.
 */
class NotifyingSpinner : AppCompatSpinner {

    internal var context: Context? = null
    private var detector: GestureDetector? = null
    var spinnerListener: SpinnerControlListener? = null
    /**
     * Property initializers run before any constructor body, so this listener already exists when
     * init passes it to the detector.
     */
    private val listener = GestureListener()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, mode: Int) : super(context, mode) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, mode: Int) : super(context, attrs, defStyle, mode) {
        init(context)
    }

    fun setControlListener(listener: SpinnerControlListener) {
        spinnerListener = listener
    }

    private fun init(ctx: Context) {
        // Every constructor calls this, so the detector is never null once the view is built, and
        // onTouchEvent relies on that.
        detector = GestureDetector(ctx, listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector only observes the event. Its result is ignored so the spinner's normal
        // handling, such as opening the dropdown, still runs.
        detector!!.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    private inner class GestureListener : SimpleOnGestureListener() {
        /*
         * Override when a single tap event occurs that is not part of a double tap
         * or long press input. This event is fired on the ACTION_UP event.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Without a registered listener the tap is simply not reported.
            spinnerListener?.spinnerControlTapped()
            return super.onSingleTapUp(e)
        }
    }
}
