/*
 * Creates the carousel placeholder cell by inflating the loading-product layout, which holds a
 * shimmer view.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dortavan.common.R

class LoadingProductCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val view = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view)
    companion object {
        // Passing attachToRoot false leaves attaching the inflated view to RecyclerView, while the
        // parent still supplies layout params.
        fun create(parent: ViewGroup) : LoadingProductCardViewHolder {
            return LoadingProductCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_carousel_loading_product, parent, false))
        }
    }
}
