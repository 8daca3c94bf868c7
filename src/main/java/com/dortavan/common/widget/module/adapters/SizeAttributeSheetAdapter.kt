/*
 * Builds the rows of a size picker sheet from the size attributes of the listener's product in its
 * selected colour, and reports taps back to that listener. The attribute list is computed once,
 * when the adapter is created, and both getItemCount and onBindViewHolder read that same list.
 * Each view holder styles its row in bind, covering low stock, sold out or backorder, and the
 * selected size. It keeps a soldOut flag that onClick checks before forwarding the size name,
 * first to listener.onSizeSelected and then to the optional attributeClickListener.
 */
package com.dortavan.common.widget.module.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.applyStrikeThru
import com.lornelio.ruelala.core.extensions.removeStrikeThru
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.AdapterViewSizeItemBinding
import com.dortavan.common.pages.listeners.AttributeSheetClickListener
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.createSizeAttributes
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString

class SizeAttributeSheetAdapter(
    val listener: ProductDetailListener,
    val addToCart: Boolean? = false,
    val googlePay: Boolean? = false
) : RecyclerView.Adapter<SizeAttributeSheetAdapter.AttributeViewHolder>() {

    /**
     * Reflects the listener's product and selected colour at construction time, so later changes
     * to either show up only in a new adapter.
     */
    private val attributes = createSizeAttributes(listener.product, listener.selectedColor)
    var attributeClickListener: AttributeSheetClickListener? = null

    override fun getItemCount(): Int {
        return attributes.size
    }

    inner class AttributeViewHolder(val view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val binding = AdapterViewSizeItemBinding.bind(view)
        /**
         * Written by bind and read by onClick, so a tap on a row marked sold out does nothing.
         */
        private var soldOut = false
        override fun onClick(v: View?) {
            if (!soldOut) {
                val attribute = attributes[adapterPosition].name
                // Null flags passed to the constructor are sent as false.
                listener.onSizeSelected(
                    attribute,
                    addToCart ?: false, googlePay ?: false
                )
                attributeClickListener?.onSizeAttributeSelected(attribute)
            }
        }

        fun bind(item: ProductAttribute) {
            val product = listener.product
            // The count label appears only when low inventory is flagged and stock is positive.
            // For example, a quantity of 3 shows "3" followed by the "left" string. INVISIBLE
            // keeps the label's space reserved.
            if (item.showLowInventory && item.quantityAvailable > 0) {
                binding.apply {
                    sizeItemLeft.text = item.quantityAvailable.toString() + getResourceString(R.string.left)
                    sizeItemLeft.visibility = View.VISIBLE
                }
            } else {
                binding.sizeItemLeft.visibility = View.INVISIBLE
            }
            binding.sizeItemPrice.text = item.price
            // Zero or negative stock has two outcomes. With domestic shipping and backorder
            // enabled, the row shows the sizeSoldOutSWI view and stays tappable. Otherwise the
            // name is struck through, the price is replaced by sold-out text and taps are blocked.
            if (item.quantityAvailable <= 0) {
                if (!BaseApplication.getInstance().isShippingInternational && product.isBackOrderEnabled) {
                    binding.sizeItemName.setTextColor(getResourceColor(R.color.lightgray_40))
                    binding.sizeSoldOutSWI.visibility = View.VISIBLE
                } else {
                    binding.sizeItemName.setTextColor(getResourceColor(R.color.lightgray_40))
                    binding.sizeItemName.applyStrikeThru()
                    binding.sizeItemPrice.text = getResourceString(R.string.sold_out_lower)
                    binding.sizeSoldOutSWI.visibility = View.GONE
                    soldOut = true
                }
            } else {
                binding.sizeItemName.setTextColor(getResourceColor(R.color.lightgray_40))
                binding.sizeSoldOutSWI.visibility = View.GONE
                binding.sizeItemName.removeStrikeThru()
                soldOut = false
            }
            // Selection styling runs after stock styling, so a selected row gets the brand text
            // colour even when it is out of stock.
            if (item.name == listener.selectedSize) {
                binding.sizeItemContainer.setBackgroundColor(getResourceColor(R.color.offwhite_4))
                binding.sizeItemName.setTextColor(getResourceColor(R.color.brandPrimaryColor1))
            } else {
                binding.sizeItemContainer.setBackgroundColor(getResourceColor(R.color.white_0))
                // On unselected rows, the text is grey for zero or negative stock and dark grey
                // otherwise.
                if (item.quantityAvailable <= 0) {
                    binding.sizeItemName.setTextColor(getResourceColor(R.color.lightgray_40))
                } else {
                    binding.sizeItemName.setTextColor(getResourceColor(R.color.darkgray_80))
                }
            }

            binding.sizeItemName.text = item.name
        }

        init {
            view.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_view_size_item, parent, false)

        return AttributeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        holder.bind(attributes[position])
    }
}
