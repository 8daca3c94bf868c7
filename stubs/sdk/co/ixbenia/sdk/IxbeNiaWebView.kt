// Stand-in for the parts of the IxbeNia SDK that the vendored copy lacks (not served here): only the members this app calls; no network.
package co.ixbenia.sdk

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A plain WebView: pages load as in any WebView.
 */
class IxbeNiaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
