/*
 * Shows one product in a carousel card: its image, its brand or name, its sale price and a
 * struck-through MSRP. bind stores the product, listener and boutique data for later use. The
 * click listener is set once in init, and onClick reads those stored fields, so a click before the
 * first bind would hit the uninitialized lateinit product. A null listener makes clicks do
 * nothing.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class ProductCardViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    private val productImage = itemView.findViewById<AppCompatImageView>(R.id.carousel_product_image)
    private val productName = itemView.findViewById<AppCompatTextView>(R.id.carousel_product_name)
    private val productSalePrice = itemView.findViewById<AppCompatTextView>(R.id.carousel_product_sale_price)
    private val productMsrPrice = itemView.findViewById<AppCompatTextView>(R.id.carousel_product_msr_price)
    private var listener: BoutiqueMainListener? = null
    private lateinit var product: RGGProduct
    private lateinit var boutiqueData: Pair<TopLevelEvent, Int>

    /**
     * Set once per holder, not per bind, because the handler reads whatever was bound most
     * recently.
     */
    init {
        itemView.setOnClickListener(this)
    }

    fun bind(
        product: RGGProduct,
        placeholderImage: Int,
        listener: BoutiqueMainListener?,
        boutiqueData: Pair<TopLevelEvent, Int>
    ) {
        this.listener = listener
        this.product = product
        this.boutiqueData = boutiqueData
        // The first image, when present, must be a String; another type throws here. With no images
        // the placeholder is shown.
        val firstImage = product.productListAdapterImages.firstOrNull()
        if (firstImage != null) {
            productImage?.loadImage(firstImage.convertToImageUrl(), placeholderImage)
        } else {
            productImage?.setImageResource(placeholderImage)
        }
        // Falls back to the product name only when brand is null; an empty brand string is still
        // shown.
        productName?.text = product.brand ?: product.name
        productSalePrice?.text = product.getShortDisplayedSalePrice(itemView.context)
        productMsrPrice?.text = product.getCarouselDisplayedMsrp(itemView.context)
        // MSRP is drawn struck through; strike-through is added to the existing paint flags.
        productMsrPrice?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    override fun onClick(v: View) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) when the click lands while the
        // adapter's data is being updated; that value is passed on unchanged.
        listener?.onCarouselProductItemClicked(product, adapterPosition, boutiqueData)
    }

    companion object {
        /**
         * Inflates with attachToRoot false so the RecyclerView attaches the card itself.
         */
        fun create(parent: ViewGroup): ProductCardViewHolder {
            return ProductCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_carousel_product, parent, false))
        }
    }
}
