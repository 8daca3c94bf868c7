/*
 * Shows a fixed brand list given at construction and binds each item to a MustHaveViewHolder along
 * with the shared click listener.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource

class MustHaveBrandsAdapter(
    val brands: List<Brand>,
    val listener: (Brand, SearchActionSource) -> Unit
) : RecyclerView.Adapter<MustHaveViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MustHaveViewHolder.create(parent)

    /**
     * There is no update method, so the item count follows only the list passed in.
     */
    override fun getItemCount() = brands.size

    override fun onBindViewHolder(holder: MustHaveViewHolder, position: Int) =
        holder.bind(brands[position], listener)
}
