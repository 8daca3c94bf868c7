/*
 * Shows the brands passed in at construction as trending items, binding each to a
 * TrendingBrandViewHolder with the shared click listener.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource

class TrendingBrandsAdapter(
    val brands: MutableList<Brand>,
    val listener: (Brand, SearchActionSource) -> Unit
) : RecyclerView.Adapter<TrendingBrandViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrendingBrandViewHolder.create(parent)

    /**
     * The adapter never changes the list itself, so a caller that edits it must also notify the
     * adapter.
     */
    override fun getItemCount() = brands.size

    override fun onBindViewHolder(holder: TrendingBrandViewHolder, position: Int) =
        holder.bind(brands[position], listener)
}
