/*
 * Serves as an expandable header item in a FlexibleAdapter list, owning a lazily created list of
 * FilterGroupItem children. Binding writes the category's display name in upper case. It also sets
 * the carat to up or down from the expanded flag, and shows or hides the selected dot and the
 * color bar from their flags. The nested view holder makes a click toggle expansion. After the
 * base click handling it notifies the FilterClickListener of a focus change. Expanding also asks
 * the adapter to expand every item at level 1, while collapsing collapses level 1 first and then
 * this header.
 */
package com.dortavan.common.pages.filter.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterType
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.filter.FilterClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder

/**
 *
 * This item represents the Section Header within the RecyclerView
 * (the big title of the Filter category).
 *
 */
class FilterCategoryItem(var filterCategory: FilterCategory, val filterListener: FilterClickListener)
    : AbstractItem<FilterCategoryItem.FilterCategoryViewHolder>(),
    IExpandable<FilterCategoryItem.FilterCategoryViewHolder, FilterGroupItem>,
    IHeader<FilterCategoryItem.FilterCategoryViewHolder> {

    /**
     * Read through isExpanded. It drives both getExpansionLevel and which carat bindViewHolder
     * shows.
     */
    private var expanded = false // Hold the state of expandability (true or false)
    var isSelected = false
    private var subItems: MutableList<FilterGroupItem>? = null // Hold any children items for this section
    private var showColorBar = true

    val filterType: FilterType
        get() = filterCategory.filterType

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getExpansionLevel(): Int {
        // Yields 0 while expanded and 2 while collapsed, so the reported level changes whenever
        // the state flips.
        return if (isExpanded()) 0 else 2
    }

    /**
     * Stays null until the first add call creates the list.
     */
    override fun getSubItems(): MutableList<FilterGroupItem>? {
        return subItems
    }

    fun hasSubItems(): Boolean {
        // False both when the list was never created and when it has been emptied.
        return subItems != null && subItems!!.size > 0
    }

    fun removeSubItem(item: FilterGroupItem?): Boolean {
        // False for a null item, for a list that was never created, or when remove finds no equal
        // element.
        return item != null && subItems?.remove(item) == true
    }

    fun removeSubItem(position: Int): Boolean {
        // Rejects out-of-range indexes instead of throwing. For example, with 3 children, position
        // 3 returns false.
        if (subItems == null || position < 0 || position >= subItems!!.size) {
            return false
        }
        subItems!!.removeAt(position)
        return true
    }

    fun addSubItem(subItem: FilterGroupItem) {
        // The list is created on first use, so callers never have to initialise it.
        if (subItems == null) {
            subItems = ArrayList()
        }
        subItems!!.add(subItem)
    }

    fun addAllSubItems(subItems: List<FilterGroupItem>) {
        if (this.subItems == null) {
            this.subItems = ArrayList()
        }
        this.subItems!!.addAll(subItems)
    }

    /**
     * Any invalid index appends instead of throwing. With 2 children, position 5 (or 2) adds at
     * index 2, and a null list is created first.
     */
    fun addSubItem(position: Int, subItem: FilterGroupItem) {
        if (subItems == null) {
            addSubItem(subItem)
            return
        }
        if (position < 0 || position >= subItems!!.size) {
            addSubItem(subItem)
        } else {
            subItems!!.add(position, subItem)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_filter_expandable_header
    }

    /**
     * Both drawables are loaded once per item from the application context. Binding only swaps
     * between them.
     */
    val upCarat: Drawable? = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.ic_up_carat)
    val downCarat: Drawable? = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.ic_down_carat)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): FilterCategoryViewHolder {
        return FilterCategoryViewHolder(view, adapter, filterListener)
    }

    /**
     * Payloads are not used, so every bind redraws all four views. Each view is null-checked
     * because findViewById may have found nothing.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: FilterCategoryViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder.filterTitle)?.let {
            it.text = filterCategory.displayName.uppercase()
        }
        (holder.caratImage)?.let {
            it.setImageDrawable(if (isExpanded()) upCarat else downCarat)
        }
        (holder.selectedIndicator)?.let {
            it.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
        (holder.colorBar)?.let {
            it.visibility = if (showColorBar) View.VISIBLE else View.GONE
        }
    }

    override fun toString(): String {
        return "FilterCategory[" + super.toString() + "//SubItems" + subItems + "]"
    }

    fun setShowColorBar(showColorBar: Boolean) {
        this.showColorBar = showColorBar
    }

    /**
     * Provide a reference to the views for each data item. Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    class FilterCategoryViewHolder(view: View, adapter: FlexibleAdapter<*>, private val filterListener: FilterClickListener)
        : ExpandableViewHolder(view, adapter, true) {

        var filterTitle: TextView? = view.findViewById(R.id.adapter_category_title)
        var caratImage: ImageView? = view.findViewById(R.id.carat_image)
        var selectedIndicator: ImageView? = view.findViewById(R.id.selected_pink_dot)

        var colorBar: View? = view.findViewById(R.id.color_bar)

        /**
         * The base expansion runs first, then the adapter expands all level-1 items. A freshly
         * loaded up carat replaces the image.
         */
        override fun expandView(position: Int) {
            super.expandView(position)
            mAdapter.expandAll(1)
            caratImage!!.setImageDrawable(ContextCompat.getDrawable(BaseApplication.instance, R.drawable.ic_up_carat))
        }

        override fun collapseView(position: Int) {
            // Level-1 items are collapsed before this header's own collapse runs.
            mAdapter.collapseAll(1)
            super.collapseView(position)
            caratImage?.let {
                it.setImageDrawable(ContextCompat.getDrawable(BaseApplication.instance, R.drawable.ic_down_carat))
            }
        }

        override fun onClick(view: View?) {
            // The base click expands or collapses the header, because isViewExpandableOnClick
            // returns true. Only then is the listener told about the focus change.
            super.onClick(view)
            filterListener.onFocusChanged()
        }

        override fun isViewExpandableOnClick(): Boolean {
            return true
        }

    }

    init {
        // Headers can't be dragged, swiped or selected, and they start collapsed.
        setDraggable(false)
        setSwipeable(false)
        setExpanded(false)
        isSelectable = false
    }
}
