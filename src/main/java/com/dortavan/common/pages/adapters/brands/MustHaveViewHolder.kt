/*
 * Shows one brand's normalizedName, not its name. bind stores the brand and the callback, and a
 * tap reports that brand with the BrandFeatured source. create inflates the item layout against
 * the parent without attaching it.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.dortavan.common.R

class MustHaveViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val brandName: AppCompatTextView =
        itemView.findViewById(R.id.brand_name)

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
        // The normalized form is shown here, unlike the chip and A–Z rows, which show name.
        brandName.text = brand.normalizedName
    }

    override fun onClick(v: View?) {
        this.brand?.let {
            // Every tap from this holder is reported with the same source, BrandFeatured.
            listener?.invoke(it, SearchActionSource.BrandFeatured)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = MustHaveViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_brand, parent, false
            )
        )
    }
}
