/*
 * Feeds the color picker list. It builds the product's color options once, sorted for the
 * currently selected size, and renders each option as a row with a name, price, stock note and
 * swatch image. Rows can be tapped unless the option is sold out and cannot be back-ordered. A tap
 * reports the color name first to the sheet's click listener, which closes the sheet, and then to
 * the ProductDetailListener.
 */
package com.dortavan.common.widget.module.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.AdapterViewColorItemBinding
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.listeners.AttributeSheetClickListener
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.createColorAttributesSorted
import com.dortavan.common.util.getCartModuleImageHeight
import com.dortavan.common.util.getCartModuleImageWidth
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import java.util.Locale

class ColorAttributeSheetAdapter(val listener: ProductDetailListener) :
    RecyclerView.Adapter<ColorAttributeSheetAdapter.ColorAttributeViewHolder>() {
    /**
     * Computed once at construction from the product and the selected size. Later changes to
     * either are not reflected until a new adapter is made.
     */
    private val attributes = createColorAttributesSorted(listener.product, listener.selectedSize)
    /**
     * Set by the sheet through setClickListener. When it is unset, taps still reach the
     * ProductDetailListener.
     */
    private var attributeClickListener: AttributeSheetClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAttributeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_color_item, parent, false)
        return ColorAttributeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorAttributeViewHolder, position: Int) {
        val current = attributes[position]
        holder.bind(current)
    }

    override fun getItemCount(): Int = attributes.size

    fun setClickListener(listener: AttributeSheetClickListener) {
        this.attributeClickListener = listener
    }

    inner class ColorAttributeViewHolder(val view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        private val binding: AdapterViewColorItemBinding = AdapterViewColorItemBinding.bind(view)

        init {
            view.setOnClickListener(this)
        }

        fun bind(attribute: ProductAttribute) {
            // Looked up by color name. It may be null, and then no image is loaded.
            val colorImageUrl = listener.product.getAltProductDetailImageUrls(attribute.name)

            binding.colorName.text = attribute.name.capitalize(Locale.getDefault())
            binding.colorPrice.text = attribute.price

            // Reset on every bind because a recycled holder may have had its listener cleared by
            // an earlier sold-out row.
            view.setOnClickListener(this)
            if (attribute.quantityAvailable == 0) {
                binding.colorSubText.visibility = (View.VISIBLE)
                // A zero-stock color stays selectable when back-orders are enabled and shipping is
                // domestic. Otherwise it reads as sold out and taps on it are ignored.
                if (!listener.product.isBackOrderEnabled || BaseApplication.instance.isShippingInternational
                ) {
                    binding.colorSubText.text = getResourceString(R.string.sold_out_lower)
                    view.setOnClickListener(null)
                }
            }
            // This block runs after the sold-out block, so its visibility decides: without low
            // inventory, the subtext ends up INVISIBLE unless the row is sold out.
            if (attribute.showLowInventory) {
                binding.colorSubText.visibility = (View.VISIBLE)
                binding.colorSubText.setTextColor(getResourceColor(R.color.secondaryColor))
                // For example, 3 units available gives the count 3 followed by the left string.
                val quantity = "${attribute.quantityAvailable}${getResourceString(R.string.left)}"
                binding.colorSubText.text = quantity
            } else if (attribute.quantityAvailable != 0 || view.hasOnClickListeners()) {
                binding.colorSubText.visibility = (View.INVISIBLE)
            }
            // The swatch size is reapplied on each bind from the shared cart-module dimensions.
            binding.colorImageView.layoutParams =
                ConstraintLayout.LayoutParams(getCartModuleImageWidth(), getCartModuleImageHeight())
            // The last row drops its divider, so with 4 colors only position 3 hides the bottom
            // bar.
            if (adapterPosition == itemCount - 1) {
                binding.bottomBar.visibility = (View.GONE)
            } else {
                binding.bottomBar.visibility = (View.VISIBLE)
            }
            colorImageUrl?.let { binding.colorImageView.loadImage(it[0].convertToImageUrl()) }
        }

        override fun onClick(v: View?) {
            // The name is read at tap time from the holder's current adapter position.
            val selectedColor = attributes[adapterPosition].name
            attributeClickListener?.onColorAttributeSelected(selectedColor)
            listener.onColorSelected(selectedColor, true)
        }
    }
}
