/*
 * Shows one brand as a chip. bind stores the brand and the callback, and a tap reports that brand
 * with the BrandRecentSearch source. create inflates the row layout against the parent without
 * attaching it, because RecyclerView attaches it.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.dortavan.common.R

class ChosenForUserBrandViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val brandName: Chip = itemView.findViewById(R.id.brand_name)

    /**
     * Null until bind; a tap before then does nothing.
     */
    private var listener: ((Brand, SearchActionSource) -> Unit)? = null

    private var brand: Brand? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(brand: Brand, listener: (Brand, SearchActionSource) -> Unit) {
        this.listener = listener
        this.brand = brand
        brandName.text = brand.name
    }

    /**
     * Every tap from this holder is reported with the same source, BrandRecentSearch.
     */
    override fun onClick(v: View?) {
        this.brand?.let {
            listener?.invoke(it, SearchActionSource.BrandRecentSearch)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = ChosenForUserBrandViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_chosen_for_user_brand, parent, false
            )
        )
    }
}
