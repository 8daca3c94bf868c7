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
 * Same layout and web view client as the other two web-view modules; only this one opens itself
 * once inflated.
 */
class PDPWhatToKnowModule(private var listener: ProductDetailListener) : BaseCollapsibleModule() {
    private lateinit var binding: ModuleViewPdpCollapsibleWebviewBinding

    /**
     * This method returns What To Know Layout
     * @return The layout resource ID
     */
    override val layoutResource get() = R.layout.module_view_pdp_collapsible_webview

    /**
     * This method returns the title of the What To Know Module
     * @return The title
     */
    override val title: String get() {
        return getResourceString(R.string.module_what_to_know_header)
    }

    /**
     * This method instantiates View Binding for the views in [getLayoutResource]
     * and expands the module
     * @param contentView The content part of the module
     */
    override fun onViewInflated(contentView: View) {
        binding = ModuleViewPdpCollapsibleWebviewBinding.bind(contentView)
        binding.detailsContentWebView.webViewClient = PDPWebViewClient(listener)
        // Runs after the binding and client are set, so the module shows its content open from the
        // start.
        isExpanded = true
    }

    /**
     * This will load the data to [ModuleViewPdpCollapsibleWebviewBinding.detailsContentWebView]
     * If this is instantiated, the [onViewInflated] method must be called
     * @param content - The new content of What To Know
     */
    fun updateContent(content: String) {
        // binding is lateinit: calling this before onViewInflated throws
        // UninitializedPropertyAccessException.
        binding.detailsContentWebView.loadData(content)
    }

    override val id: String get() {
        // Key in ViewModuleManager's maps, so it must differ from every other module added to the
        // same manager.
        return "whatToKnowModule"
    }
}
