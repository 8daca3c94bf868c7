package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button of the CustomFontTextView family: AppCompat applies the font (fontFamily/textAppearance)
 * and the shared captializeWords attribute capitalizes the label.
 */
open class CustomFontButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        capitalizeWords = readCapitalizeWords(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        capitalizeWords = readCapitalizeWords(context, attrs)
    }

    private var capitalizeWords = false

    /**
     * As in CustomFontTextView, text set from XML by the super constructor arrives before the flag
     * is read and is left as is.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(capitalizedIf(capitalizeWords, text), type)
    }
}
