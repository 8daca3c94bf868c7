/*
 * Opens a URL in a Custom Tab with a tinted toolbar and the share button hidden. If any exception
 * is thrown, it tries a plain ACTION_VIEW intent instead. If no activity can handle that, it shows
 * a dialog asking the user to get a browser.
 */
package com.dortavan.common.util

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.dortavan.common.R

object ChromeTabsUtil {
    @JvmStatic
    fun open(context: Context, url: String, toolbarColor: Int) {
        try {
            // Creates Chrome Tabs builder
            val builder = CustomTabsIntent.Builder()

            // Build color for Chrome Tabs toolbar
            val colorBuilder = CustomTabColorSchemeParams.Builder()
            // An unknown resource id throws here and sends the call to the fallback path.
            colorBuilder.setToolbarColor(ContextCompat.getColor(context, toolbarColor))
            builder
                .setDefaultColorSchemeParams(colorBuilder.build())
                // Hide share button on Chrome Tabs toolbar
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)

            // Build the final Chrome Tabs
            val chromeTabsIntent = builder.build()
            // launch our new Chrome Tabs!
            chromeTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            // Fall back
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Only ActivityNotFoundException is caught here; any other failure from startActivity
            // reaches the caller.
            try {
                context.startActivity(browserIntent)
            } catch (noBrowser: ActivityNotFoundException) {
                val builder = AlertDialog.Builder(context)
                // Since the dialog cannot be cancelled, it closes only through the OK button.
                builder.setCancelable(false)
                    .setMessage(R.string.error_download_browser_to_continue)
                    .setPositiveButton(R.string.dialog_ok) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                builder.show()
            }
        }
    }
}
