/*
 * A text view that, when the XML boolean is set, upper-cases the first character of any text
 * assigned to it; otherwise text passes through unchanged.
 */
package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dortavan.common.R
import java.util.Locale

open class CustomFontTextView : AppCompatTextView {
    /**
     * No attributes are read here, so capitalizeWords stays false.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        processAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        processAttributes(attrs)
    }

    private fun processAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        try {
            capitalizeWords = typedArray.getBoolean(R.styleable.CustomFontTextView_captializeWords, false)
        } catch (t: Throwable) {
            // Just eat it.
        }
        typedArray.recycle()
    }

    private var capitalizeWords = false

    /**
     * Only the first character changes, so "sale ends soon" becomes "Sale ends soon". Converting
     * to String means styling spans are not kept when the flag is on.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (capitalizeWords) {
            super.setText(text?.toString()?.capitalize(Locale.ENGLISH), type)
        } else {
            super.setText(text, type)
        }
    }
}
