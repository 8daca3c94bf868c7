// Stand-in for the Tealium Android library (not served here): only the members this app calls; no network.
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewLoadedListener {
    void onWebViewLoad(WebView webView, boolean success);
}
