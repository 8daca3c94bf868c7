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
 * Uses the same collapsible web view layout as What To Know and What We Love, but does not expand
 * itself when inflated.
 */
class PDPFinePrintModule(val listener: ProductDetailListener) : BaseCollapsibleModule() {
    private lateinit var binding: ModuleViewPdpCollapsibleWebviewBinding

    /**
     * This method returns Fine Print Layout
     * @return The layout resource ID
     */
    override val layoutResource get() = R.layout.module_view_pdp_collapsible_webview

    /**
     * This method returns the title of the Fine Print Module
     * @return The title
     */
    override val title: String get() {
        return getResourceString(R.string.module_fine_print_header)
    }

    /**
     * This method instantiates View Binding for the views in [getLayoutResource]
     * @param contentView The content part of the module
     */
    override fun onViewInflated(contentView: View) {
        binding = ModuleViewPdpCollapsibleWebviewBinding.bind(contentView)
        // Set before any content is loaded, so every load into this web view passes through
        // PDPWebViewClient.
        binding.detailsContentWebView.webViewClient = PDPWebViewClient(listener)
    }

    /**
     * This will load the data to [ModuleViewPdpCollapsibleWebviewBinding.detailsContentWebView]
     * If this is instantiated, the [onViewInflated] method must be called
     * @param content - The replacement fine print
     */
    fun updateFinePrintContent(content: String) {
        // binding is lateinit: calling this before onViewInflated throws
        // UninitializedPropertyAccessException.
        binding.detailsContentWebView.loadData(content)
    }

    override val id: String get() {
        // Key in ViewModuleManager's maps; another module with this id in the same manager would
        // be ignored.
        return "finePrintModule"
    }
}
