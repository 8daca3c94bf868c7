/*
 * Shows a web page or inline HTML inside a BaseActivity, configured from a Bundle that the two
 * factory methods write and setParamsFromArguments reads back in onCreate, before onCreateView
 * uses the values. onCreateView sets up the WebView and then loads either the URL or, when no URL
 * argument exists, the HTML content. When the authenticate flag is set, it first replaces the
 * WebView cookies with those from RequestStore. The inner CustomWebViewClient intercepts each
 * navigation and decides whether it loads in place, goes to the view model as a return-label PDF,
 * or leaves the app. The loading indicator is driven both by page start and finish callbacks and
 * by the view model's LiveData.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.fragment.app.viewModels

import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.remote.RequestStore
import com.dortavan.common.R
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.util.setStandardDialogTypefaces

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_WebViewPageFragment as a subclass of the BaseFragment named here, which is
 * what makes the viewModels delegate injectable.
 */
@AndroidEntryPoint(BaseFragment::class)
open class WebViewPageFragment : Hilt_WebViewPageFragment() {

    companion object {
        /**
         * On a host from the prevent-redirect list, a path containing this segment goes to the
         * view model's PDF handling instead of loading in the WebView.
         */
        const val PRINT_RETURN_LABEL_PATH_SEGMENT = "print_return_label"

        /**
         * Each key is written by a factory and read back in setParamsFromArguments, so a new
         * option needs an entry on both sides.
         */
        const val KEY_URL_PARAM = "key_url"
        const val KEY_CONTENT_PARAM = "key_content"
        const val KEY_TITLE_PARAM = "key_title"
        const val KEY_EXTERNAL_REDIRECT_PARAM = "key_allow_external_redirect"
        const val KEY_FIT_CONTENT_PARAM = "key_fitContent"
        const val KEY_FULL_BLEED_PARAM = "key_fullBleed"
        const val KEY_HIDE_BACK_BUTTON = "key_hideBackButton"
        const val KEY_PREVENT_URL_LOADING_PREFIX = "key_prevent_uri_loading_prefix"
        const val KEY_ON_ACCESS_GATE = "key_on_access_gate"
        const val KEY_PINCH_TO_ZOOM = "key_pinch_to_zoom"
        const val KEY_AUTHENTICATE = "key_authenticate"

        /**
         * Defaults are empty strings, not null, so the inline-content branch in onCreateView runs
         * only when a caller passes url = null explicitly. For example, newInstance(content =
         * html) still calls loadUrl("") and never shows the html.
         */
        fun newInstance(
            url: String? = "",
            content: String? = "",
            title: String? = "",
            allowExternalRedirect: Boolean = false,
            fitContent: Boolean = false,
            fullBleed: Boolean = false,
            onAccessGate: Boolean = false,
            pinchToZoom: Boolean = false,
            authenticate: Boolean = false
        ): WebViewPageFragment {
            val fragment = WebViewPageFragment()
            val args = Bundle()
            args.putString(KEY_URL_PARAM, url)
            args.putString(KEY_CONTENT_PARAM, content)
            args.putString(KEY_TITLE_PARAM, title)
            args.putBoolean(KEY_EXTERNAL_REDIRECT_PARAM, allowExternalRedirect)
            args.putBoolean(KEY_FIT_CONTENT_PARAM, fitContent)
            args.putBoolean(KEY_FULL_BLEED_PARAM, fullBleed)
            // Pages from this factory always keep the back button; only the offline factory hides
            // it.
            args.putBoolean(KEY_HIDE_BACK_BUTTON, false)
            args.putBoolean(KEY_ON_ACCESS_GATE, onAccessGate)
            args.putBoolean(KEY_PINCH_TO_ZOOM, pinchToZoom)
            args.putBoolean(KEY_AUTHENTICATE, authenticate)
            fragment.arguments = args
            return fragment
        }

        /**
         * Keys left out here (content, onAccessGate, pinchToZoom, authenticate) read back as null
         * or false. Because external redirects are off and a prefix is set, in-page navigation
         * takes the branch of shouldOverrideUrlLoading that loads nothing.
         */
        fun newSiteOfflineWebViewInstance(
            url: String?,
            preventUriLoadingPrefix: String
        ): WebViewPageFragment {

            val fragment = WebViewPageFragment()
            val args = Bundle()
            args.putString(KEY_URL_PARAM, url)
            args.putString(KEY_PREVENT_URL_LOADING_PREFIX, preventUriLoadingPrefix)
            // An empty title is still non-null, so onResume still passes it to
            // setActionBarPageTitle.
            args.putString(KEY_TITLE_PARAM, "")
            args.putBoolean(KEY_EXTERNAL_REDIRECT_PARAM, false)
            args.putBoolean(KEY_FIT_CONTENT_PARAM, true)
            args.putBoolean(KEY_FULL_BLEED_PARAM, true)
            args.putBoolean(KEY_HIDE_BACK_BUTTON, true)
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = BaseFragment::class.java.canonicalName

    /**
     * Assigned in onCreateView. Back navigation and the cookie callback use safe calls, so before
     * then they do nothing.
     */
    private var webView: WebView? = null

    /**
     * Inflated in onCreateView; onPageFinished calls requestLayout on it, so no page may finish
     * loading before the view exists.
     */
    internal lateinit var pageView: View

    /**
     * Set in onAttach and used by onResume and both dialogs.
     */
    internal lateinit var pageActivity: BaseActivity

    /**
     * Copies of the arguments. They keep these defaults only when the fragment has no arguments
     * bundle.
     */
    private var url: String? = null
    private var content: String? = null
    private var title: String? = null
    private var allowExternalBrowserRedirect = false
    private var fitContentToScreenWidth = false
    private var fullBleed = false
    private var hideBackButton = false
    private var preventUriLoadingPrefix: String? = null
    private var onAccessGate = false
    private var pinchToZoom = false
    private var authenticate = false

    private val webViewViewModel: WebViewViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a BaseActivity, attaching fails with a message naming the required
        // class.
        try {
            pageActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }
    }

    /**
     * Returns true when the WebView consumed the back step, so a caller can fall back to its own
     * back handling on false. Also returns false before the view is created.
     */
    fun webViewGoBackIfPossible(): Boolean {
        webView?.takeIf { it.canGoBack() }?.let {
            it.goBack()
            return true
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateView reads these fields; the fragment lifecycle calls onCreate
        // first.
        setParamsFromArguments(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // same show and hide methods are also called by the web client.
        webViewViewModel.showLoading().observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Title, action bar and menu state are re-applied on every resume, not only on the first.
        title?.let {
            BaseApplication.getInstance().setActionBarPageTitle(it, pageActivity)
        }
        if (hideBackButton) {
            pageActivity.supportActionBar?.setDisplayShowHomeEnabled(false)
            pageActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        hideAllMenuItems(pageActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        pageView = inflater.inflate(R.layout.page_webview, container, false)
        // Pushes the WebView layout down by the theme's actionBarSize. If the context or attribute
        // is missing the margin is 0, and a size of 168 px gives a top margin of 168.
        if (onAccessGate) {
            val attribute = intArrayOf(android.R.attr.actionBarSize)
            val typedArray = context?.theme?.obtainStyledAttributes(attribute)
            val actionbarSizeInPX = typedArray?.getDimensionPixelSize(0, 0) ?: 0
            // The TypedArray must be recycled once the dimension is read.
            typedArray?.recycle()
            val wvLayout = pageView.findViewById<LinearLayout>(R.id.webview_layout)
            // These new params replace whatever layout params the XML gave the webview layout.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.setMargins(0, actionbarSizeInPX, 0, 0)
            wvLayout?.layoutParams = lp
        }

        webView = pageView.findViewById(R.id.static_content_webview)
        // The client is installed before any load call, so the first page also drives the loading
        // indicator.
        webView!!.webViewClient = CustomWebViewClient()
        webView!!.settings.javaScriptEnabled = true
        // Scripts may run but cannot open new windows by themselves.
        webView!!.settings.setJavaScriptCanOpenWindowsAutomatically(false)
        if (pinchToZoom) {
            webView!!.settings.builtInZoomControls = true
        }
        if (fitContentToScreenWidth) {
            // The page is laid out at its own viewport width and then zoomed out to fit the screen
            // width.
            webView!!.settings.setUseWideViewPort(true)
            webView!!.settings.setLoadWithOverviewMode(true)
        }

        url?.let { url ->
            if (authenticate) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                cookieManager.setAcceptCookie(true)

                val finalUrl = url

                // Cookies are copied, and the page is loaded, only inside the removal callback, so
                // no earlier cookie survives. Each RequestStore entry is set as key=value for the
                // page URL, and flush persists them. A null cookie map still loads the page, with
                // no cookies.
                cookieManager.removeAllCookies {
                    val cookies = RequestStore.getInstance().cookies
                    cookies?.forEach {
                        cookieManager.setCookie(finalUrl, it.key + "=" + it.value)
                    }
                    cookieManager.flush()

                    // Safe call, because the view may be gone by the time the async callback runs.
                    webView?.loadUrl(finalUrl)
                }
            } else {
                webView?.loadUrl(url)
            }
        }

        //if url not provided, use the provided HTML content
        if (url == null) {
            // isEmpty treats null and empty alike, so nothing loads when both url and content are
            // absent.
            if (!TextUtils.isEmpty(content)) {
                content?.let {
                    webView!!.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                }
            }
        }

        if (fullBleed) {
            // Assumes the WebView's parent is a LinearLayout; its existing params are edited in
            // place to drop every margin.
            val llp = webView!!.layoutParams as LinearLayout.LayoutParams
            llp.setMargins(0, 0, 0, 0)
        }

        return pageView
    }

    private fun setParamsFromArguments(args: Bundle?) {
        // A null bundle leaves the field defaults. Missing keys give null for strings and false
        // for booleans.
        args?.let {
            url = it.getString(KEY_URL_PARAM)
            content = it.getString(KEY_CONTENT_PARAM)
            title = it.getString(KEY_TITLE_PARAM)
            allowExternalBrowserRedirect = it.getBoolean(KEY_EXTERNAL_REDIRECT_PARAM)
            fitContentToScreenWidth = it.getBoolean(KEY_FIT_CONTENT_PARAM)
            fullBleed = it.getBoolean(KEY_FULL_BLEED_PARAM)
            hideBackButton = it.getBoolean(KEY_HIDE_BACK_BUTTON)
            preventUriLoadingPrefix = it.getString(KEY_PREVENT_URL_LOADING_PREFIX)
            onAccessGate = it.getBoolean(KEY_ON_ACCESS_GATE)
            pinchToZoom = it.getBoolean(KEY_PINCH_TO_ZOOM)
            authenticate = it.getBoolean(KEY_AUTHENTICATE)
        }
    }

    /**
     * Inner so it can read the fragment's flags and resources. Both lists are read when the client
     * is built in onCreateView, which needs the fragment attached.
     */
    private inner class CustomWebViewClient : WebViewClient() {
        /**
         * Entries are parsed into Uri so that only their hosts are compared. The comparison is
         * exact, so a subdomain of a listed host does not match.
         */
        val redirectPrefixExclusionList = resources.getStringArray(R.array.webview_prevent_external_redirect_prefixes)
            .map { Uri.parse(it) }

        /**
         * Compared as whole strings against the full request URL. An exact match loads in the
         * WebView without a prompt.
         */
        val redirectUrlAllowWithConfirmExclusionList =
            resources.getStringArray(R.array.webview_external_redirect_with_confirmation_exclusion_urls)

        /**
         * Always returns true, so the WebView never navigates on its own; every load here is an
         * explicit view.loadUrl. With redirects allowed, a URL whose host is unlisted and that is
         * not in the confirm list shows the dialog instead. Any exception is logged and the
         * navigation is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlStr = request.url.toString()
            try {
                LogSafe.d(TAG, "shouldOverrideUrlLoading :$urlStr")
                // tel and mailto go to another app no matter how the other flags are set.
                if ("tel" == request.url.scheme || "mailto" == request.url.scheme) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = request.url
                    startActivity(intent)
                } else if (allowExternalBrowserRedirect) {
                    val result = redirectPrefixExclusionList.firstOrNull { it.host == request.url.host }
                    result?.let {
                        val path = request.url.path
                        // A null path counts as not matching.
                        if (path?.contains(PRINT_RETURN_LABEL_PATH_SEGMENT) == true) {
                            // The view model gets the success callback (open the PDF) and the
                            // failure callback (error dialog) as function references.
                            webViewViewModel.handleReturnsPDF(
                                url = urlStr,
                                openPDFIntent = ::openPDFIntent,
                                showPDFFetchingErrorDialog = ::showPDFFetchingErrorDialog,
                            )
                        } else {
                            view.loadUrl(urlStr)
                        }
                        // Hosts on the exclusion list stay inside the WebView. The match is on
                        // host only, so any path or scheme on a listed host lands here. Returning
                        // true keeps the WebView from loading the request a second time.
                        return true
                    }

                    val captureUrlResult = redirectUrlAllowWithConfirmExclusionList.firstOrNull { it == urlStr }
                    if (captureUrlResult == null) {
                        // The URL opens outside only if the user confirms in the dialog.
                        showOpenOtherAppDialog(request.url)
                        return true
                    }

                    view.loadUrl(urlStr)
                } else {
                    // While a prefix is set, no URL is loaded here
                    if (!preventUriLoadingPrefix.isNullOrEmpty()) {
                        if (urlStr.startsWith(preventUriLoadingPrefix!!)) {
                        }
                    } else {
                        // With no prefix set and redirects off, every URL loads in place.
                        view.loadUrl(urlStr)
                    }
                }
            } catch (e: Exception) {
                // This also catches a startActivity failure when no app handles tel or mailto.
                LogSafe.e(TAG, e.localizedMessage)
            }
            return true
        }

        /**
         * false lets the WebView handle every key event itself.
         */
        override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Re-measures the page view once the content has loaded.
            pageView.requestLayout()
            hideLoading()
        }
    }

    /**
     * Only the positive button opens the uri in another app; the negative button just dismisses.
     * Typefaces are applied after show().
     */
    private fun showOpenOtherAppDialog(uri: Uri) {
        try {
            pageActivity.let { activity ->
                val dialogBuilder = DialogBuilder(activity)
                dialogBuilder
                    .setTitle(R.string.dialog_open_other_app_title)
                    .setMessage(R.string.dialog_open_other_app_message)

                    .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        startActivity(intent)
                        dialog.dismiss()
                    }

                    .setNegativeButton(R.string.dialog_no) { dialog, _ -> dialog.dismiss() }


                val dialog = dialogBuilder.create()
                dialog.show()

                setStandardDialogTypefaces(dialog, activity)
            }
        } catch (e: Exception) {
            LogSafe.e(TAG, e.localizedMessage)
        }
    }

    /**
     * Offers a chooser of PDF viewers and grants the chosen app read access to the uri.
     */
    private fun openPDFIntent(uri: Uri) {
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(uri, "application/pdf")
        pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(Intent.createChooser(pdfIntent, "Open with"))
    }

    private fun showPDFFetchingErrorDialog() {
        val url = "https://${RequestStore.getInstance().apiPath}account/returns"
        try {
            pageActivity.let { activity ->
                val dialogBuilder = DialogBuilder(activity)
                dialogBuilder
                    .setMessage(R.string.pdf_loading_failed_text)

                    .setPositiveButton(R.string.dialog_visit_website) { dialog, _ ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        dialog.dismiss()
                    }

                    .setNegativeButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }

                val dialog = dialogBuilder.create()
                dialog.show()

                setStandardDialogTypefaces(dialog, activity)
            }
        } catch (e: Exception) {
            LogSafe.e(TAG, e.localizedMessage)
        }
    }
}
