/*
 * Loads the Afterpay checkout page in a WebView and watches each resource request the page makes.
 * When a request URL starts with the confirm or cancel redirect URL from the AfterpayPaymentData,
 * the activity finishes with the matching result code. start launches it for a result from a
 * fragment and passes the payment data in as an extra, and the same data is returned in the result
 * Intent. Back always reports cancellation.
 */
package com.dortavan.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData
import com.dortavan.common.databinding.LayoutWebviewBinding

class AfterpayWebViewActivity : AppCompatActivity() {

    private lateinit var binding: LayoutWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data goes into a companion field, so every instance of this activity shares it.
        intent.getParcelableExtra<AfterpayPaymentData>(AFTERPAY_PAYMENT_DATA)
            ?.let { afterpayPaymentData = it }
            ?: finish()

        binding = LayoutWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.webViewClient = CustomWebViewClient { request ->
            runOnUiThread {
                if (!isFinishing) {
                    when {
                        // Prefix matching means a redirect carrying extra query parameters still
                        // matches. Confirm is tested first, so it wins if both prefixes fit.
                        request.toString().startsWith(afterpayPaymentData.redirectConfirmUrl) -> closeWebViewWithStatusCode(AFTERPAY_SUCCESS)
                        request.toString().startsWith(afterpayPaymentData.redirectCancelUrl) -> closeWebViewWithStatusCode(AFTERPAY_CANCELLED)
                    }
                }
            }
        }
        binding.webView.loadUrl(afterpayPaymentData.redirectURL)
    }

    override fun onBackPressed() {
        closeWebViewWithStatusCode(AFTERPAY_CANCELLED)
    }

    private fun closeWebViewWithStatusCode(statusCode: Int) {
        val checkoutResult = Intent()
        checkoutResult.putExtra(AFTERPAY_PAYMENT_DATA, afterpayPaymentData)
        // The status code is used as the result code. The caller's onActivityResult compares it
        // with AFTERPAY_SUCCESS or AFTERPAY_CANCELLED under AFTERPAY_REQUEST_CODE.
        setResult(statusCode, checkoutResult)
        ActivityCompat.finishAfterTransition(this)
    }

    private class CustomWebViewClient(private val handleRequestInterception: (Uri) -> Unit) : WebViewClient() {

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            request?.url?.let { handleRequestInterception(it) }
            // Returning the default response lets the page load normally; the hook only observes
            // URLs.
            return super.shouldInterceptRequest(view, request)
        }
    }

    companion object {

        const val AFTERPAY_REQUEST_CODE = 123
        const val AFTERPAY_SUCCESS = 124
        const val AFTERPAY_CANCELLED = 125
        const val AFTERPAY_PAYMENT_DATA: String = "afterpay_payment_data"

        private lateinit var afterpayPaymentData: AfterpayPaymentData

        fun start(fragment: Fragment, afterpayPaymentData: AfterpayPaymentData) {
            val intent = Intent(fragment.context, AfterpayWebViewActivity::class.java)
            intent.putExtra(AFTERPAY_PAYMENT_DATA, afterpayPaymentData)
            fragment.startActivityForResult(intent, AFTERPAY_REQUEST_CODE)
        }
    }
}
