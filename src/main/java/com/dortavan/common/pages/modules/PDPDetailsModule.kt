/*
 * Shows product details in a collapsible web view titled from a string resource. onViewInflated
 * binds the content view, marks the module expanded and gives the web view a PDPWebViewClient
 * built with the listener. updateContent then loads the given content string into that web view.
 */
package com.dortavan.common.pages.modules

import android.view.View
import com.lornelio.ruelala.core.extensions.loadData
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpCollapsibleWebviewBinding
import com.dortavan.common.pages.pdp.PDPWebViewClient
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceString

class PDPDetailsModule(private val listener: ProductDetailListener) :
    BaseCollapsibleModule() {

    private lateinit var binding : ModuleViewPdpCollapsibleWebviewBinding

    override val id: String
        get() = "detailsModule"
    override val title: String
        get() = getResourceString(R.string.module_details_header)

    override val layoutResource: Int get() {
        return R.layout.module_view_pdp_collapsible_webview
    }

    override fun onViewInflated(contentView: View) {
        binding = ModuleViewPdpCollapsibleWebviewBinding.bind(contentView)
        isExpanded = true
        binding.detailsContentWebView.webViewClient = PDPWebViewClient(listener)
    }

    /**
     * onViewInflated must run first, since binding is assigned only there.
     */
    fun updateContent(content: String) {
        binding.detailsContentWebView.loadData(content)
    }
}
