package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText of the CustomFontTextView family. The font comes from fontFamily/textAppearance,
 * which AppCompat applies; typed text is never recapitalized, so captializeWords is not read.
 */
open class CustomFontEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
