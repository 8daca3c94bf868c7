/*
 * Styles a CustomFontTextView as a white-on-brand-colour oval that holds a count, and keeps its
 * text and visibility in step through updateCount. Each constructor runs the same setup after the
 * superclass is done, so the badge starts hidden, with empty text, until a positive count arrives.
 */
package com.dortavan.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.dortavan.common.R

/**
 * Round badge showing a count, e.g. the number of filters applied. A count of 0 or less hides it.
 */
class NumberBadge : CustomFontTextView {
    constructor(context: Context) : super(context) {
        setUpBadge()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpBadge()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setUpBadge()
    }

    private fun setUpBadge() {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BADGE_TEXT_SIZE_SP)
        // The dp value becomes whole pixels, truncated (18 dp is 54 px at density 3). Equal
        // minimum width and height make a one-digit badge a circle.
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BADGE_MIN_SIZE_DP, resources.displayMetrics).toInt()
        minWidth = minSize
        minHeight = minSize
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.brandPrimaryColor1))
        }
        updateCount(0)
    }

    fun updateCount(count: Int) {
        if (count > 0) {
            text = count.toString()
            visibility = View.VISIBLE
        } else {
            text = ""
            // GONE rather than INVISIBLE, so a hidden badge takes no room in its layout.
            visibility = View.GONE
        }
    }

    companion object {
        private const val BADGE_TEXT_SIZE_SP = 11f
        private const val BADGE_MIN_SIZE_DP = 18f
    }
}
