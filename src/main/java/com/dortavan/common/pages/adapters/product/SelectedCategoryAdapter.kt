package com.dortavan.common.pages.adapters.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.dortavan.common.R
import com.dortavan.common.pages.plp.ProductListPageClickListener

/**
 * The list starts with the constructor's category, so a new adapter already shows one item.
 */
class SelectedCategoryAdapter(category: ProductsCategory, val layoutId: Int, val listener: ProductListPageClickListener) :
    RecyclerView.Adapter<SelectedCategoryAdapter.SelectedCategoriesViewHolder>() {

    private val categories = mutableListOf(category)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedCategoriesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return SelectedCategoriesViewHolder(view)
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: SelectedCategoriesViewHolder, position: Int) {
        holder.categoryName.let {
            it?.text = categories[position].displayName
        }
    }

    fun add(category: ProductsCategory) {
        categories.add(category)
        notifyItemInserted(categories.size - 1)
    }

    // Removes the given category together with every category selected after it
    fun remove(category: ProductsCategory): Boolean {
        val indexToRemove = categories.indexOf(category)
        // Walks from the end down to the match so each removeAt leaves earlier indices valid and
        // notifyItemRemoved gets the row's current position. With size 4 and a match at 1, it
        // removes 3, 2, then 1, leaving one item. A category that is not listed (-1) removes all.
        for (index in categories.size - 1 downTo maxOf(indexToRemove, 0)) {
            categories.removeAt(index)
            notifyItemRemoved(index)
        }
        return true
    }

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls.
     */
    fun getItems(): MutableList<ProductsCategory> = categories

    fun clear() {
        val size = categories.size
        categories.clear()
        notifyItemRangeRemoved(0, size)
    }

    inner class SelectedCategoriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once on first access and then cached. It is null if the layout has no such id.
         */
        val categoryName: TextView? by lazy { view.findViewById<TextView>(R.id.selectedCategoryName) }

        init {
            view.setOnClickListener {
                // adapterPosition is read at click time, so the item matches the row's position
                // after earlier removals.
                listener.onSelectedProductCategoryClicked(categories[adapterPosition])
            }
        }
    }
}
