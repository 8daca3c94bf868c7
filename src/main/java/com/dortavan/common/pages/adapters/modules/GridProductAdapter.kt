/*
 * Fills grid cells from a fixed list of SmallProduct, showing the image, the brand and the list
 * price, plus an optional struck-through MSRP and percent-off label. Each holder finds its views
 * lazily and as nullable, so a missing view id leaves that part of the cell unset instead of
 * throwing. A tap on a cell's container turns that row's product into a full product and reports
 * it with a 1-based position.
 */
package com.dortavan.common.pages.adapters.modules

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.listeners.ModuleProductClickListener
import com.dortavan.common.util.getResourceString
import com.lornelio.ruelala.core.extensions.setSafeClickListener

/**
 * The list is set at construction and no method replaces it, so nothing here needs to notify the
 * adapter of changes.
 */
class GridProductAdapter(
    val data: List<SmallProduct>,
    val clickListener: ModuleProductClickListener
) : RecyclerView.Adapter<GridProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_view_grid_product,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = data[position]

        with(holder) {
            imageView?.loadImage(product.shareImageUrl, R.drawable.loader_product_list)
            productNameTV?.text = product.brand

            // Percent-off can only show when the MSRP shows: with showMsrp false and
            // showPercentOff true, both views are hidden.
            if (product.showMsrp) {
                productMsrpTV?.apply {
                    text = product.msrp?.convertedString()
                    // OR adds the strike-through while keeping the view's other paint flags, and
                    // applying it again on a recycled view changes nothing.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                if (product.showPercentOff) {
                    productPercentOff?.text = getResourceString(R.string.percent_off, product.percentOff)
                    productPercentOff?.apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    // Each visibility is set in both branches because a recycled holder may still
                    // show views from an earlier product.
                    productPercentOff?.visibility = View.GONE
                }

                productMsrpTV?.visibility = View.VISIBLE
            } else {
                productPercentOff?.visibility = View.GONE
                productMsrpTV?.visibility = View.GONE
            }

            // The price is set for every product, whatever the MSRP flags are.
            productPriceTV?.text = product.listPrice?.convertedString()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs once per holder, on first use, and may yield null.
         */
        private val container: ConstraintLayout? by lazy { itemView.findViewById(R.id.gridProductContainer) }
        internal val imageView: ImageView? by lazy { itemView.findViewById(R.id.gridProductImageView) }
        internal val productNameTV: TextView? by lazy { itemView.findViewById(R.id.gridProductName) }
        internal val productPriceTV: TextView? by lazy { itemView.findViewById(R.id.gridProductPrice) }
        internal val productMsrpTV: TextView? by lazy { itemView.findViewById(R.id.gridProductMsrp) }
        internal val productPercentOff: TextView? by lazy { itemView.findViewById(R.id.gridProductPercentOff) }

        init {
            // The listener is set once per holder and reads adapterPosition when tapped, so a
            // recycled holder reports the row it shows now.
            container?.setSafeClickListener {
                val product = data[adapterPosition].toProduct()
                // The reported position is 1-based, so the third cell reports 3.
                clickListener.onProductClicked(product, adapterPosition + 1)
            }
        }
    }
}
