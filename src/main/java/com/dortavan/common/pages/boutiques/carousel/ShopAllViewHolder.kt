/*
 * Inflates the layout given by the caller as a carousel's shop-all card. A tap on it sends the
 * boutique captured at creation to the listener, with the source "shop_all_card".
 */
package com.dortavan.common.pages.boutiques.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class ShopAllViewHolder(itemView: View)
  : RecyclerView.ViewHolder(itemView) {

  companion object {
    fun create(parent: ViewGroup,
               shopAllClickListener: BoutiqueMainListener?,
               boutiqueData: Pair<TopLevelEvent, Int>,
               @LayoutRes
               shopAllStyle: Int
    ): ShopAllViewHolder {


        val view = LayoutInflater
            .from(parent.context)
            .inflate(shopAllStyle, parent, false)
        // If the listener is null, the tap does nothing. The pair is captured here, so the card
        // always reports the boutique it was created with.
        view.setOnClickListener {
          shopAllClickListener?.onShopAllClicked(
              boutiqueData.first, boutiqueData.second, "shop_all_card")
        }
        return ShopAllViewHolder(view)

    }
  }
}
