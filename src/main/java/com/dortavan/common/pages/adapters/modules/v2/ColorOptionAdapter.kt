/*
 * Fills a grid or list of colour swatches for the product held by ProductDetailListener and sends
 * taps back through its onColorSelected. getView reuses a convertView when given one, keeping a
 * ColorOptionViewHolder in the view's tag, then styles the swatch from three cases: the listener's
 * selectedColor, an out-of-stock colour, or an ordinary available colour. Out-of-stock colours
 * stay tappable only when isEligibleForSWI allows it. The holder and view fields are shared state
 * that each getView call overwrites, so they only hold the most recently bound row.
 */
package com.dortavan.common.pages.adapters.modules.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lornelio.ruelala.core.extensions.toDp
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.AdapterViewColorFlowBinding
import com.dortavan.common.lib.image.loadRoundedImage
import com.dortavan.common.pages.pdp.ProductDetailListener
import java.util.Locale

class ColorOptionAdapter(
    context: Context,
    val layoutId: Int,
    colorAttributes: List<ProductAttribute>,
    val listener: ProductDetailListener
) : ArrayAdapter<ProductAttribute>(context, layoutId, colorAttributes) {

    private lateinit var holder: ColorOptionViewHolder
    private lateinit var view: View

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)

        // A fresh view gets a new holder stored in its tag; a recycled view takes the existing
        // holder from its tag and updates its position.
        if (convertView == null) {
            holder = ColorOptionViewHolder(view, position)
            view.tag = holder
        } else {
            holder = view.tag as ColorOptionViewHolder
            holder.position = position
            view.tag = holder
        }

        getItem(position)?.let { colorAttribute ->
            val swatchUrl = listener.product.getSwatchImageUrlForColor(colorAttribute.name)

            val selectedColor = listener.selectedColor
            // The strike-through is hidden first so a recycled row that showed an unavailable
            // colour does not keep it.
            holder.binding.strikeThroughView.visibility = View.GONE

            // Branch order matters: the name match is checked first, so the selected colour is
            // styled as selected even when its quantity is zero or below.
            when {
                colorAttribute.name.lowercase(Locale.getDefault()) == selectedColor.lowercase(Locale.getDefault()) -> {
                    holder.updateSelected(true)
                    holder.binding.colorSelectionImage.isEnabled = true
                    holder.binding.colorSelectionBackground.setBackgroundResource(R.drawable.background_color_option_selected_v2)
                }
                colorAttribute.quantityAvailable <= 0 -> {
                    // Only a quantity of exactly zero qualifies; with eligibility true, a quantity
                    // of -1 still falls to the disabled, struck-through branch.
                    if (isEligibleForSWI() && colorAttribute.quantityAvailable == 0) {
                        holder.binding.colorSelectionImage.isEnabled = true
                        holder.binding.colorSelectionBackground.setBackgroundResource(0)
                        holder.updateSelected(true)
                    } else {
                        holder.updateSelected(false)
                        holder.binding.colorSelectionImage.isEnabled = false
                        holder.binding.colorSelectionImage.alpha = 0.5F
                        holder.binding.colorSelectionBackground.setBackgroundResource(0)
                        holder.binding.strikeThroughView.visibility = View.VISIBLE
                    }
                }
                else -> {
                    holder.updateSelected(false)
                    holder.binding.colorSelectionImage.isEnabled = true
                    holder.binding.colorSelectionBackground.setBackgroundResource(0)
                }
            }

            // The click listener is replaced on each bind so it always sends the colour name of
            // the attribute currently shown in this row.
            holder.binding.colorSelectionImage.setOnClickListener {
                listener.onColorSelected(colorAttribute.name)
            }

            // The swatch is loaded only when the product has a swatch URL for this colour name.
            swatchUrl?.let {
                holder.binding.colorSelectionImage.loadRoundedImage(it.convertToImageUrl(), cornerRadius = 16.toDp(), placeHolderId = R.drawable.swatch_placeholder)
            }
        }
        return view
    }

    /**
     * Returns false whenever the app is shipping internationally; otherwise the result is the
     * product's isBackOrderEnabled flag.
     */
    private fun isEligibleForSWI(): Boolean {
        return if (BaseApplication.instance.isShippingInternational) false else {
            listener.product.isBackOrderEnabled
        }
    }

    inner class ColorOptionViewHolder(val view: View, var position: Int) {
        val binding = AdapterViewColorFlowBinding.bind(view)
        fun updateSelected(selected: Boolean) {
            binding.colorSelectionImage.isSelected = selected
        }
    }
}
