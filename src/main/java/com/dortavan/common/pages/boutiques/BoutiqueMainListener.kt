/*
 * Callbacks from the boutique list rows to the screen hosting them; the adapter passes one
 * instance to the holders it binds.
 */
package com.dortavan.common.pages.boutiques

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.TopLevelEvent

interface BoutiqueMainListener {
    fun onBoutiqueItemClicked(event: TopLevelEvent, position: Int)
    fun onCarouselProductItemClicked(product: RGGProduct, productPosition: Int, boutiqueData: Pair<TopLevelEvent, Int>)
    fun onCreditShippingBannerClicked()
    fun onShopAllClicked(event: TopLevelEvent, position: Int, source: String)
    fun onChildDoorClicked(childDoorInfo: ChildEvent, position: Int)
    /**
     * Read by the adapter on each bind to decide whether door-position tracking fires.
     */
    fun isScrollingDown(): Boolean
    fun fetchCarouselProductsList(event: TopLevelEvent)
}
