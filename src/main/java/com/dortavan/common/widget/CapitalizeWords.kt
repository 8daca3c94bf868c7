package com.dortavan.common.widget

import android.content.Context
import android.util.AttributeSet
import com.dortavan.common.R
import java.util.Locale

/** The captializeWords attribute of the CustomFontTextView family, as set on a view in XML. */
internal fun readCapitalizeWords(context: Context, attrs: AttributeSet?): Boolean {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
    val capitalizeWords = typedArray.getBoolean(R.styleable.CustomFontTextView_captializeWords, false)
    typedArray.recycle()
    return capitalizeWords
}

/** The label as the family shows it: capitalized when the view asks for it. */
internal fun capitalizedIf(capitalizeWords: Boolean, text: CharSequence?): CharSequence? =
    if (capitalizeWords) text?.toString()?.capitalize(Locale.ENGLISH) else text
