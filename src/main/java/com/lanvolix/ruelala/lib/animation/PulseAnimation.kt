/*
 * Pulses an ImageView by scaling it about its center, as a CompletableAnimation whose start runs
 * the scale on the view.
 */
package com.lanvolix.ruelala.lib.animation

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

class PulseAnimation(var view: ImageView, endScale: Float) : CompletableAnimation() {

    override var animation: Animation

    init {
        // The view grows from 1 to endScale in 500 ms, then one reversed repeat shrinks it back to
        // its normal size.
        animation = ScaleAnimation(1f, endScale, 1f, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
    }

    override fun start() {
        view.startAnimation(animation)
    }
}
