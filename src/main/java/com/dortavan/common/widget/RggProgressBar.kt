/*
 * Configures a ProgressBar as an indeterminate spinner tinted with brandPrimaryColor1. Every
 * constructor runs the same setup after the superclass, so this tint replaces any tint set in XML.
 */
package com.dortavan.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.dortavan.common.R

/**
 * Indeterminate spinner in the brand colour, shown while a page of products loads.
 */
class RggProgressBar : ProgressBar {
    constructor(context: Context) : super(context) {
        setUpProgress()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpProgress()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setUpProgress()
    }

    private fun setUpProgress() {
        isIndeterminate = true
        // valueOf makes a single-colour list, so the spinner keeps this tint in every view state.
        indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.brandPrimaryColor1))
    }
}
