package com.dortavan.common.lib.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * TextInputLayout of the address and payment forms, with switches for a locked field, a
 * required-field mark on the hint, and the start icon (e.g. the card brand logo).
 */
class RggInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    /** The hint without the required mark, kept once a mark has been applied. */
    private var plainHint: CharSequence? = null

    /**
     * Icon shown at the start of the field; null removes it.
     */
    var startIcon: Drawable?
        get() = startIconDrawable
        set(value) {
            startIconDrawable = value
        }

    /**
     * A disabled field shows its value but can't be focused or edited.
     */
    fun setInputEnabled(enabled: Boolean) {
        isEnabled = enabled
        editText?.let {
            it.isEnabled = enabled
            it.isFocusable = enabled
            it.isFocusableInTouchMode = enabled
        }
    }

    /**
     * Marks the hint of a required field with a trailing asterisk, or removes the mark. A field
     * without a hint is left unmarked.
     */
    fun setFieldRequired(required: Boolean) {
        val base = plainHint ?: hint ?: return
        plainHint = base
        hint = if (required) "$base$REQUIRED_MARK" else base
    }

    companion object {
        private const val REQUIRED_MARK = " *"
    }
}
