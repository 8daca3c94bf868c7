/*
 * Top-level helpers for common view work: hiding the soft keyboard, switching visibility and
 * enabled state (optionally with a 300 ms fade), and sizing product and cart images from the
 * screen metrics on BaseApplication.instance. Other helpers build and style alert dialogs, and
 * turn HTML strings into Spanned text, optionally with clickable spans. No state is kept between
 * calls; each helper reads the view, dialog or application object it is given. The dialog styling
 * helpers look up child views, so call them on a dialog that has already been shown.
 */
package com.dortavan.common.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity

import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.FontTypeHelper

/**
 * Acts on whichever view currently has focus; if nothing is focused, the keyboard is left as it
 * is.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    activity.currentFocus?.let {
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun hideKeyboard(activity: Activity, view: View?) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view?.let {
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Lets data binding pass a Boolean to android:visibility; false maps to GONE, so the view also
 * gives up its layout space.
 */
@BindingAdapter("android:visibility")
fun setViewVisibility(view: View?, isVisible: Boolean) {
    if (view == null) return
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun getProductListImageWidth(): Int {
    val displayMetrics = BaseApplication.instance.displayMetrics
    // Phones get two columns and wider screens three. Example: 1080 px at density 3 is 360 dp, so
    // (1080 - 27) / 2 = 526 px; 1600 px at density 2 is 800 dp, so (1600 - 36) / 3 = 521 px.
    return if (BaseApplication.instance.displayWidthInDp >= 600f) {
        // 3 product images per row
        (displayMetrics.widthPixels - (18 * displayMetrics.density).toInt()) / 3
    } else {
        // 2 product images per row
        (displayMetrics.widthPixels - (9 * displayMetrics.density).toInt()) / 2
    }
}

fun getProductListImageHeight(): Int {
    // Follows the width, so the 526 px phone example gives 657 px after truncation.
    return (getProductListImageWidth() * 1.25).toInt() // 5:4 aspect ratio
}

fun getModuleMaxHeight(): Int {
    // Caps a module at three quarters of the screen height, e.g. 1440 px on a 1920 px screen.
    return (BaseApplication.instance.displayMetrics.heightPixels * 0.75f).toInt()
}

fun getCartModuleImageWidth(): Int {
    val displayMetrics = BaseApplication.instance.displayMetrics
    // Example: 1080 / 3.9 = 276.9, truncated to 276 px; the height helper below then gives 345 px.
    return (displayMetrics.widthPixels / 3.9).toInt()
}

fun getCartModuleImageHeight(): Int {
    return (getCartModuleImageWidth() * 1.25).toInt() // 5:4 aspect ratio
}

fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
    // SRC_IN keeps the drawable's alpha shape and fills it with the colour; the drawable passed in
    // is changed and the same instance is returned.
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    return drawable
}

fun formatHtmlString(htmlString: String): Spanned =
    Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)!!

fun hideView(v: View?) {
    v?.visibility = View.GONE
}

/**
 * Ends as INVISIBLE rather than GONE, so layout space is kept, and alpha is left at 0; showView
 * alone will not make it visible again, but showViewWithFadeIn will.
 */
fun hideViewWithFadeOut(v: View?) {
    v?.apply {
        animate()?.apply {
            alpha(0f)
            ?.setDuration(300)
            ?.withEndAction { visibility = View.INVISIBLE }
            ?.start()
        }
    }
}

fun showViewWithFadeIn(v: View?) {
    v?.apply {
        // Visibility is set before the animation starts so the fade can be seen, and alpha goes
        // back to 1 to undo hideViewWithFadeOut.
        visibility = View.VISIBLE
    }?.apply {
        animate()?.apply {
            alpha(1f)
            ?.setDuration(300)
            ?.start()
        }
    }
}

fun showView(v: View?) {
    v?.visibility = View.VISIBLE
}

fun disableView(v: View?) {
    v?.isEnabled = false
    // The activated flag is switched together with enabled so drawables that react to either state
    // stay in step.
    v?.isActivated = false
}

fun enableView(v: View?) {
    v?.isEnabled = true
    v?.isActivated = true
}

