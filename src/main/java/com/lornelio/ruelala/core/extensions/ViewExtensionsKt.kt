/*
 * View helpers cover debounced clicks, pager and list touch tweaks, paint-flag text styling, HTML
 * loading, visibility and one-shot stub inflation. Expand and collapse each pair a height
 * Animation with a parallel alpha fade of the same duration. Each one replaces the fade listener
 * on the view's shared ViewPropertyAnimator.
 */
package com.lornelio.ruelala.core.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lornelio.ruelala.core.R

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(
        onSafeClick = onSafeClick
    ))
}

// Halves the touch slop of the pager's inner RecyclerView via reflection
fun ViewPager2.reduceDragSensitivity() {
    // Looks up private fields by name, and getDeclaredField throws NoSuchFieldException if they
    // are absent. For example, a slop of 16 px becomes 8.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop / 2)

}

fun RecyclerView.enforceSingleScrollDirection() {
    // One object is registered as both the item-touch and the scroll listener. Inside run on the
    // Unit result, addOnScrollListener still resolves to this RecyclerView.
    val just1DirectionScrollListener = SingleScrollDirectionEnforcer()
    this
        .addOnItemTouchListener(just1DirectionScrollListener)
        .run {
            addOnScrollListener(just1DirectionScrollListener)
        }
}

/**
 * Assumes the pager's first child is its RecyclerView, or else the cast throws.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = getChildAt(0) as RecyclerView

fun TextView.applyStrikeThru() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.removeStrikeThru() {
    // Clears only the strike-through bit and keeps the other flags.
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun TextView.applyUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun WebView.loadData(content: String) {
    loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
}

fun TextView.setBulletedText(text: String?) {
    // A null text leaves the current text as it is.
    if (text != null) {
        this.text = this.resources.getString(R.string.bulleted_text, text)
    }
}

internal fun View.toggleVisibility(isVisible: Boolean) {
    if (isVisible) visibility = View.VISIBLE else visibility = View.GONE
}

fun View.expand(duration: Long = 500, editText: EditText? = null) {
    // Measures at the current exact width with unbounded height to find the natural content
    // height.
    val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(matchParentMeasureSpec, wrapContentMeasureSpec)
    val targetHeight = measuredHeight

    layoutParams.height = 1
    visibility = View.VISIBLE

    alpha = 0f
    // Replacing the listener also drops collapse's end listener, which would otherwise set the
    // view back to GONE when this fade ends.
    animate().alpha(1f).setDuration(duration).setListener(object: Animator.AnimatorListener{
        override fun onAnimationEnd(animation: Animator) {
            editText?.requestFocus()
            editText?.showKeyboard()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // With targetHeight 200, time 0.25 gives 50. The last frame switches to WRAP_CONTENT
            // so that later content changes still resize the view.
            layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (targetHeight * interpolatedTime).toInt()
            }
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    animation.duration = duration
    startAnimation(animation)
}

fun View.collapse(duration: Long = 300) {
    // Takes the last measured height: with 200, time 0.25 gives 150.
    val initialHeight = measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                layoutParams.height = 0
            } else {
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    alpha = 1f
    // Setting GONE waits for the fade's end.
    animate().alpha(0f).setDuration(duration).setListener(object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            layoutParams.height = 0
            visibility = View.GONE
            alpha = 0f
        }
    })

    animation.duration = duration
    startAnimation(animation)
}

internal fun ViewStub?.safeInflate(bindingView: () -> Unit) {
    // After the first inflate the stub has no parent, so later calls, or a null stub, run
    // bindingView instead.
    if (this?.parent != null) {
        this.inflate()
    } else {
        bindingView()
    }
}
