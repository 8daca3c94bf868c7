/*
 * Wraps a view Animation as an RxJava CompletableSource. subscribe stores the observer, registers
 * this object as the animation listener and starts the animation, and the end callback completes
 * the observer.
 */
package com.lanvolix.ruelala.lib.animation

import android.view.animation.Animation

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

abstract class CompletableAnimation : Animation.AnimationListener, CompletableSource {

    lateinit var observer: CompletableObserver
    abstract var animation: Animation

    open fun setDuration(duration: Long) {
        animation.duration = duration
    }

    open fun setRepeatCount(repeatCount: Int) {
        animation.repeatCount = repeatCount
    }

    open fun setRepeatMode(repeatMode: Int) {
        animation.repeatMode = repeatMode
    }

    override fun onAnimationRepeat(animation: Animation?) {
        //do nothing
    }

    override fun onAnimationStart(animation: Animation?) {
        //do nothing
    }

    override fun onAnimationEnd(animation: Animation?) {
        observer.onComplete()
    }

    /**
     * The observer and listener must be set before start. onAnimationEnd reads the lateinit
     * observer, which throws if subscribe has not run first.
     */
    override fun subscribe(observer: CompletableObserver) {
        this.observer = observer
        animation.setAnimationListener(this)
        start()
    }

    abstract fun start()
}
