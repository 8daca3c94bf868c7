/*
 * Shows a two-column grid of products that other members shopped, as a module on the product
 * detail page. initializeViewModule must run first: it stores the container, inflates the layout
 * and binds it. updateMemberShopProducts then fills or hides the section. A null list leaves the
 * view unchanged and an empty list hides the container. A non-empty list sets the title, grid,
 * adapter and spacing, then shows the container. Any Throwable in either branch is caught and
 * dropped, including the error from reading the lateinit binding before initializeViewModule has
 * set it.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpMembersShopBinding
import com.dortavan.common.pages.adapters.decoration.ProductGridItemDecoration
import com.dortavan.common.pages.adapters.modules.GridProductAdapter
import com.dortavan.common.pages.listeners.ModuleProductClickListener
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString

class MembersShoppedModule(private val moduleProductClickListener: ModuleProductClickListener) : PDPBaseModule() {
    override val id: String
        get() = MEMBERS_SHOP_MODULE
    private lateinit var memberShoppedBinding: ModuleViewPdpMembersShopBinding
    private var products: List<SmallProduct>? = null

    override fun initializeViewModule(layoutInflater: LayoutInflater, container: ViewGroup): View {
        // Kept because updateMemberShopProducts takes its context for the GridLayoutManager.
        this.container = container
        // Inflated with attachToRoot false, so the caller adds the returned view to the container.
        moduleView = layoutInflater.inflate(R.layout.module_view_pdp_members_shop, container, false)
        memberShoppedBinding = ModuleViewPdpMembersShopBinding.bind(moduleView)
        return moduleView
    }

    fun updateMemberShopProducts(memberShopProductList: List<SmallProduct>?) {
        memberShopProductList?.let {
            if (it.isNotEmpty()) {
                products = it
                try {
                    memberShoppedBinding.memberShoppedTitle.text =
                        getResourceString(R.string.member_shopped_header)
                    memberShoppedBinding.membersShoppedRecyclerView.layoutManager =
                        GridLayoutManager(container.context, 2)
                    val adapter = GridProductAdapter(memberShopProductList, moduleProductClickListener)
                    // The spacing is the small standard margin dimension truncated to whole
                    // pixels.
                    val spaceDecoration = ProductGridItemDecoration(getResource().getDimension(R.dimen.standard_margin_small).toInt())
                    memberShoppedBinding.membersShoppedRecyclerView.adapter = adapter
                    val recyclerView = memberShoppedBinding.membersShoppedRecyclerView
                    // Removes earlier ProductGridItemDecoration instances so repeated updates
                    // don't stack spacing. The loop walks from the end so each removal leaves the
                    // indexes still to visit unchanged. For example, with decorations [A, P, P] it
                    // removes index 2, then index 1, leaving [A].
                    for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                        if (recyclerView.getItemDecorationAt(i) is ProductGridItemDecoration) {
                            recyclerView.removeItemDecorationAt(i)
                        }
                    }
                    recyclerView.addItemDecoration(spaceDecoration)
                    memberShoppedBinding.memberShoppedContainer.visibility = View.VISIBLE
                } catch (t: Throwable) {
                    // failures are ignored
                }
            } else {
                try {
                    memberShoppedBinding.memberShoppedContainer.visibility = View.GONE
                } catch (t: Throwable) {
                    // failures are ignored
                }
            }
        }
    }

    companion object {
        const val MEMBERS_SHOP_MODULE = "MembersShoppedModule"
    }
}
