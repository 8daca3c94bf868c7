/*
 * Displays one category in a list row as its name and an optional drawable, and reports taps on
 * the row. bind stores the category and the tap callback, and onClick forwards the stored
 * category, so a tap before the first bind does nothing.
 */
package com.dortavan.common.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.lib.image.loadRoundedImage
import com.dortavan.common.util.getResource

class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Looked up as nullable, so a layout lacking either view still binds without crashing and that
     * part is skipped.
     */
    private val categoryName = itemView.findViewById<TextView?>(R.id.category_name)
    private val categoryImage = itemView.findViewById<ImageView?>(R.id.category_image)

    private var category: Category? = null
    private var listener: ((Category) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): CategoryViewHolder = CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))
    }

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(category: Category,
             roundedCorner: Boolean,
             listener: (Category) -> Unit) {

        this.category = category

        categoryName?.text = category.name

        (category.slugName?.let { itemView.context.resources.getIdentifier(it, "drawable", itemView.context.packageName) } ?: 0)
            .let {  imageResourceId ->
                if (imageResourceId != 0) {
                    // Reached only when slugName names a drawable in this package; a null slug
                    // maps to 0 and getIdentifier returns 0 for an unknown name, so no image is
                    // loaded then. Rounded images use the standard medium margin as corner size.
                    if(roundedCorner) {
                        categoryImage?.loadRoundedImage(
                                imageResourceId,
                                getResource().getDimensionPixelSize(R.dimen.standard_margin_medium))
                    } else {
                        categoryImage?.loadImage(imageResourceId)
                    }
                }
            }

        this.listener = listener
    }

    override fun onClick(view: View?) {
        category?.let { category ->
                listener?.invoke(category)
        }
    }
}
