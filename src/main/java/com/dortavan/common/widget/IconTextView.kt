package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

/**
 * Text view that shows a single icon glyph (its text) centred in its bounds, without the extra
 * font padding that would push the glyph off centre.
 */
open class IconTextView : CustomFontTextView {
    constructor(context: Context) : super(context) {
        setUpIcon()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpIcon()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setUpIcon()
    }

    private fun setUpIcon() {
        gravity = Gravity.CENTER
        includeFontPadding = false
    }
}
