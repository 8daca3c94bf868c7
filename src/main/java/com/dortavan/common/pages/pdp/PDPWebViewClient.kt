/*
 * Intercepts each link the product detail WebView would open, returning true so the WebView never
 * loads it itself; a link mapped to an Intent starts that activity, and any other opens the
 * listener's detail web view.
 */
package com.dortavan.common.pages.pdp

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dortavan.common.util.getIntentFromRequest

class PDPWebViewClient(val listener: ProductDetailListener): WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        val intent = getIntentFromRequest(url)
        when (intent) {
            null -> listener.navigateToDetailWebView(url.toString())
            else -> view?.context?.startActivity(intent)
        }
        return true
    }
}
