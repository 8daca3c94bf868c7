/*
 * Shows one row with a switch for hiding sold-out products, and reports each toggle to the
 * FilterClickListener through onHideSoldOutClicked. The holder builds its listener once. Each bind
 * detaches it, sets the switch from isHideSoldOut, and then re-attaches it. isHideSoldOut itself
 * is not updated here when the user toggles.
 */
package com.dortavan.common.pages.filter.viewholders

import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.pages.filter.FilterClickListener

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FilterHideSoldOutItem(var isHideSoldOut: Boolean, private val filterClickListener: FilterClickListener) :
    AbstractItem<FilterHideSoldOutItem.FilterHideSoldOutViewHolder>() {

    init {
        isDraggable = false
        isSwipeable = false
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_filter_hide_sold_out
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FilterHideSoldOutViewHolder {
        return FilterHideSoldOutViewHolder(view, adapter, filterClickListener)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FilterHideSoldOutViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Detaching first stops isChecked from firing the listener, so binding a recycled row does
        // not report a change the user never made.
        holder.hideSoldOutSwitch?.setOnCheckedChangeListener(null)
        holder.hideSoldOutSwitch?.isChecked = isHideSoldOut
        holder.hideSoldOutSwitch?.setOnCheckedChangeListener(holder.listener)
    }

    class FilterHideSoldOutViewHolder(
        view: View, adapter: FlexibleAdapter<*>,
        filterClickListener: FilterClickListener
    ) :
        FlexibleViewHolder(view, adapter, true) {
        var hideSoldOutSwitch: SwitchCompat? = null
        /**
         * Assigned in init, before any bind reads it.
         */
        lateinit var listener: (CompoundButton, Boolean) -> Unit

        init {
            hideSoldOutSwitch = view.findViewById<SwitchCompat>(R.id.filter_hide_sold_out_switch)
            listener = { _: CompoundButton, isChecked: Boolean ->
                filterClickListener.onHideSoldOutClicked(isChecked)
            }
            hideSoldOutSwitch?.setOnCheckedChangeListener(listener)
        }
    }
}
