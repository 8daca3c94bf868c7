package com.dortavan.common.util

import android.text.Html
import android.text.Spanned

import com.dortavan.common.base.BaseApplication

/**
 * HTML Utility class
 */
class HtmlUtil {

    companion object {
        /**
         * Pass in string resource to format HTML and add in any arguments
         */
        fun getHtmlString(resourceId: Int, vararg args: String): Spanned {
            // Arguments are substituted before HTML parsing, so any markup in them is parsed as
            // well.
            val htmlString = BaseApplication.instance.resources.getString(resourceId, *args)
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        }
    }

}
