/*
 * Lists top-level categories and remembers which ones the user expanded, so rebinding a recycled
 * holder restores that state.
 */
package com.dortavan.common.categories

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Category

class ParentCategoriesAdapter(private val categories: List<Category>,
                              val listener: CategoriesListener):
    RecyclerView.Adapter<ParentCategoryViewHolder>() {

    /**
     * Keyed by Category; a category never toggled has no entry and binds as collapsed.
     */
    private val expandedCategories = mutableMapOf<Category, Boolean>()

    /**
     * Shared by every holder this adapter creates; records both expanding and collapsing but tells
     * the CategoriesListener only about expansions.
     */
    private val expandedListener: (Category, Boolean) -> Unit = { category, expanded ->
        expandedCategories[category] = expanded

        if(expanded) {
            listener.departmentCategoryExpanded(category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentCategoryViewHolder
            = ParentCategoryViewHolder.create(parent, expandedListener)

    override fun onBindViewHolder(holder: ParentCategoryViewHolder, position: Int) =
        categories[position].let { category ->
            holder.bind(
                category = category,
                isExpanded = expandedCategories[category] ?: false,
                listener = listener)
        }

    override fun getItemCount(): Int = categories.size
}