fun getExactDpValueForDimensionResource(resourceId: Int): Int {
    // Converts pixels back to dp and truncates: 48 px at density 3 gives 16, and 50 px gives 16 as
    // well.
    return (BaseApplication.instance.resources.getDimensionPixelSize(resourceId) / BaseApplication.instance.resources.displayMetrics.density).toInt()
}

fun showOkDialog(activity: FragmentActivity, title: String?, message: String) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->

        }
        .show().apply {
            // These lookups come after show() because the dialog's message and button views exist
            // only once it is shown.
            findViewById<TextView>(android.R.id.message)?.run {
                TextViewCompat.setTextAppearance(this, R.style.body_large)
            }
            findViewById<Button>(android.R.id.button1)?.run {
                setTextAppearance(R.style.button_large)
            }
        }
}

fun showDeleteItemDialog(
    context: Context,
    message: String?,
    removeClickListener: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.dialog_remove, removeClickListener)
        .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
            dialog.dismiss()
        }
        .show().apply {
            findViewById<TextView>(android.R.id.message)?.run {
                TextViewCompat.setTextAppearance(this, R.style.body_large)
            }
            findViewById<Button>(android.R.id.button1)?.run {
                setTextAppearance(R.style.button_large)
            }
            findViewById<Button>(android.R.id.button2)?.run {
                setTextAppearance(R.style.button_large)
            }
        }
}

/**
 * Needs a dialog that has already been shown; before that, getButton and findViewById find nothing
 * and the typeface is not applied.
 */
fun setStandardDialogTypefaces(dialog: android.app.AlertDialog, context: Context) {
    val standardDialogTypeface = if (BaseApplication.instance.isRuelalaApp) {
        FontTypeHelper.getNunitoSansTypeFace(context, FontTypeHelper.FontStyle.REGULAR)
    } else {
        FontTypeHelper.getOpenSansTypeFace(context, FontTypeHelper.FontStyle.REGULAR)
    }

    standardDialogTypeface?.let {
        setDialogButtonTypeface(android.app.AlertDialog.BUTTON_POSITIVE, dialog, it)
        setDialogButtonTypeface(android.app.AlertDialog.BUTTON_NEGATIVE, dialog, it)
        setDialogButtonTypeface(android.app.AlertDialog.BUTTON_NEUTRAL, dialog, it)
    }

    dialog.findViewById<TextView>(android.R.id.message)?.let {
        it.typeface = standardDialogTypeface
        it.textSize = 14.0f
    }

    // The title view is looked up by its framework resource name; getIdentifier returns 0 when no
    // such id exists, so the title is then left unstyled.
    val alertTitleId = context.resources.getIdentifier("alertTitle", "id", "android")
    if (alertTitleId > 0) {
        // Extract IDs for title
        val title = dialog.findViewById<TextView>(alertTitleId)
        title?.apply {
            typeface = standardDialogTypeface
            textSize = 14.0f
        }
    }
}

private fun setDialogButtonTypeface(
    whichButton: Int,
    dialog: android.app.AlertDialog,
    standardDialogTypeface: Typeface
) {
    val dialogButton = dialog.getButton(whichButton)
    dialogButton?.apply {
        typeface = standardDialogTypeface
        // Adds the underline flag to the existing paint flags and keeps the others.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setTextColor(getResourceColor(R.color.black))
    }
}

fun setContent(textView: TextView, content: String) {
    textView.text = formatHtmlString(content)
}

/*
 * The order of the all the lists linkTextList,clickableSpanList must be same
 * */
fun TextView.setClickableSpan(
    content: String,
    linkTextList: List<String>,
    clickableSpanList: List<ClickableSpan>
) {

    val htmlStringReplaceHref = formatHtmlString(content)

    val spannableString = SpannableString(htmlStringReplaceHref)

    var index = 0
    while (index < linkTextList.size) {
        // Each link text is found at its first occurrence in the rendered text, not in the raw
        // HTML, so link texts must match the visible wording.
        val startIndex = spannableString.indexOf(linkTextList[index])
        val endIndex = startIndex + linkTextList[index].length
        spannableString.setSpan(clickableSpanList[index], startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        index++
    }

    text = spannableString
    // LinkMovementMethod is what sends taps to the ClickableSpan objects; without it the spans
    // draw but do not respond.
    movementMethod = LinkMovementMethod.getInstance()
}
