/*
 * Hosts a WebView that loads a bundled HTML checkout page built from Borderfree URLs, then watches
 * the URLs the page requests to react to checkout results. CustomWebViewClient sorts each URL with
 * borderFreeUrlCategory and sends it to a handler. Success or pending ends the Borderfree session,
 * clears the cart on the server, logs purchase analytics and shows the confirmation state. Basket
 * URLs pop the navigation stack, and PayPal URLs push a new instance of this fragment. targetUrl
 * must be set before the view is created, and submittedOrder before a success or PayPal URL
 * arrives. A set of handled URLs makes each result URL act once, even though both interception
 * callbacks can see it.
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
import android.widget.LinearLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.ThreadingUtilities
import com.lornelio.ruelala.core.util.getAssetContentAsString
import com.lanvolix.ruelala.data.analytics.InternationalSubmittedOrder
import com.lanvolix.ruelala.data.local.session.BorderfreeSessionManager
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.post.BorderfreeUrlCategory
import com.lanvolix.ruelala.data.remote.post.borderFreeUrlCategory
import com.dortavan.common.R
import com.dortavan.common.analytics.tagFirebaseEvent
import com.dortavan.common.analytics.trackInternationalCheckoutCreditApplied
import com.dortavan.common.analytics.trackInternationalCheckoutPaymentMethodUsed
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.PageBorderfreeCheckoutCommonBinding
import com.dortavan.common.event.CartUpdatedEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BorderfreeCheckoutWebviewCommonFragment : BaseFragment() {
    private val TAG = BorderfreeCheckoutWebviewCommonFragment::class.java.canonicalName

    /**
     * Assigned in onAttach, which runs before onCreateView, so it is set by the time any view or
     * WebView callback uses it.
     */
    internal lateinit var pageActivity: BaseActivity
    internal lateinit var pageView: View
    /**
     * Read by onCreateView, so it must be assigned before the fragment is shown, or the lateinit
     * access throws.
     */
    lateinit var targetUrl: String
    lateinit var submittedOrder: InternationalSubmittedOrder
    /**
     * When true, a back press leaves checkout by popping to the top of the stack instead of
     * stepping back through WebView history.
     */
    var isPaypalReturnPage: Boolean = false

    private var _binding: PageBorderfreeCheckoutCommonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is non-null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PageBorderfreeCheckoutCommonBinding.inflate(inflater, container, false)

        val view = binding.root
        pageView = view

        val mWebView = binding.root.findViewById<View>(R.id.borderfree_content_webview) as WebView

        // The client is installed before loadWebviewWithUrl so that the very first requests are
        // already classified.
        mWebView.webViewClient = CustomWebViewClient()
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = false
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode = true

        // Must come after _binding is assigned, because loadWebviewWithUrl looks up the WebView
        // through binding.
        loadWebviewWithUrl(targetUrl)

        // The cast assumes the WebView's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        val parms: LinearLayout.LayoutParams = mWebView.layoutParams as LinearLayout.LayoutParams
        parms.setMargins(0, 0, 0, 0)

        // Paired with hideLoading in CustomWebViewClient.onPageFinished, so the indicator stays up
        // until the first page finishes.
        showLoading()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Any Throwable from this cast or from the title call is rethrown as a
            // ClassCastException that names the context.
            pageActivity = context as BaseActivity
            BaseApplication.instance.setActionBarPageTitle(
                getString(R.string.action_bar_title_checkout),
                pageActivity
            )

        } catch (e: Throwable) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName);
        }
    }

    override fun onDestroy() {
        // Disposes the cart deletion started by clearCart, so its callbacks do not run after the
        // fragment is gone.
        subscription.dispose()
        super.onDestroy()
    }

    /**
     * Returns true when the back press was consumed, and false so the caller can handle it, e.g.
     * when there is no WebView history.
     */
    fun handleWebViewBackPress(): Boolean {
        val webView = binding.root.findViewById<View>(R.id.borderfree_content_webview) as? WebView

        return when {
            isPaypalReturnPage -> {
                pageActivity.navigationManager.popToTopOfStack(true)

                true
            }
            // A missing WebView yields null here, which is not true, so it falls to the else
            // branch.
            webView?.canGoBack() == true -> {
                webView.goBack()

                true
            }
            else -> false
        }
    }

    /* loads the local checkout page, filled in with the Borderfree script, target and container urls */
    fun loadWebviewWithUrl(url: String) {
        LogSafe.d(TAG, "loadWebviewWithUrl: " + url)
        val webView = binding.root.findViewById<View>(R.id.borderfree_content_webview) as WebView

        // With no attached context nothing is loaded; if the asset helper returns null, the
        // WebView keeps its previous content.
        context?.assets?.let { assets ->
            val borderfreeCheckoutScriptPath = String.format(
                "https://global.%s.borderfree.com/cdn/checkout/v2/dist/merchant.js",
                BaseApplication.instance.applicationConfigProperties.borderfreeCheckoutDomain
            )
            val borderfreeContainerPath = String.format(
                "https://global.%s.borderfree.com/checkoutapi/utils/empty.jsp",
                BaseApplication.instance.applicationConfigProperties.borderfreeCheckoutDomain
            )
            getAssetContentAsString(assets, "borderfree_checkout.html", borderfreeCheckoutScriptPath, url, borderfreeContainerPath)?.let {
                webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
        }
    }

    private fun showOrderConfirmationAndKeepShopping() {
        // Posted to the UI thread because it changes views and the action bar.
        ThreadingUtilities.runOnUIThread {
            binding.borderfreeKeepShoppingButton?.visibility = View.VISIBLE
            binding.borderfreeKeepShoppingButton.setOnClickListener {
                pageActivity.launchBoutiquesMainActivity()
            }

            BaseApplication.instance.setActionBarPageTitle(
                getString(R.string.action_bar_title_order_confirmation),
                pageActivity
            )

            // Turning off home and up leaves the action bar with no way back into the finished
            // checkout.
            pageActivity.supportActionBar?.setDisplayShowHomeEnabled(false)
            pageActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Also reached for pending results, so pending and success orders get the same cleanup,
     * analytics and confirmation.
     */
    private fun handleBorderfreeSuccessStatus() {
        BorderfreeSessionManager.endSession()

        /* clear the cart with server */
        clearCart()

        /* track the analytics */
        tagFirebaseEvent(FirebaseAnalytics.Event.PURCHASE, object : HashMap<String, Any>() {
            // The anonymous HashMap subclass fills itself in its initializer; a missing currency
            // or ship-to country is sent as an empty string.
            init {
                put(
                    FirebaseAnalytics.Param.CURRENCY,
                    submittedOrder.billingCurrency?.code ?: ""
                )
                put(
                    FirebaseAnalytics.Param.VALUE,
                    submittedOrder.subtotal.toDollars()
                )
                put("rll_shipping_destination", submittedOrder.shipTo?.countryCode ?: "")
                put("rll_payment_type", "borderfree")
            }
        })

        trackInternationalCheckoutPaymentMethodUsed(submittedOrder.cart)
        trackInternationalCheckoutCreditApplied(submittedOrder.cart, false)

        /* show order confirmation and keep shopping button */
        showOrderConfirmationAndKeepShopping()
    }

    private fun handleBorderfreeFailureStatus() {
        tagFirebaseEvent("rgg_borderfree_purchase_failure", HashMap<String, Any>())
    }

    /**
     * Posted to the UI thread so that it can also be reached from the background interception
     * path.
     */
    private fun handleBorderfreeBasketUrl() {
        ThreadingUtilities.runOnUIThread {
            pageActivity.navigationManager.popToTopOfStack(true)
        }
    }

    /**
     * Handles both PayPal success and PayPal cancel. The query string is appended after the
     * trailing '?', so "a=1" gives ...preloadBack_pp.xhtml?a=1.
     */
    private fun handleBorderfreePaypalSuccess(queryParams: String?) {
        val borderfreePaypalReturnUrl = String.format(
            "https://checkout.%s.borderfree.com/v5/htmlcheckout/views/preloadBack_pp.xhtml?",
            BaseApplication.instance.applicationConfigProperties.borderfreeCheckoutDomain
        ) + queryParams
        // Copied to a local first. Inside apply, the name submittedOrder resolves to the new
        // fragment's uninitialized property, not this fragment's.
        val submittedOrderCache = submittedOrder

        pageActivity.navigationManager.pushFragment(
            BorderfreeCheckoutWebviewCommonFragment().apply {
                targetUrl = borderfreePaypalReturnUrl
                isPaypalReturnPage = true
                submittedOrder = submittedOrderCache
            }
        )
    }

    /**
     * Owns every clearCart subscription, so that onDestroy can cancel them together.
     */
    val subscription = CompositeDisposable()

    private fun clearCart() {
        // retry(3) resubscribes after each error up to three times, which is up to four delete
        // attempts before onError logs the failure.
        val observable = DataLayerFactory().dataLayer.deleteCart()
            .compose(SchedulerTransformer.applyBackgroundSchedulers())
            .retry(3)

        subscription.add(
            observable.subscribeBy(
                onError = {
                    LogSafe.e(TAG, it)
                },
                onComplete = { },
                onNext = { response ->
                    if (response.hasData()) {
                        BaseApplication.member?.clearCart()
                        EventManager.post(CartUpdatedEvent())
                    }
                }
            )
        )
    }

    /**
     * An inner class, so it can call the fragment's handlers and read pageView.
     */
    private inner class CustomWebViewClient : WebViewClient() {
        // Result URLs already acted on; read and written only on the UI thread.
        private val handledResultUrls = HashSet<String>()

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            LogSafe.d(TAG, "shouldInterceptRequest: " + request?.url)

            val category = request?.url?.borderFreeUrlCategory() ?: BorderfreeUrlCategory.Other
            val url = request?.url?.toString()
            // WebView calls shouldInterceptRequest off the UI thread, so the handled-URL check and
            // the dispatch are posted to the UI thread, where the set is also used.
            if (category != BorderfreeUrlCategory.Other && url != null) ThreadingUtilities.runOnUIThread {
                // add returns false for a URL already handled by either callback, so a result URL
                // seen twice triggers its handler only once.
                if (handledResultUrls.add(url)) when(category) {
                    BorderfreeUrlCategory.SuccessUrl -> { handleBorderfreeSuccessStatus() }
                    BorderfreeUrlCategory.PendingUrl -> { handleBorderfreeSuccessStatus() }
                    BorderfreeUrlCategory.FailureUrl -> { handleBorderfreeFailureStatus() }
                    BorderfreeUrlCategory.BasketUrl -> { handleBorderfreeBasketUrl() }
                    BorderfreeUrlCategory.PaypalSuccessUrl -> { handleBorderfreePaypalSuccess(category.queryParams) }
                    BorderfreeUrlCategory.PaypalCancelUrl -> { handleBorderfreePaypalSuccess(category.queryParams) }
                    else -> { }
                }
            }

            // Requests are never replaced; this callback only observes them and lets them load
            // normally.
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            LogSafe.d(TAG, "shouldOverrideUrlLoading: " + request?.url)

            val category = request?.url?.borderFreeUrlCategory() ?: BorderfreeUrlCategory.Other
            val url = request?.url?.toString()
            // A result URL already handled is blocked without acting again. A first sighting is
            // recorded here and then dispatched below.
            if (category != BorderfreeUrlCategory.Other && url != null && !handledResultUrls.add(url)) return true
            return when(category) {
                // Returning true for every result category stops the WebView from navigating to
                // those URLs; only Other loads normally.
                BorderfreeUrlCategory.SuccessUrl -> { handleBorderfreeSuccessStatus(); true }
                BorderfreeUrlCategory.PendingUrl -> { handleBorderfreeSuccessStatus(); true }
                BorderfreeUrlCategory.FailureUrl -> { handleBorderfreeFailureStatus(); true }
                BorderfreeUrlCategory.BasketUrl -> { handleBorderfreeBasketUrl(); true }
                BorderfreeUrlCategory.PaypalSuccessUrl -> { handleBorderfreePaypalSuccess(category.queryParams); true }
                BorderfreeUrlCategory.PaypalCancelUrl -> { handleBorderfreePaypalSuccess(category.queryParams); true }
                BorderfreeUrlCategory.Other -> false
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Relayout is requested once the page finishes, so the container picks up the loaded
            // content size.
            pageView.requestLayout()

            hideLoading()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed; binding
        // must not be used again until the next onCreateView.
        _binding = null
    }
}
