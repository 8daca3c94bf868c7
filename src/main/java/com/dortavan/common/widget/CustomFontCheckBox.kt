package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.dortavan.common.R
import java.util.Locale

/**
 * CheckBox of the CustomFontTextView family: AppCompat applies the font and the shared
 * captializeWords attribute capitalizes the label.
 */
open class CustomFontCheckBox : AppCompatCheckBox {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        processAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        processAttributes(attrs)
    }

    private var capitalizeWords = false

    private fun processAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        capitalizeWords = typedArray.getBoolean(R.styleable.CustomFontTextView_captializeWords, false)
        typedArray.recycle()
    }

    /**
     * As in CustomFontTextView, text set from XML by the super constructor arrives before the flag
     * is read and is left as is.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (capitalizeWords) {
            super.setText(text?.toString()?.capitalize(Locale.ENGLISH), type)
        } else {
            super.setText(text, type)
        }
    }
}
