/*
 * Shows one child category as a row whose root view holds the text, and calls the bound listener
 * with that category when the row is tapped.
 */
package com.dortavan.common.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.R

class ChildCategoryViewHolder(itemView: View): ChildViewHolder<Category>(itemView), View.OnClickListener {

    private var category: Category? = null
    private var listener: ((category: Category) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    companion object {
        fun create(parent: ViewGroup): ChildCategoryViewHolder = ChildCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_child, parent, false)
        )
    }

    /**
     * The name is shown only when the inflated root is a TextView; otherwise the row stays blank
     * but still reports taps with the stored category.
     */
    fun bind(category: Category, listener: (category: Category) -> Unit) {

        this.listener = listener
        this.category = category

        (itemView as? TextView)?.text = category.name
    }

    /**
     * Does nothing until bind has run, since both category and listener start null.
     */
    override fun onClick(view: View?) {
        this.category?.let { category ->
            listener?.invoke(category)
        }
    }
}
