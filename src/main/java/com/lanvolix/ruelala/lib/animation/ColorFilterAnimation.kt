/*
 * Tints an ImageView by animating the alpha of a color filter built from a color resource, and
 * reports completion to an RxJava CompletableObserver. All of the work runs on a ValueAnimator, so
 * the duration, repeat and start overrides apply the base class's settings to that animator.
 */
package com.lanvolix.ruelala.lib.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.animation.Animation
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.lanvolix.ruelala.RLLApplication

import io.reactivex.CompletableObserver

class ColorFilterAnimation(view: ImageView, endAlpha: Float, color: Int) :
        CompletableAnimation() {

    override lateinit var animation: Animation

    private val colorAnim: ValueAnimator

    init {

        colorAnim = ObjectAnimator.ofFloat(0f, endAlpha)
        // On each frame the color's own alpha is scaled by the animated value and applied with
        // SRC_ATOP. For example, a base alpha of 255 at a value of 0.5 gives 127.
        colorAnim.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            // color is a resource id, and it is resolved again on each frame through the
            // application context.
            val baseColor = ContextCompat.getColor(RLLApplication.getInstance().applicationContext, color)
            view.setColorFilter(Color.argb(
                    (Color.alpha(baseColor) * alpha).toInt(),
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)),
                    PorterDuff.Mode.SRC_ATOP)
        }
        // By default the tint rises for 500 ms, then one reversed repeat fades it back, so it ends
        // at zero after 1000 ms.
        colorAnim.duration = 500
        colorAnim.repeatCount = 1
        colorAnim.repeatMode = ValueAnimator.REVERSE
    }

    override fun setDuration(duration: Long) {
        colorAnim.duration = duration
    }

    override fun setRepeatCount(repeatCount: Int) {
        colorAnim.repeatCount = repeatCount
    }

    override fun setRepeatMode(repeatMode: Int) {
        colorAnim.repeatMode = repeatMode
    }

    override fun start() {
        colorAnim.start()
    }

    /**
     * Replaces the base subscribe: completion comes from the animator's end callback, which is
     * added before start. Each call adds one more listener.
     */
    override fun subscribe(observer: CompletableObserver) {
        colorAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                observer.onComplete()
            }
        })
        start()
    }
}
