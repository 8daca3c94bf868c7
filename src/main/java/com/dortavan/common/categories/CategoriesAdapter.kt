/*
 * Binds a category list to rows made by CategoryViewHolder, giving each row the corner-rounding
 * flag and the tap callback.
 */
package com.dortavan.common.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.search.Category
import kotlin.properties.Delegates

class CategoriesAdapter(
    val roundedCorner: Boolean = true,
    private val listener: (Category) -> Unit
) : RecyclerView.Adapter<CategoryViewHolder>() {
    /**
     * Any assignment, even of an equal list, redraws every row through notifyDataSetChanged.
     */
    var categories: List<Category> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder.create(parent)

    override
    fun getItemCount(): Int = categories.size

    override
    fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], roundedCorner, listener)
    }
}
