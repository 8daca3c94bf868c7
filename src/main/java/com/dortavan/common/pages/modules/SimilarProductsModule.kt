/*
 * Shows a two-column grid of similar products on the product detail page, or hides the module when
 * there are none. initializeViewModule inflates the layout and stores container and moduleView,
 * which updateSimilarProducts then uses for context and visibility, so it must run first. Each
 * non-empty update keeps the list so that a click, reported back through
 * SimilarProductClickListener, can be turned into a one-based position.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpSimilarProductsBinding
import com.dortavan.common.pages.adapters.decoration.ProductGridItemDecoration
import com.dortavan.common.pages.adapters.modules.SimilarProductsListAdapter
import com.dortavan.common.pages.listeners.SimilarProductClickListener
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString

class SimilarProductsModule(
        private val listener: ProductDetailListener
) : PDPBaseModule(), SimilarProductClickListener {

    /**
     * Holds the last non-empty list, since an empty update leaves it unchanged.
     */
    private var similarProducts: List<SmallProduct>? = null
    private lateinit var similarProductsBinding: ModuleViewPdpSimilarProductsBinding

    init {
        this.legacy = false
    }

    override fun initializeViewModule(layoutInflater: LayoutInflater, container: ViewGroup): View {
        this.container = container

        // The view is inflated without attaching it to the container, so adding it to the page is
        // left to the caller.
        moduleView = layoutInflater.inflate(R.layout.module_view_pdp_similar_products, container, false)
        similarProductsBinding = ModuleViewPdpSimilarProductsBinding.bind(moduleView)

        return moduleView
    }

    fun updateSimilarProducts(similarProducts: List<SmallProduct>) {
        // An empty list hides the whole module but keeps the previous list and adapter.
        if (similarProducts.isNotEmpty()) {
            this.similarProducts = similarProducts
            //SHOW TITLE
            similarProductsBinding.similarProductsTitle.text = getResourceString(R.string.similar_products_header)

            // SETUP RECYCLER VIEW
            similarProductsBinding.similarProductsRecyclerView.layoutManager = GridLayoutManager(container.context, 2)
            // The layout manager and adapter are replaced on every non-empty update, and this
            // module is passed in as the click listener.
            val similarProductsAdapter = SimilarProductsListAdapter(container.context, similarProducts, this)
            val decoration = ProductGridItemDecoration(getResource().getDimension(R.dimen.standard_margin_small).toInt())
            similarProductsBinding.similarProductsRecyclerView.adapter = similarProductsAdapter
            // The decoration is added only once to the same RecyclerView.
            if (similarProductsBinding.similarProductsRecyclerView.itemDecorationCount == 0)
                similarProductsBinding.similarProductsRecyclerView.addItemDecoration(decoration)

            moduleView.visibility = View.VISIBLE
        } else
            moduleView.visibility = View.GONE
    }

    override val id: String get() {
        return "similarProductsModule"
    }

    override fun similarProductClicked(similarProduct: SmallProduct) {
        // The position is one-based, so indexOf 0 gives 1. A product missing from the list gives
        // -1 + 1 = 0, and a null list gives 1.
        val index = (similarProducts?.indexOf(similarProduct) ?: 0) + 1
        listener.navigateToSimilarProduct(similarProduct.toProduct(), index)
    }
}
