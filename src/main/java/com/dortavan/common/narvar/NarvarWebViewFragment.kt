/*
 * Shows a tracking page in a WebView, with the URL passed in by the host. newInstance puts the URL
 * into the fragment arguments, onCreate reads it back, and onViewCreated sets up the WebView and
 * loads the page. The binding exists only between onCreateView and onDestroyView. Any link the
 * page tries to open goes to another app through an ACTION_VIEW intent, so the WebView stays on
 * the first page.
 */
package com.dortavan.common.narvar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lornelio.ruelala.core.constant.Constants
import com.dortavan.common.databinding.LayoutWebviewBinding
import kotlin.jvm.JvmStatic

class NarvarWebViewFragment : Fragment() {

    private var narvarTrackingUrl: String? = null

    companion object {
        @JvmStatic
        fun newInstance(url: String) = NarvarWebViewFragment().apply {
            // The URL goes into the arguments bundle rather than a field, so the framework
            // restores it when it recreates the fragment.
            arguments = bundleOf(
                Constants.NARVAR_TRACKING_URL to url
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null if the fragment was built without newInstance, and then onViewCreated
        // loads nothing.
        narvarTrackingUrl = arguments?.getString(Constants.NARVAR_TRACKING_URL)
    }

    private var _binding: LayoutWebviewBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and the !! throws if it is read
     * outside that window.
     */
    private val binding: LayoutWebviewBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            webView.apply {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = false
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // requireContext throws if the fragment is not attached, but onViewCreated runs
                // only while it is attached.
                webViewClient = CustomWebViewClient(requireContext())
            }

            narvarTrackingUrl?.let {
                webView.loadUrl(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references, because the fragment can outlive its
        // view.
        _binding = null
    }

    /**
     *  Opens every requested link outside the web view
     *  instead of navigating within it
     */
    private class CustomWebViewClient(private val context: Context) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            request?.url?.let {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, it
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is dropped.
                }
            }
            // This returns true even when the request or URL is null or no app handles the link,
            // so the WebView never navigates within itself.
            return true
        }
    }
}
