/*
 * Flattens the shipments in a CheckoutUIData into one RecyclerView list of rows: optional shipment
 * headers, shipping-method selectors, cart items and one closing details row. Assigning
 * checkoutUIData rebuilds two parallel lists, viewTypes and checkoutItems, whose indices are
 * adapter positions. getItemViewType reads viewTypes to choose a holder, and onBindViewHolder
 * casts the checkoutItems entry at the same position to the model that holder binds. Listeners and
 * flags given to the constructor are passed through to the holders.
 */
package com.dortavan.common.pages.adapters.checkout

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.viewmodel.CheckoutUIData

class CheckoutPageAdapter(borderFreeCache: BorderFreeCache,
                          isForceProductExpiry: Boolean,
                          isGuaranteedDeliveryEnabled: Boolean,
                          onCheckoutDetailsInteractionListener: OnCheckoutDetailsInteractionListener,
                          onShipmentInteractionListener: OnShipmentInteractionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source data for every row. A non-null assignment re-reads the international-shipping flag,
     * rebuilds the row lists and redraws everything. Assigning null only stores the value, so rows
     * built from the earlier data stay in place.
     */
    var checkoutUIData: CheckoutUIData? = null
        set(value) {
            field = value
            value?.let {
                // This is read before buildViewTypes because that method uses the flag to decide
                // whether shipping-method rows appear.
                isShippingInternational = BaseApplication.instance.isShippingInternational
                buildViewTypes(it.shipments)
                notifyDataSetChanged()
            }
        }

    private val borderFreeCache: BorderFreeCache = borderFreeCache
    private var isShippingInternational: Boolean = false
    private val onCheckoutDetailsInteractionListener: OnCheckoutDetailsInteractionListener = onCheckoutDetailsInteractionListener
    private val onShipmentInteractionListener: OnShipmentInteractionListener = onShipmentInteractionListener
    private val isForceProductExpiry = isForceProductExpiry
    private val isGuaranteedDeliveryEnabled = isGuaranteedDeliveryEnabled
    /**
     * Row kind codes stored in viewTypes and returned from getItemViewType. The values only need
     * to differ from each other.
     */
    private val SHIPMENT_HEADER_VIEW = 1
    private val SHIPMENT_ITEM_VIEW = 2
    private val DETAILS_VIEW = 3
    private val SELECT_SHIPPING_VIEW = 4
    /**
     * Holds one entry per adapter position, and its size is the item count.
     */
    private var viewTypes: MutableList<Int> = mutableListOf()
    /**
     * Holds the model object for each position, aligned with viewTypes for every row except the
     * final details row. That row has no entry because its holder reads checkoutUIData instead.
     */
    private var checkoutItems: MutableList<Any> = mutableListOf()
    private val shipmentsMap: HashMap<ShipmentItem, Shipment> = hashMapOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than the three named ones gets a cart item holder. buildViewTypes only
        // produces SHIPMENT_ITEM_VIEW here.
        return when (viewType) {
            SHIPMENT_HEADER_VIEW -> CheckoutShipmentHeaderViewHolder.create(parent)
            DETAILS_VIEW -> CheckoutDetailsViewHolder.create(parent, onCheckoutDetailsInteractionListener)
            SELECT_SHIPPING_VIEW -> CheckoutShippingMethodViewHolder.create(parent, onShipmentInteractionListener)
            else -> CheckoutCartItemViewHolder.create(parent, onShipmentInteractionListener)
        }
    }

    override fun getItemCount() = viewTypes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type. The casts below hold
        // because checkoutItems has the matching Shipment or ShipmentItem at the same position.
        when (holder) {
            is CheckoutShipmentHeaderViewHolder -> {
                val shipment = checkoutItems[position] as Shipment
                // The total comes from the size of the shipment list, or 0 when the data is null.
                holder.bind(shipment.shipmentIndex, checkoutUIData?.shipments?.size ?: 0)
            }
            is CheckoutShippingMethodViewHolder -> {
                val shipment = checkoutItems[position] as Shipment
                holder.bind(shipment, isGuaranteedDeliveryEnabled)
            }
            is CheckoutDetailsViewHolder -> {
                holder.bind(
                        checkoutUIData,
                        borderFreeCache,
                        isShippingInternational,
                        checkoutUIData?.showChangeCountryButton ?: false,
                        checkoutUIData?.cartCheckoutCampaign
                )
            }
            is CheckoutCartItemViewHolder -> {
                val shipmentItem = checkoutItems[position] as ShipmentItem
                // The closing time is looked up by the item's boutique business id and is null
                // when the map or the entry is absent.
                holder.bind(shipmentItem, isShippingInternational, isForceProductExpiry, checkoutUIData?.boutiquesClosingTime?.get(shipmentItem.boutiqueBusinessId))
            }
        }
    }

    override fun getItemViewType(position: Int) = viewTypes[position]

    /**
     * Example: two domestic shipments with an address, holding two items and one item, yield
     * viewTypes [header, select, item, item, header, select, item, details], so getItemCount
     * returns 8.
     */
    private fun buildViewTypes(shipments: List<Shipment>) {
        viewTypes.clear()
        checkoutItems.clear()
        shipmentsMap.clear()
        when {
            shipments.size == 0 -> {
                viewTypes.clear()
                checkoutItems.clear()
                shipmentsMap.clear()
            }
            shipments.size == 1 -> {
                // A single shipment gets no header row. The shipping-method row appears only for
                // domestic shipping with a known address.
                val shippingAddress = if (!isShippingInternational) checkoutUIData?.shippingAddressUIData?.address else null
                if (shippingAddress != null) {
                    viewTypes.add(SELECT_SHIPPING_VIEW)
                    checkoutItems.add(shipments[0])
                }
                shipments[0].items.forEach { item ->
                    viewTypes.add(SHIPMENT_ITEM_VIEW)
                    checkoutItems.add(item)
                    shipmentsMap[item] = shipments[0]
                }
                viewTypes.add(DETAILS_VIEW)
            }
            shipments.size > 1 -> {
                for (shipment in shipments) {
                    viewTypes.add(SHIPMENT_HEADER_VIEW)
                    // Uses the same condition as the single-shipment case: domestic shipping and a
                    // non-null address.
                    val hasShippingDetails = if (!isShippingInternational) checkoutUIData?.shippingAddressUIData?.address?.let { it -> true } ?: false else false
                    if (hasShippingDetails) {
                        viewTypes.add(SELECT_SHIPPING_VIEW)
                        checkoutItems.add(shipment)
                    }
                    // Pairs with the header row. When the select row was added, the same shipment
                    // sits at both positions.
                    checkoutItems.add(shipment)
                    shipment.items.forEach { item ->
                        viewTypes.add(SHIPMENT_ITEM_VIEW)
                        checkoutItems.add(item)
                        shipmentsMap[item] = shipment
                    }
                }
                viewTypes.add(DETAILS_VIEW)
            }
        }
    }
}
