/*
 * Draws an expandable header row in a FlexibleAdapter filter list, with FilterOptionItem rows as
 * its sub-items. Binding shows one of three things: a text header, a color flow of the options,
 * or, for Brand groups with at least 20 sub-items, a search box. Typing in that box removes from
 * the adapter the sub-items whose lowercased display value does not start with the typed text.
 * Deleting characters or clearing instead removes every sub-item and re-adds the matching ones
 * under this header. prevSearch keeps the last text, so a rebound holder can restore it and the
 * next change can tell deleting from typing.
 */
package com.dortavan.common.pages.filter.viewholders

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.dortavan.common.R
import com.dortavan.common.analytics.trackBrandSearchFocus
import com.dortavan.common.lib.views.FlowLayout
import com.dortavan.common.pages.filter.FilterClickListener
import com.dortavan.common.pages.filter.FiltersColorAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

class FilterGroupItem(
    private val filterGroup: String?,
    private val filterType: FilterType,
    private val filterListener: FilterClickListener,
    private val displayFilterOptions: List<DisplayFilterOption>?
) :
    AbstractItem<FilterGroupItem.FilterGroupViewHolder>(),
    IExpandable<FilterGroupItem.FilterGroupViewHolder, FilterOptionItem> {
    /**
     * Changed only through setExpanded, which the adapter calls through IExpandable.
     */
    private var expanded = false
    /**
     * Null until the first addSubItem. Filtering removes and re-adds these items in the adapter
     * but never edits this list, so it stays the full option set.
     */
    private var subItems: MutableList<FilterOptionItem>? = null
    /**
     * Last text seen by onTextChanged; it is restored on rebind and compared with the new text to
     * detect a deletion.
     */
    var prevSearch = ""

    init {
        isDraggable = false
        isSwipeable = false
        isSelectable = false
    }

    override fun getExpansionLevel(): Int {
        return 1
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): MutableList<FilterOptionItem>? {
        return subItems
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_filter_group_header
    }

    /**
     * Creates the list on first use; it does not check for duplicates.
     */
    fun addSubItem(subItem: FilterOptionItem) {
        if (subItems == null) {
            subItems = ArrayList()
        }
        subItems?.add(subItem)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FilterGroupViewHolder {
        return FilterGroupViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FilterGroupViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A non-null group title wins over the filter type; only untitled groups pick a view by
        // type.
        val context = holder.itemView.context
        if (filterGroup != null) {
            holder.filterHeader?.text = filterGroup
            holder.filterHeader?.visibility = View.VISIBLE
            holder.colorView?.visibility = View.GONE
            holder.brandView?.visibility = View.GONE
        } else {
            holder.filterHeader?.visibility = View.GONE
            if (filterType == FilterType.Color) {
                holder.colorView?.visibility = View.VISIBLE
                holder.brandView?.visibility = View.GONE

                // If displayFilterOptions is null, the flow is given a null adapter.
                val colorAdapter = displayFilterOptions?.let {
                    FiltersColorAdapter(context, it, filterListener)
                }

                holder.colorFlow?.adapter = colorAdapter
            } else if ((if (filterType == FilterType.Brand) subItems?.size ?: 0 else 0) >= 20) {
                // Long brand lists get a search box
                holder.brandView?.visibility = View.VISIBLE
                // Non-Brand types and a null list count as 0 in this check. With 25 brand options
                // the search box shows; with 19 the next branch hides every section.
                holder.colorView?.visibility = View.GONE
                initializeBrandsSearchInput(holder)
            } else if (filterType == FilterType.Brand) {
                holder.colorView?.visibility = View.GONE
                holder.brandView?.visibility = View.GONE
                holder.filterHeader?.visibility = View.GONE
            }
        }
    }

    private fun initializeBrandsSearchInput(holder: FilterGroupViewHolder) {
        if (TextUtils.isEmpty(prevSearch)) {
            filterListener.onFocusChanged()
        } else {
            holder.brandSearch?.setText(prevSearch)
            holder.setClearButtonVisibility(true)
        }

        // The watcher is attached once per holder, so rebinding does not stack watchers that would
        // each run the filter.
        if (!holder.hasTextChangedListener) {
            holder.brandSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is hidden only for empty text; null text keeps it visible.
                    holder.setClearButtonVisibility(!(s != null && s.isEmpty()))
                    // Example: prevSearch "nik" and s "ni" gives isCleared false, isBackspace true
                    // and filter "ni".
                    filterSubItems(
                        s != null && s.isEmpty(),
                        prevSearch.length > (s?.length ?: 0),
                        s.toString().lowercase(),
                        holder
                    )
                    // Updated after filtering because filterSubItems compares the new filter
                    // against the old prevSearch.
                    prevSearch = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            holder.hasTextChangedListener = true
        }

        // Replaced on every bind. Losing focus notifies the listener, and gaining focus records
        // analytics.
        holder.brandSearch?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                filterListener.onFocusChanged()
            } else {
                trackBrandSearchFocus()
            }
        }
    }

    /**
     * After a deletion, a removed item may match again, so the list is rebuilt from scratch. For
     * empty text, startsWith("") is true, so all items come back. Typing only narrows the prefix,
     * so it removes non-matching items and leaves the rest.
     */
    private fun filterSubItems(isCleared: Boolean, isBackspace: Boolean, filter: String, holder: FilterGroupViewHolder) {
        val adapter = holder.adapter
        if (isCleared || (isBackspace && subItems != null)) {
            subItems?.forEach { adapter.removeItem(adapter.getGlobalPositionOf(it)) }
            subItems?.let {
                var index = 0
                it.forEach { item ->
                    if (!isBackspace || item.filterOptionLeft.filterOption.displayValue.lowercase().startsWith(filter)) {
                        // Matches are re-added at consecutive child indices below this header,
                        // which keeps their original order.
                        adapter.addSubItem(adapter.getGlobalPositionOf(this), index, item, false, null)
                        item.isHidden = false
                        index++
                    }
                }
            }
        } else if (!TextUtils.isEmpty(filter) && prevSearch != filter) {
            // Example: going from "a" to "ad" removes "Acme" but keeps "Adler".
            subItems?.forEach { item ->
                if (!item.filterOptionLeft.filterOption.displayValue.lowercase().startsWith(filter)) {
                    adapter.removeItem(adapter.getGlobalPositionOf(item))
                }
            }
        }
        // The no-brands view shows when visibleSubItemCount is 0.
        holder.noBrands?.visibility = if (visibleSubItemCount > 0) View.GONE else View.VISIBLE
    }

    val visibleSubItemCount: Int
        get() {
            // Counts sub-items whose isHidden flag is false; 0 when the list is null.
            return subItems?.count { !it.isHidden } ?: 0
        }

    override fun toString(): String {
        return "Filter Group[" +
                super.toString() +
                "//SubItems" + subItems +
                "]"
    }

    /**
     * Looks up the child views once. Any of them may be absent from the layout, so each is
     * nullable.
     */
    class FilterGroupViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter) {
        var filterHeader: TextView? = null
        var colorFlow: FlowLayout? = null
        var colorView: View? = null
        var brandView: View? = null
        var brandSearch: EditText? = null
        var clearButton: View? = null
        var hasTextChangedListener: Boolean = false
        var noBrands: View? = null
        val adapter: FlexibleAdapter<IFlexible<*>>
            get() {
                // Unchecked cast of the library's stored adapter.
                return mAdapter as FlexibleAdapter<IFlexible<*>>
            }

        init {
            filterHeader = view.findViewById(R.id.header_title) as TextView?
            colorFlow = view.findViewById(R.id.color_flow) as FlowLayout?
            colorView = view.findViewById(R.id.colors_list)
            brandView = view.findViewById(R.id.brand_search)
            brandSearch = view.findViewById(R.id.view_search_input) as EditText?
            clearButton = view.findViewById(R.id.view_clear_button)
            noBrands = view.findViewById(R.id.no_brands)
            brandSearch?.isFocusable = true
            clearButton?.setOnClickListener { onClearButtonClick() }
        }

        /**
         * Clearing the text fires onTextChanged with empty text, which runs the cleared path.
         * prevSearch is then reset on whatever FilterGroupItem is at this holder's position.
         */
        fun onClearButtonClick() {
            brandSearch?.text?.clear()
            setClearButtonVisibility(false)
            if (mAdapter.getItem(flexibleAdapterPosition) != null) {
                if (mAdapter.getItem(flexibleAdapterPosition) is FilterGroupItem) {
                    val item = mAdapter.getItem(
                        flexibleAdapterPosition
                    ) as FilterGroupItem?
                    item!!.prevSearch = ""
                }
            }
        }

        fun setClearButtonVisibility(isVisible: Boolean) {
            // Throws if the layout lacks view_clear_button.
            clearButton!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        fun expand() {
            expandView(flexibleAdapterPosition)
        }

        fun collapse() {
            collapseView(flexibleAdapterPosition)
        }

        /**
         * Tapping the header never toggles it; expansion only goes through expand() and
         * collapse().
         */
        override fun isViewExpandableOnClick(): Boolean {
            return false
        }
    }
}
