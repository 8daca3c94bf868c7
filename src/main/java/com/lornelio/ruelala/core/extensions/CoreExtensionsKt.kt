/*
 * Small Android helpers cover soft-keyboard and cursor handling, unit conversion with the system
 * display density, a next-24-December date string, opening a URI with a fallback and an error
 * dialog, and formatting booleans as strings. The keyboard helpers put off their work with post or
 * a window-focus listener, so showSoftInput only runs once the view has focus inside a focused
 * window.
 */
@file:JvmName("CoreExtensionsKt")

package com.lornelio.ruelala.core.extensions

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lornelio.ruelala.core.R
import java.text.DateFormat
import java.util.Calendar

/**
 * Waits 50 ms and reads the text length only when the runnable runs, so text set just before the
 * call is counted.
 */
fun EditText.placeCursorToEnd() {
    postDelayed({ setSelection(text.length) }, 50L)
}

fun EditText.showKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

private fun showTheKeyboardNow(view: View) {
    if (view.isFocused) {
        view.post {
            val imm: InputMethodManager = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

/**
 * If the window has no focus yet, a one-shot listener waits for the first focused callback, shows
 * the keyboard, then removes itself.
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus())
        showTheKeyboardNow(this)
    else
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showTheKeyboardNow(this@focusAndShowKeyboard)
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
}

/**
 * Multiplies by the system density, treating the value as dp, and truncates: 10f at density 2.0
 * gives 20.
 */
fun Float.fromPxToDp(): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()
}

/**
 * Divides by density and truncates: 45 at density 2.0 gives 22.
 */
internal fun Int.toDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

internal fun Int.toPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Works from the current time, not the receiver. Milliseconds are left unset, so once midnight
 * starting the 24th has passed, the result rolls to the next year's 24th.
 */
internal fun Calendar.next24thDecStringDate(dateFormat: DateFormat): String {
    val calendar = Calendar.getInstance()
    val currentDate = calendar.time
    val thisYear24thDec = Calendar.getInstance().apply { set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 24, 0, 0, 0) }
    if (currentDate.after(thisYear24thDec.time)) {
        thisYear24thDec.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH), 24, 0, 0, 0)
    }
    return dateFormat.format(thisYear24thDec.time)
}

fun Context.launchUri(uri: String, fallBackUri: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    try {
        intent.data = Uri.parse(uri)
        startActivity(intent)
    } catch (ex: java.lang.Exception) {
        try {
            intent.data = Uri.parse(fallBackUri)
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val alert = AlertDialog.Builder(this)
            alert.setCancelable(false)
            alert.setMessage(R.string.error_download_browser_to_continue)
            alert.setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            alert.show()
        }
    }
}

fun Boolean.toTrueFalseString(): String = if (this) "true" else "false"

fun Boolean.toYesNo(): String = if (this) "yes" else "no"
