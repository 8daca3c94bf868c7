package com.lanvolix.ruelala.pages.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.activity.OrderDetailActivity
import com.lanvolix.ruelala.data.model.order.OrderDetailShipment
import com.lanvolix.ruelala.databinding.AdapterViewOrderShipmentBinding
import com.dortavan.common.analytics.trackOrderDetailTrackPackageEvent

/**
 * Simple ArrayAdapter<OrderDetailShipment> implementation to bind cached Order sub-section data
 * to generic Views.
 */
class OrderShipmentAdapter
/**
 * Creates a new OrderShipmentAdapter object. The calling context must be an
 * OrderDetailActivity, since it is used to inflate the views and resolve resources.
 *
 * @param context - The calling context reference to provide the layout inflater
 * @param shipments - The backing collection of OrderDetailShipments to bind
 * @param isInternationalOrder - Boolean value representing whether the International messaging
 *        should be displayed with this shipment. This will remove displaying of Tracking buttons
 * @param isEswOrder - Boolean value representing whether the ESW messaging should be displayed
 *        with this shipment. This will remove displaying of Tracking buttons
 * @param onTrackClicked - Lambda function to notify caller of requested tracking operation
 */
(
    context: Context,
    shipments: List<OrderDetailShipment>,
    private val isInternationalOrder: Boolean,
    private val isEswOrder: Boolean,
    private val onTrackClicked: (String) -> Unit
) : ArrayAdapter<OrderDetailShipment>(context, R.layout.adapter_view_order_shipment, shipments) {
    // One binding is shared by the whole adapter and rebound at the start of each getView. It only
    // describes the row currently being bound.
    private lateinit var orderShipmentBinding : AdapterViewOrderShipmentBinding
    // Throws ClassCastException at construction if the context is not an OrderDetailActivity.
    private val activity: OrderDetailActivity = context as OrderDetailActivity

    /**
     * Simple method to initialize the items for this shipment.
     * All previously added item views are removed and a new view
     * is generated for each item of the shipment.
     *
     * @param parent       - the root view of the shipment holding the item list
     * @param shipmentItem - An OrderDetailShipment object for binding
     */
    private fun updateItems(parent: View, shipmentItem: OrderDetailShipment) {
        val shipmentItemList = parent.findViewById<LinearLayout>(R.id.order_item_list)
        // A recycled shipment view still holds the previous shipment's item rows. They must be
        // cleared before new rows are added.
        shipmentItemList.removeAllViews()
        val adapter = OrderDetailShipmentItemAdapter(context, shipmentItem.items)
        val shipmentItemCount = shipmentItem.items.size
        var itemView: View
        for (i in 0 until shipmentItemCount) {
            // A null convertView gives every item a fresh view, so item rows are never recycled
            // here.
            itemView = adapter.getView(i, null, shipmentItemList)
            shipmentItemList.addView(itemView)
        }
        shipmentItemList.requestLayout()
    }

    /**
     * Initializes the tracking button which is mutable depending on specific
     * merchant (RueLaLa/Borderfree/ESW). It detects if a trackingUrl has been
     * returned in the order detail shipment top level. If the trackingUrl is
     * null, the tracking code status is shown instead of the standard button.
     *
     * @param shipment - An OrderDetailShipment object for the requested tracking button
     */
    private fun initializeTrackingButton(shipment: OrderDetailShipment?) {
        val trackingUrl: String? = shipment?.trackingUrl

        // Order matters. International wins over ESW, and both hide tracking regardless of whether
        // a URL exists.
        if (isInternationalOrder) {
            orderShipmentBinding.trackingInfo.visibility = View.GONE // International orders don't show tracking info
        } else if (isEswOrder) {
            orderShipmentBinding.trackingInfo.visibility = View.GONE // ESW orders don't show tracking info
        } else if (trackingUrl == null) {
            orderShipmentBinding.shipmentTrackingCodeStatus.visibility = View.VISIBLE
            orderShipmentBinding.shipmentTrackingCodeButton.visibility = View.GONE
        } else {
            orderShipmentBinding.shipmentTrackingCodeStatus.visibility = View.GONE
            orderShipmentBinding.shipmentTrackingCodeButton.visibility = View.VISIBLE
            orderShipmentBinding.shipmentTrackingCodeButton.isActivated = true
            // The listener is replaced on every bind so a recycled button opens the current
            // shipment's URL, not an earlier one's.
            orderShipmentBinding.shipmentTrackingCodeButton.setOnClickListener{
                trackOrderDetailTrackPackageEvent()
                // trackingUrl is a local val, so it is smart-cast to a non-null String in this
                // branch.
                onTrackClicked(trackingUrl)
            }
        }
    }



    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val shipmentItem = getItem(position)
        val v : View
        if (view == null) {
            val layoutInflater = activity.layoutInflater
            orderShipmentBinding = AdapterViewOrderShipmentBinding.bind(
                layoutInflater.inflate(
                    R.layout.adapter_view_order_shipment,
                    parent,
                    false
                )
            )
            v = orderShipmentBinding.root
        }
        else {
            // Rebinding a recycled view looks up its children again so the shared binding points
            // at this row.
            orderShipmentBinding = AdapterViewOrderShipmentBinding.bind(view)
            v = view
        }
        // Must run after the binding is assigned, because it writes through orderShipmentBinding.
        initializeTrackingButton(shipmentItem)


        if (shipmentItem != null) {
            orderShipmentBinding.shipmentTitle.text =
                activity.getString(R.string.shipment_title, position + 1, shipmentItem.items.size)
        } else {
            orderShipmentBinding.shipmentTitle.text = ""
        }

        // Both flags are fixed for the adapter's lifetime, so every row takes the same branch. The
        // visibility set here stays consistent across recycled views.
        if (!isInternationalOrder && !isEswOrder) {
            // RUE LA LA

            orderShipmentBinding.borderfreeTrackingCodeInfo.visibility = View.GONE
            orderShipmentBinding.eswTrackingCodeInfo.visibility = View.GONE

            // Cancelled or returned shipments show status in grey. All others, including a null
            // shipment, use the accent color.
            if (shipmentItem?.isCancelled == true || shipmentItem?.isReturned == true) {
                orderShipmentBinding.shipmentStatus.setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.grey_900,
                        null
                    )
                )
            } else {
                // default color
                orderShipmentBinding.shipmentStatus.setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.rue_accent,
                        null
                    )
                )
            }

            // A null status or shipment leaves the TextView empty.
            orderShipmentBinding.shipmentStatus.text =
                shipmentItem?.status

            // Every underscore becomes a space, so "A_B_C" displays as "A B C".
            orderShipmentBinding.shipmentMethod.text = shipmentItem?.shipMethod?.replace("_".toRegex(), " ")

            orderShipmentBinding.shipmentEtaValue.text = shipmentItem?.estimatedTimeOfArrival

        } else if (isEswOrder) {
            // ESW

            orderShipmentBinding.eswTrackingCodeInfo.visibility =
                View.VISIBLE
            orderShipmentBinding.eswTrackingCodeInfo.setText(R.string.esw_tracking_code_information)
            orderShipmentBinding.shipmentMethod.visibility = View.GONE
            orderShipmentBinding.shipmentEtaValue.visibility =
                View.GONE
            orderShipmentBinding.shipmentStatus.visibility = View.GONE

        } else {
            // BORDER FREE

            orderShipmentBinding.borderfreeTrackingCodeInfo.visibility =
                View.VISIBLE
            orderShipmentBinding.borderfreeTrackingCodeInfo.setText(R.string.borderfree_tracking_code_information)
            orderShipmentBinding.shipmentMethod.visibility = View.GONE
            orderShipmentBinding.shipmentEtaValue.visibility =
                View.GONE
            orderShipmentBinding.shipmentStatus.visibility = View.GONE

        }

        if (shipmentItem != null) {
          this.updateItems(orderShipmentBinding.root, shipmentItem)
        }

        return v
    }
}
