/*
 * Lists a carousel's products as product cards and appends one shop-all card at the end. The view
 * type is chosen by position: any index below data.size is a product, and index data.size is the
 * shop-all card. The listener and boutique data are handed to both kinds of holder, so clicks can
 * report which boutique they came from.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class ProductCardAdapter(
    val data: List<RGGProduct>,
    val placeholderImage: Int,
    private val boutiqueData: Pair<TopLevelEvent, Int>,
    val shopAllStyle: Int,
    val listener: BoutiqueMainListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_PRODUCT = 0
    private val TYPE_SHOP_ALL = 1
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SHOP_ALL) {
            // The shop-all holder gets all its data here at creation, which is why
            // onBindViewHolder does nothing for it.
            ShopAllViewHolder.create(parent, listener, boutiqueData, shopAllStyle)
        } else {
            ProductCardViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductCardViewHolder) {
            holder.bind(data[position], placeholderImage, listener, boutiqueData)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 products, positions 0 to 2 are product cards and position 3 is the
        // shop-all card.
        return if (position == data.size) TYPE_SHOP_ALL else TYPE_PRODUCT
    }

    // One extra item for the trailing shop-all card
    override fun getItemCount(): Int {
        return data.size + 1
    }
}
