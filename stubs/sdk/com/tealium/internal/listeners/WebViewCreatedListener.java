// Stand-in for the Tealium Android library (not served here): only the members this app calls; no network.
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewCreatedListener {
    void onWebViewCreated(WebView webView);
}
