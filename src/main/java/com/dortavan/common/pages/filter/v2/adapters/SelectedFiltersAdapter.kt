/*
 * Shows the currently selected filter options as tappable items. Each tap reports the option's key
 * and its bound position to a SelectedClickListener. setSelected replaces the list, and the caller
 * decides when the RecyclerView refreshes.
 */
package com.dortavan.common.pages.filter.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.product.FilterOption
import com.dortavan.common.R

class SelectedFiltersAdapter(val listener: SelectedClickListener) :
    RecyclerView.Adapter<SelectedFiltersAdapter.SelectedFilterViewHolder>() {
    var data: MutableList<FilterOption> = mutableListOf()

    /**
     * The clear empties the old list. The list is then replaced by a new copy of selected, so
     * later changes to the caller's list do not reach this adapter. No notify method is called
     * here.
     */
    fun setSelected(selected: List<FilterOption>) {
        data.clear()
        data = selected.toMutableList()
    }

    /**
     * Implemented by whoever owns this adapter, to handle removal or other reactions to a tap.
     */
    interface SelectedClickListener {
        fun onSelectedOptionClicked(optionKey: String, position: Int)
    }

    class SelectedFilterViewHolder(val selectedView: View) :
        RecyclerView.ViewHolder(selectedView) {
        val selectedOptionContainer: ConstraintLayout? by lazy { selectedView.findViewById(R.id.selectedOptionContainer) }
        val selectedOptionName: TextView? by lazy { selectedView.findViewById(R.id.selectedOptionName) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.adapter_selected_option_item, parent, false)

        return SelectedFilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Binding only sets the name and click listener, and each bind replaces the listener from the
     * view's previous item.
     */
    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        val option = data[position]

        // Assign proper values.
        holder.selectedOptionName?.text = option.displayValue

        // update listeners
        holder.selectedOptionContainer?.setOnClickListener {
            // Reports the position captured at bind time, together with the option's key.
            listener.onSelectedOptionClicked(option.optionKey, position)
        }
    }
}
