/*
 * A list row that shows one category's title and, when the category has children, a nested list of
 * them that a tap opens and closes. bind stores the category and listener, builds a new child
 * adapter each time, and sets visibility from the expanded flag it is given. A tap toggles that
 * visibility directly and reports the new state through expandedListener, so the owner can pass it
 * back on later binds of reused rows. A category with no children is reported as a department
 * selection and shows no arrow.
 */
package com.dortavan.common.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.R

class ParentCategoryViewHolder(itemView: View, private val expandedListener: (Category, Boolean) -> Unit) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val categoryTitle = itemView.findViewById<TextView>(R.id.category_title)
    private val childCategoryList: RecyclerView? = itemView.findViewById(R.id.child_category_list)
    var category: Category? = null
    var listener: CategoriesListener? = null
    /**
     * Reads the category field when a child is tapped, not when bound, so a reused row reports the
     * parent bound now; before the first bind nothing is reported.
     */
    private val childListener = { child: Category ->
        val category = category
        if (category != null) {
            listener?.classCategorySelected(category, child)
        }
    }

    init {
        itemView.setOnClickListener(this)
    }

    companion object {
        fun create(parent: ViewGroup, expandedListener: (Category, Boolean) -> Unit): ParentCategoryViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_category_parent,
                parent,
                false)
            return ParentCategoryViewHolder(v, expandedListener)
        }
    }

    /**
     * Visibility comes only from isExpanded, never from the row's earlier state, because a
     * recycled holder may still show another category's open list.
     */
    fun bind(category: Category, isExpanded: Boolean, listener: CategoriesListener) {
        this.category = category
        this.listener = listener
        categoryTitle?.text = category.name
        childCategoryList?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(itemView.context)
            // Null children give an empty child list.
            adapter = ChildCategoriesAdapter(category.categories ?: listOf(), childListener)
        }
        if (isExpanded) {
            childCategoryList?.visibility = View.VISIBLE
        } else {
            childCategoryList?.visibility = View.GONE
        }
        handleLeftDrawable(isExpanded)
    }

    /**
     * Null or empty children mean a leaf: select it instead of toggling. Otherwise flip the child
     * list and report the new expanded state.
     */
    override fun onClick(v: View?) {
        category?.let { it ->
            if (it.categories == null || it.categories?.isEmpty() == true) {
                listener?.departmentCategorySelected(it)
            } else {
                // If the layout has no child list, this falls to the else branch, which still
                // reports expanded as true.
                if (childCategoryList != null && childCategoryList.visibility == View.VISIBLE) {
                    childCategoryList.visibility = View.GONE
                    expandedListener(it, false)
                    handleLeftDrawable(false)
                } else {
                    childCategoryList?.visibility = View.VISIBLE
                    expandedListener(it, true)
                    handleLeftDrawable(true)
                }
            }
        }

    }

    /**
     * Places the arrow in the right slot of the title, since the call takes left, top, right,
     * bottom. Leaves show none: the zeros clear any arrow left from a recycled row.
     */
    private fun handleLeftDrawable(isExpanded: Boolean) {
        when {
            category?.categories == null || category?.categories?.isEmpty() == true -> {
                categoryTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            isExpanded -> categoryTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_carat, 0)
            else -> categoryTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_carat, 0)
        }
    }
}
