/*
 * Displays a checkout web page in a WebView and turns some of its link navigations into native app
 * navigation. The caller must assign targetUrl before the view is created, because onViewCreated
 * loads it straight away. CustomEswWebClient checks the first path segment of each followed link.
 * A "cart" link pops the native back stack and sets onBackToCart. A "boutique" link launches the
 * boutiques screen, unless onBackToCart is already set. The host activity calls
 * handleWebViewBackPress to decide whether the WebView should consume a back press.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import com.lornelio.ruelala.core.util.UriParts
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.PageEswCheckoutWebviewBinding
import io.reactivex.disposables.CompositeDisposable

class EswCheckoutWebviewFragment : BaseFragment() {
    private val TAG = EswCheckoutWebviewFragment::class.java.canonicalName
    private lateinit var binding: PageEswCheckoutWebviewBinding
    private val subscription: CompositeDisposable = CompositeDisposable()
    internal lateinit var pageActivity: BaseActivity
    /**
     * Set once the page follows a cart link and never reset in this instance, so after that,
     * boutique links stay inside the WebView.
     */
    private var onBackToCart = false
    /**
     * Must be set before onViewCreated runs, or the lateinit read in loadUrl throws
     * UninitializedPropertyAccessException.
     */
    lateinit var targetUrl: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must be a BaseActivity; a failure here is rethrown as a ClassCastException
            // whose message names the context.
            pageActivity = context as BaseActivity
            BaseApplication.getInstance().setActionBarPageTitle(getString(R.string.action_bar_title_checkout), pageActivity)
        } catch (t: Throwable) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = PageEswCheckoutWebviewBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The client is installed before loadUrl, so links the page follows afterwards go through
        // CustomEswWebClient.
        binding.checkoutWebView.webViewClient = CustomEswWebClient()
        binding.checkoutWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.checkoutWebView.settings.javaScriptEnabled = true
        binding.checkoutWebView.settings.domStorageEnabled = true
        binding.checkoutWebView.loadUrl(targetUrl)
    }

    /**
     * Returns true only when the WebView stepped back one history entry. On a confirmation page it
     * launches the boutiques screen and still returns false, so the caller also handles that back
     * press.
     */
    fun handleWebViewBackPress(): Boolean {
        with(binding.checkoutWebView) {
            // A WebView with no URL yields null parts, which isConfirmationPage treats as false.
            val currentUriParts = this.url?.let { url ->
                url.toUri().uriParts()
            }
            when {
                currentUriParts.isConfirmationPage() -> pageActivity.launchBoutiquesMainActivity()
                this.canGoBack() -> {
                    this.goBack()
                    return true
                }
            }
            return false
        }
    }

    /**
     * Matches the segment anywhere in the path, so both /confirmation and /order/confirmation/42
     * count.
     */
    private fun UriParts?.isConfirmationPage(): Boolean {
        return this?.pathSegments?.any { it == "confirmation" } ?: false
    }

    private inner class CustomEswWebClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Always returns false, so the WebView loads every URL itself and the branches only add
         * side effects. For example, /cart/items has "cart" as its first segment, so the flag is
         * set and the native navigation manager goes back.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.let {
                val targetPaths = it.url.uriParts().pathSegments
                if (!targetPaths.isNullOrEmpty()) {
                    when {
                        targetPaths[0] == "boutique" && !onBackToCart -> {
                            pageActivity.launchBoutiquesMainActivity()
                        }
                        targetPaths[0] == "cart" -> {
                            onBackToCart = true
                            //Do not go to home page when on cart
                            pageActivity.getNavigationManager().onBackPressed()
                        }
                        else -> {
                        }
                    }
                }
            }
            return false
        }
    }
}
