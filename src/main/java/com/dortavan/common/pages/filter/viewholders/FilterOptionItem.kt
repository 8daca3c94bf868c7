/*
 * Renders one row of a filter list holding either one filter option or two side-by-side options,
 * and passes taps on them to a FilterClickListener. The adapter builds a FilterOptionViewHolder
 * from the row layout, and the holder looks up its subviews once. bindViewHolder then fills text,
 * selection marks and click handlers from the DisplayFilterOption fields, choosing a single or a
 * double layout from isSingleItem. A tap is matched to an option by the view's id, and that
 * option's optionKey and category are reported. The item also keeps its section header so the
 * adapter can group rows under it.
 */
package com.dortavan.common.pages.filter.viewholders

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.dortavan.common.R
import com.dortavan.common.pages.filter.FilterClickListener
import com.dortavan.common.widget.IconTextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * This is the view for single and double filter options.
 */
class FilterOptionItem(
    internal var filterOptionLeft: DisplayFilterOption,
    internal var filterOptionRight: DisplayFilterOption?,
    private val filterClickListener: FilterClickListener,
    internal var isSingleItem: Boolean
) : AbstractItem<FilterOptionItem.FilterOptionViewHolder>(),
    ISectionable<FilterOptionItem.FilterOptionViewHolder, IHeader<*>> {

    /**
     * Rows can't be dragged or selected through the adapter; selection marks come from each
     * option's isSelected instead.
     */
    init {
        isDraggable = false
        isSelectable = false
    }

    /**
     * Unwraps the left option, which unlike the right one can never be null.
     */
    fun getFilterOptionLeft() : FilterOption {
        return filterOptionLeft.filterOption
    }

    // SECTIONS HEADERS SECTION ***************************************************************
    internal var header: IHeader<*>? = null

    /**
     * Stays null until the adapter calls setHeader to put the row in a section.
     */
    override fun getHeader(): IHeader<*>? {
        return header
    }

    override fun setHeader(header: IHeader<*>) {
        this.header = header
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_filter_option_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FilterOptionViewHolder {
        return FilterOptionViewHolder(view, adapter)
    }

    @Suppress("DEPRECATION")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FilterOptionViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The left cell gets its text and click handler in both modes.
        holder.textViewLeft?.text = filterOptionLeft.filterOption.displayValue
        holder.filterItemLeft?.setOnClickListener { this.handleItemClicked(it) }

        // In single mode the left check is hidden and the circle shows selection instead. The
        // right cell is removed with GONE so the left one can take the row, and its listener is
        // cleared because a recycled holder may still have one from a double-row binding.
        if (isSingleItem) {
            holder.checkLeft?.visibility = View.INVISIBLE
            holder.checkCircle?.visibility = if (filterOptionLeft.isSelected()) View.VISIBLE else View.INVISIBLE
            holder.filterItemRight?.visibility = View.GONE
            holder.filterItemRight?.setOnClickListener(null)
            holder?.textViewLeft?.gravity = Gravity.START
            holder.grayBox?.visibility = View.GONE
        } else {
            holder.checkLeft?.visibility = if (filterOptionLeft.isSelected()) View.VISIBLE else View.INVISIBLE
            holder.checkCircle?.visibility = View.INVISIBLE
            holder?.textViewLeft?.gravity = Gravity.CENTER
            holder.grayBox?.visibility = View.VISIBLE
            // INVISIBLE keeps the empty right cell's space, so the left cell stays the same width
            // as in full two-option rows; the listener is cleared for recycled holders.
            if (filterOptionRight == null) {
                holder.filterItemRight?.visibility = View.INVISIBLE
                holder.filterItemRight?.setOnClickListener(null)
            } else {
                holder.filterItemRight?.visibility = View.VISIBLE
                // The `!!` relies on the null check above, since the mutable property is read
                // again here.
                holder.textViewRight?.text = filterOptionRight!!.filterOption.displayValue
                holder.checkRight?.visibility = if (filterOptionRight!!.isSelected()) View.VISIBLE else View.INVISIBLE
                holder.filterItemRight?.setOnClickListener { this.handleItemClicked(it) }
            }
        }
    }

    /**
     * Any id other than filter_item_1 maps to the right option; if that is null, the let skips the
     * callback and nothing is reported.
     */
    private fun handleItemClicked(v: View) {
        val filterOption = when(v.id) {
            R.id.filter_item_1 -> {
                filterOptionLeft
            }
            else -> {
                filterOptionRight
            }
        }

        filterOption?.let {
            filterClickListener.onFilterOptionClicked(it.filterOption.optionKey, it.filterOption.category)
        }
    }

    /**
     * Subviews are looked up once per holder and reused on every bind; an id missing from the
     * layout leaves its field null, which the safe calls in bindViewHolder tolerate.
     */
    class FilterOptionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        var filterItemLeft: View? = null
        var checkLeft: View? = null
        var textViewLeft: TextView? = null
        var filterItemRight: View? = null
        var checkRight: View? = null
        var textViewRight: TextView? = null
        var grayBox: View? = null
        var checkCircle: IconTextView? = null


        init {
            filterItemLeft = view.findViewById(R.id.filter_item_1)
            checkLeft = view.findViewById(R.id.filter_item_check_1)
            textViewLeft = view.findViewById(R.id.filter_item_text_view_1)
            grayBox = view.findViewById(R.id.gray_box_1)
            checkCircle = view.findViewById(R.id.filter_item_check_circle)

            filterItemRight = view.findViewById(R.id.filter_item_2)
            checkRight = view.findViewById(R.id.filter_item_check_2)
            textViewRight = view.findViewById(R.id.filter_item_text_view_2)
        }
    }

    override fun toString(): String {
        return "FilterOption[" + super.toString() + "]"
    }
}
