/*
 * Shows product categories in a caller-chosen layout and sends the clicked category to the
 * listener. update replaces the list. Null or empty input clears it with a full refresh. Otherwise
 * DiffUtil compares the current list with the new one through DiffCallback and dispatches
 * item-level changes, and the adapter then keeps a copy of the new list. Rows match by display
 * name ignoring case and count as unchanged when their subcategories, product count and filters
 * are equal.
 */
package com.dortavan.common.pages.adapters.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.dortavan.common.R
import com.dortavan.common.pages.plp.ProductListPageClickListener

class CategoriesFilterAdapter(categories: MutableList<ProductsCategory>?,
                              var layoutId: Int,
                              internal var listener: ProductListPageClickListener) :
        RecyclerView.Adapter<CategoriesFilterAdapter.CategoriesViewHolder>() {

    /**
     * A null list gives zero rows, and the clear in update leaves it null.
     */
    internal var categories: MutableList<ProductsCategory>? =  categories

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CategoriesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        // The name is set only if the inflated layout has an optionName view, since layoutId may
        // point at any layout.
        holder.optionName?.let {
            val category = categories?.get(position)
            it.text = category?.displayName
        }
        // adapterPosition is read at click time rather than using the bound position, so a row
        // moved by a later diff still reports its current item; getOrNull drops clicks at
        // NO_POSITION (-1) or past the end.
        holder.view.setOnClickListener {
            categories?.getOrNull(holder.adapterPosition)?.let {
                listener.onProductCategoryClicked(it)
            }
        }
    }

    fun update(newCategories: List<ProductsCategory>?) {
        if (newCategories.isNullOrEmpty()) {
            categories?.clear()
            notifyDataSetChanged()
            return
        }

        // Diffing runs only when a current list exists to compare against.
        categories?.let {
            val result = DiffUtil.calculateDiff(
                    DiffCallback(it, newCategories))
            result.dispatchUpdatesTo(this)
        }

        // updates the categories
        categories = arrayListOf<ProductsCategory>().also { it.addAll(newCategories) }
    }

    inner class CategoriesViewHolder(val view: View)
                : RecyclerView.ViewHolder(view) {
        val optionName: TextView? by lazy { view.findViewById<TextView?>(R.id.optionName) }
    }

    inner class DiffCallback(val oldList: List<ProductsCategory>,
                             val newList: List<ProductsCategory>)
                : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity ignores case, so "Shoes" and "shoes" count as the same row and are reported
            // as changed, not as removed and inserted.
            return (oldList[oldItemPosition].displayName.equals(
                    newList[newItemPosition].displayName, true))
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            // These fields are compared with ==; the displayName can differ in case and the row
            // still counts as unchanged.
            return (old.categories == new.categories &&
                    old.productsCount == new.productsCount &&
                    old.filters == new.filters)
        }
    }
}
