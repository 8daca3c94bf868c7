/*
 * An AlertDialog builder with extra options that are applied when show is called: a
 * positive-button listener that keeps the dialog open, a view that raises the soft keyboard when
 * it gains focus, and a dismiss listener. The setters only store these in fields. show creates the
 * dialog, wires the focus listener, displays it, and then attaches the button and dismiss
 * listeners. The companion helpers build standard dialogs and apply the shared typefaces once they
 * are showing.
 */
package com.dortavan.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import com.dortavan.common.R
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.setStandardDialogTypefaces
import com.dortavan.common.widget.CustomFontTextView

class DialogBuilder : AlertDialog.Builder {

    /**
     * Set only inside show, so it stays null until the dialog is built.
     */
    var dialog: Dialog? = null
        private set
    /**
     * Put on the button after showing, which replaces the built-in handler that dismisses, so the
     * dialog closes only if this listener closes it.
     */
    private var positiveButtonOnClickListener: View.OnClickListener? = null
    /**
     * Only setOnCloseListener assigns this, so show attaches it only after that call.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var viewForSoftKeyboardOnFocus: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    companion object {
        // Not cancelable, so only OK closes it.
        fun showInformationDialog(context: Context, title: String, message: String) {
            val dialog: AlertDialog = DialogBuilder(context)
              .setTitle(title)
              .setMessage(message)
              .setCancelable(false)
              .setPositiveButton(getResourceString(R.string.dialog_ok)) { d: DialogInterface, _: Int -> d.dismiss() }
              .show()
            setStandardDialogTypefaces(dialog, context)
        }

        fun showProminentDisclosureDialog(context: Context, allowListener: DialogInterface.OnClickListener, denyListener: DialogInterface.OnClickListener) {
            val dialogBuilder = DialogBuilder(context)
            val titleView = CustomFontTextView(context)
            titleView.text = getResourceString(R.string.prominent_disclosure_title)
            titleView.setPadding(100, 100, 100, 100)
            titleView.setTypeface(null, Typeface.BOLD)
            val dialog: AlertDialog = dialogBuilder
                .setTitle(getResourceString(R.string.prominent_disclosure_title))
                .setMessage(getResourceString(R.string.prominent_disclosure_message))
                .setCancelable(false)
                .setPositiveButton(getResourceString(R.string.prominent_disclosure_allow), allowListener)
                .setNegativeButton(getResourceString(R.string.prominent_disclosure_deny), denyListener)
                .show()
            setStandardDialogTypefaces(dialog, context)
        }
    }

    private fun setOnCloseListener(onDismissListener: DialogInterface.OnDismissListener?): AlertDialog.Builder {
        this.onDismissListener = onDismissListener
        return this
    }

    fun setPositiveButton(text: CharSequence, listener: View.OnClickListener): AlertDialog.Builder {
        // An empty handler still makes the builder create the button; show attaches the real
        // listener later.
        super.setPositiveButton(text) { _: DialogInterface?, _: Int -> }
        positiveButtonOnClickListener = listener
        return this
    }

    fun setPositiveButton(textId: Int, listener: View.OnClickListener): AlertDialog.Builder {
        super.setPositiveButton(textId) { _: DialogInterface?, _: Int -> }
        positiveButtonOnClickListener = listener
        return this
    }

    fun setViewForSoftKeyboardOnFocus(viewForSoftKeyboardOnFocus: View): DialogBuilder {
        this.viewForSoftKeyboardOnFocus = viewForSoftKeyboardOnFocus
        return this
    }

    /**
     * Uses create and then dialog.show, not super.show, so the dialog can be reached both before
     * and after it appears.
     */
    override fun show(): AlertDialog {
        val dialog = super.create()
        this.dialog = dialog

        if (viewForSoftKeyboardOnFocus != null) {
            // This replaces any focus listener the view already had.
            viewForSoftKeyboardOnFocus!!.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }

        dialog.show()

        // getButton returns the button only after the dialog is shown, so this must follow the
        // show call above.
        if (positiveButtonOnClickListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
              .setOnClickListener(positiveButtonOnClickListener)
        }

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener)
        }

        return dialog
    }
}
