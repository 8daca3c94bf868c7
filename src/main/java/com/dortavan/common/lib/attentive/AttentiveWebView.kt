/*
 * Shows a web page inside a fragment and turns the first navigation the page attempts into an
 * in-app deep link. newInstance must supply the URL, deep-link parts and navigable before the view
 * is created, because onCreateView loads the URL immediately. When the page tries to navigate, the
 * client hides the loading indicator and pops this fragment off the back stack. If the requested
 * URI maps to a deep-link destination, the client then passes it to DeepLinkService along with the
 * stored parts and navigable.
 */
package com.dortavan.common.lib.attentive

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortavan.common.base.FragmentTransactionFactory
import com.lornelio.ruelala.core.util.LogSafe
import com.dortavan.common.activity.deeplink.DeepLinkIntentParts
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.HomeScreenNavigable
import com.dortavan.common.databinding.PageViewAttentiveWebViewBinding

class AttentiveWebView : BaseFragment() {
    private val TAG = BaseFragment::class.java.canonicalName

    /**
     * Set only by newInstance; because it is lateinit, reading it before then throws.
     */
    private lateinit var attentiveUrl: String
    private lateinit var deepLinkIntentParts: DeepLinkIntentParts
    private lateinit var navigable : HomeScreenNavigable

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val pageViewBinding = PageViewAttentiveWebViewBinding.inflate(inflater)

        pageViewBinding.attentiveWebView.webViewClient = AttentiveWebViewClient()
        // The loading indicator shown next stays up until the page requests a navigation, at which
        // point the client hides it.
        pageViewBinding.attentiveWebView.loadUrl(attentiveUrl)

        showLoading()

        return pageViewBinding.root
    }

    private inner class AttentiveWebViewClient : WebViewClient() {
        /**
         * Runs for each navigation the page requests. hideLoading and the back-stack pop happen
         * even when the URL cannot be parsed or matches no deep link.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url: Uri? =
                    try {
                        Uri.parse(request.url.toString())
                    } catch (t: Throwable) {
                        LogSafe.e(TAG, t)
                        null
                    }

            hideLoading()

            mActivity.navigationManager.popBackStack(FragmentTransactionFactory.TRANSITION_TYPE_NONE)

            url?.uriParts()?.let {
                DeepLinkService.deepLinkDestinationFromUri(it)?.let { deepLinkDestination ->
                    DeepLinkService.navigateToDeepLink(deepLinkDestination, deepLinkIntentParts, navigable)
                }
            }
            // Returning false lets the WebView continue loading the URL itself.
            return false
        }
    }

    companion object {

        fun newInstance(url: String, deepLinkIntentParts: DeepLinkIntentParts, navigable : HomeScreenNavigable): AttentiveWebView {
            return AttentiveWebView().apply {
                this.attentiveUrl = url
                this.deepLinkIntentParts = deepLinkIntentParts
                this.navigable = navigable
            }
        }
    }
}
