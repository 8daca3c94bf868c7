/*
 * Binds a fixed list of categories to ChildCategoryViewHolder rows, one row per entry, giving each
 * row the same listener.
 */
package com.dortavan.common.categories

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Category

/**
 * listener is a var, but holders take it at bind time, so a replacement reaches only rows bound
 * afterwards.
 */
class ChildCategoriesAdapter(private val categories: List<Category>, var listener: (Category) -> Unit):
    RecyclerView.Adapter<ChildCategoryViewHolder> () {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildCategoryViewHolder
            = ChildCategoryViewHolder.create(parent)

    override fun onBindViewHolder(holder: ChildCategoryViewHolder, position: Int) =
            holder.bind(categories[position], listener)

    override fun getItemCount(): Int = categories.size
}
