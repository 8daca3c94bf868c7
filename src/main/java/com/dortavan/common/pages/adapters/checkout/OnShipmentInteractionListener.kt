/*
 * Callbacks for shipment rows: CheckoutShippingMethodViewHolder passes its bound shipment to
 * onEditShippingMethodClick, and the item callbacks receive the affected ShipmentItem.
 */
package com.dortavan.common.pages.adapters.checkout

import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShipmentItem

interface OnShipmentInteractionListener {
    fun onEditShippingMethodClick(shipment: Shipment)
    fun onCartItemClick(shipmentItem: ShipmentItem)
    fun onShipmentItemQuantityChangeClick(shipmentItem: ShipmentItem)
    fun onShipmentItemRemoveClick(shipmentItem: ShipmentItem)
}
