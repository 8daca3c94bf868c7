/*
 * Shows one row per shipping method of the shipment and leaves layout and binding to
 * ShippingMethodViewHolder. Each row also gets the shipment, so it can compare itself with the
 * selected method, and the listener receives a newly chosen method.
 */
package com.dortavan.common.pages.adapters.shippingmethod

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShippingMethod

class SelectShippingMethodAdapter(
    val shipment: Shipment,
    val isUserInShippingProgram: Boolean,
    val listener: ((shipmentMethod: ShippingMethod) -> Unit)
) : RecyclerView.Adapter<ShippingMethodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder = ShippingMethodViewHolder.create(parent)

    override fun getItemCount(): Int = shipment.shippingMethods.count()

    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) = holder.bind(shipment.shippingMethods[position], shipment, listener)

}
