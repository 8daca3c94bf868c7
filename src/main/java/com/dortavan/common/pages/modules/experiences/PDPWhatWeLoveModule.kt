package com.dortavan.common.pages.modules.experiences

import android.view.View

import com.lornelio.ruelala.core.extensions.loadData
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpCollapsibleWebviewBinding
import com.dortavan.common.pages.modules.BaseCollapsibleModule
import com.dortavan.common.pages.pdp.PDPWebViewClient
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceString

/**
 * Shares its layout with the Fine Print and What To Know modules; it is told apart only by title
 * and id.
 */
class PDPWhatWeLoveModule(private var listener: ProductDetailListener) : BaseCollapsibleModule() {
    private lateinit var binding: ModuleViewPdpCollapsibleWebviewBinding

    /**
     * This method returns What We Love Layout
     * @return The layout resource ID
     */
    override val layoutResource get() = R.layout.module_view_pdp_collapsible_webview

    /**
     * This method returns the title of the What We Love Module
     * @return The title
     */
    override val title: String get() {
        return getResourceString(R.string.module_what_we_love_header)
    }

    /**
     * This method instantiates View Binding for the views in [getLayoutResource]
     * @param contentView The content part of the module
     */
    override fun onViewInflated(contentView: View) {
        binding = ModuleViewPdpCollapsibleWebviewBinding.bind(contentView)
        // Set before content is loaded, so every load into this web view passes through
        // PDPWebViewClient.
        binding.detailsContentWebView.webViewClient = PDPWebViewClient(listener)
    }

    /**
     * This will load the data to [ModuleViewPdpCollapsibleWebviewBinding.detailsContentWebView]
     * @param content - The new content of What We Love
     */
    fun updateWhatWeLoveContent(content: String) {
        // binding is lateinit: calling this before onViewInflated throws
        // UninitializedPropertyAccessException.
        binding.detailsContentWebView.loadData(content)
    }

    override val id: String get() {
        // Key in ViewModuleManager's maps; a duplicate id in the same manager would be ignored.
        return "whatWeLoveModule"
    }
}
