package com.dortavan.common.widget.module

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.util.getModuleMaxHeight
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/** Contains common functionality for extending a [FrameLayout] as a modal */
abstract class BaseModule(context: Context, val container: ViewGroup) :
    FrameLayout(context) {
    /** Returns the view that should be animated for opening and closing */
    protected lateinit var moduleView: LinearLayout

    /**
     * This runs during base construction, before any subclass property initializers. Anything
     * initialize touches must therefore come from this class.
     */
    init {
        initialize()
    }

    /** Initializes the view. This method attaches the base module_view.xml if necessary and sets
     * the height of the module's height wrapper to the maximum module height.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initialize() {
        // The module attaches itself to container right away but stays invisible until showModule
        // is called.
        visibility = INVISIBLE
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        container.addView(this)

        if (findViewById<View>(R.id.module_view_container) == null) {
            // Add the base modal xml to this class
            inflate(context, R.layout.module_view, this)
        }

        val wrapper = findViewById<FrameLayout>(R.id.module_view_height_wrapper)
        val wrapperLayoutParams = wrapper.layoutParams
        // The wrapper gets a fixed height from getModuleMaxHeight rather than sizing to its
        // content.
        wrapperLayoutParams.height = getModuleMaxHeight()
        wrapper.layoutParams = wrapperLayoutParams

        moduleView = findViewById<LinearLayout>(R.id.module_view_container).apply {
            // Add on touch listener so that the modal view consumes any events, so that we don't
            // dismiss on a touch if you touch on the modal view itself.
            setOnTouchListener { _, _ -> true }
            // This asks the container's ancestors not to intercept touches meant for the module.
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    /** Add click listener which will dismiss the BaseModule whenever the background is pressed. */
    fun enableClickToDismiss() {
        setOnClickListener { hideModule() }
    }

    /** Add touch listener. With this listener, when the background is touched, the module will go
     * away, however the touch event is not consumed by this listener.
     */
    fun enableTouchToDismiss() {
        setOnTouchListener { _, _ ->
            handleCloseFromBackgroundTap()
            hideModule()
            // Returning false leaves the touch unconsumed, so views handling it afterward still
            // receive it.
            false
        }
    }

    /** Change the background color of the base modal to darken the background and make an
     * appearance that the BaseModule is focused.
     */
    fun darkenBackgroundView() {
        setBackgroundColor(ResourcesCompat.getColor(
            resources,
            R.color.gray_transparent,
            null
        ))
    }

    /** Change the background color to transparent to lighten the background behind the BaseModule.
     */
    fun lightenBackgroundView() {
        setBackgroundColor(ResourcesCompat.getColor(
            resources,
            R.color.transparent,
            null
        ))
    }

    /** Show the BaseModule by animating the moduleView to slide in from the bottom. Also, darken
     * the BaseModule background to appear focused.
     */
    open fun showModule() {
        // The module starts INVISIBLE, so it has to be made visible before the slide-in can be
        // seen.
        visibility = VISIBLE
        setBackgroundColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.darkshadow))
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        slideIn.duration = 400
        moduleView.startAnimation(slideIn)
    }

    /** Hide the modal with an animation on the moduleView. This will lighten the background
     * and slide out the view. Finally the BaseModule will be removed from the container.
     */
    open fun hideModule() {
        val color = resources.getColor(R.color.transparent, null)
        setBackgroundColor(color)
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        slideOut.duration = 400
        moduleView.startAnimation(slideOut)

        // The 400 ms delay matches the slide-out duration, so the view is removed only once the
        // animation has finished. Delivery on the main thread keeps removeView on the UI thread.
        Completable
            .complete()
            .delay(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnComplete {
                container.removeView(this)
            }.subscribe()
    }

    open fun handleCloseFromButtonTap() {}

    open fun handleCloseFromBackgroundTap() {}
}
