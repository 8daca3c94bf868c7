/*
 * Shows one trending brand's normalizedName with an image chosen at run time by building a
 * drawable resource name from the brand's url. bind stores the brand and the callback, and a tap
 * reports that brand with the BrandTrending source. create inflates the item layout against the
 * parent without attaching it, because RecyclerView attaches it.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.dortavan.common.R

class TrendingBrandViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val brandName: AppCompatTextView =
        itemView.findViewById(R.id.brand_name)

    private val brandImage: AppCompatImageView = itemView.findViewById(R.id.brand_image)

    /**
     * Brand and listener stay null until bind, so a tap before then does nothing.
     */
    private var brand: Brand? = null

    private var listener: ((Brand, SearchActionSource) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(brand: Brand, listener: (Brand, SearchActionSource) -> Unit) {
        this.listener = listener
        this.brand = brand

        brandName.text = brand.normalizedName

        // The drawable is looked up by the name "trending_" followed by the brand's url, so each
        // trending brand needs a drawable named that way. getIdentifier returns 0 when no such
        // resource exists.
        val imageResource = itemView.context.resources.getIdentifier(
            "trending_" + brand.url, "drawable", itemView.context.packageName
        )

        brandImage.setImageResource(imageResource)
    }

    override fun onClick(v: View?) {
        this.brand?.let {
            // Every tap from this holder is reported with the same source, BrandTrending.
            listener?.invoke(it, SearchActionSource.BrandTrending)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = TrendingBrandViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_trending_brand, parent, false
            )
        )
    }
}
