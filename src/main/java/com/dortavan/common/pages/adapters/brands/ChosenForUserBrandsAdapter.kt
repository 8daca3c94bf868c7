/*
 * Keeps its own copy of the brands shown as chips. updateData replaces that copy and redraws every
 * row, and each bind passes the adapter's single listener to the holder.
 */
package com.dortavan.common.pages.adapters.brands

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource

class ChosenForUserBrandsAdapter(
    val listener: (Brand, SearchActionSource) -> Unit
) : RecyclerView.Adapter<ChosenForUserBrandViewHolder>() {

    /**
     * Filled by copying, so later changes to the caller's list show only after the next
     * updateData.
     */
    private val forYouBrands = mutableListOf<Brand>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChosenForUserBrandViewHolder.create(parent)


    override fun getItemCount() = forYouBrands.size

    override fun onBindViewHolder(holder: ChosenForUserBrandViewHolder, position: Int) =
        holder.bind(forYouBrands[position], listener)

    /**
     * Replaces every item, so the whole list is redrawn instead of issuing per-item change
     * notices.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(brands: List<Brand>) {
        forYouBrands.clear()
        forYouBrands.addAll(brands)
        notifyDataSetChanged()
    }
}
