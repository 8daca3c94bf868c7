/*
 * Shows a list of cart items as product images and reports taps on them to a listener. The adapter
 * inflates one simple image row for each holder. Binding gives the image view a fixed cart-module
 * size and loads the item's checkout mobile image into it. Every tap reports the same call,
 * whichever item was tapped.
 */
package com.dortavan.common.pages.modules.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.cart.CartItem
import com.dortavan.common.R
import com.dortavan.common.databinding.AdapterViewSimpleProductImageBinding
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.util.getCartModuleImageHeight
import com.dortavan.common.util.getCartModuleImageWidth

/**
 * This adapter is used for the Cart Module in PDP
 */
class CartModuleListAdapter(
    val data: List<CartItem>,
    val listener: CartModuleClickListener
) : RecyclerView.Adapter<CartModuleListAdapter.ViewHolder>() {

    // Click listener object that follows the following interface
    interface CartModuleClickListener {
        /**
         * The callback gets no item or position, only a flag, so the listener cannot tell which
         * image was tapped.
         */
        fun itemTapped(fromProducts: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves the inflated row detached, since RecyclerView attaches it itself.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.adapter_view_simple_product_image,
                    parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes data directly, so position must be below data.size, the count getItemCount
        // reports.
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(
        view
    ), View.OnClickListener {
        private val binding: AdapterViewSimpleProductImageBinding =
            AdapterViewSimpleProductImageBinding.bind(view)

        init {
            // The click listener is set once per holder, not in bind, so a recycled holder keeps
            // it across items.
            binding.productImageView.setOnClickListener(this)
        }

        /**
         * This will load the image into the ImageView
         * @param item The data model [CartItem]
         */
        fun bind(item: CartItem) {
            binding.productImageView.apply {
                // Each bind replaces the image's layout params with a new fixed width and height,
                // overriding any size from the inflated layout.
                layoutParams = ConstraintLayout.LayoutParams(
                    getCartModuleImageWidth(), getCartModuleImageHeight()
                )

                loadImage(
                    item.images.checkoutMobile.convertToImageUrl()
                )
            }
        }

        /**
         * This will notify the listener that an item was tapped
         */
        override fun onClick(v: View?) {
            listener.itemTapped(fromProducts = true)
        }
    }
}
