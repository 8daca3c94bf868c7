/*
 * Shows one filter category's options as checkbox rows. setDataSource builds a display model for
 * each option, marks the selected ones by key, adds swatch images for color categories and then
 * refreshes the whole list. onBindViewHolder applies each model to a recycled row and sends
 * checkbox toggles to the listener. isColor is state shared between the two: setDataSource sets
 * it, and binding reads it for every row.
 */
package com.dortavan.common.pages.filter.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.dortavan.common.R
import com.dortavan.common.model.getSwatchResourceId
import com.dortavan.common.pages.filter.v2.FilterOptionClickListener
import com.dortavan.common.pages.filter.v2.model.FilterDisplayModel
import com.dortavan.common.util.getResourceColor

class MultiSelectOptionAdapter(
    val listener: FilterOptionClickListener,
) :
    RecyclerView.Adapter<MultiSelectOptionAdapter.MultiSelectViewHolder>() {
    /**
     * Cleared and refilled by setDataSource. getItemCount and onBindViewHolder read it by
     * position.
     */
    var data: MutableList<FilterDisplayModel> = mutableListOf()

    /**
     * Applies to the whole adapter, so every row shows a swatch or none does.
     */
    private var isColor: Boolean = false

    class MultiSelectViewHolder(val optionView: View) : RecyclerView.ViewHolder(optionView) {
        val imageSwatch: ImageView? by lazy { optionView.findViewById(R.id.multiOptionIcon) }
        val optionTitle: TextView? by lazy { optionView.findViewById(R.id.multiOptionTitle) }
        val optionCheckBox: CheckBox? by lazy { optionView.findViewById(R.id.multiOptionCheckBox) }
        val disabledCheckBox: CheckBox? by lazy { optionView.findViewById(R.id.disabledCheckbox) }

        /**
         * Disabled rows hide the checkbox that carries the listener and show a separate one with a
         * grey title, so touching them sends no selection.
         */
        fun updateEnabled(enabled: Boolean) {
            if (enabled) {
                optionTitle?.setTextColor(getResourceColor(R.color.black))
                optionCheckBox?.visibility = View.VISIBLE
                disabledCheckBox?.visibility = View.GONE
            } else {
                optionTitle?.setTextColor(getResourceColor(R.color.grey_500))
                optionCheckBox?.visibility = View.GONE
                disabledCheckBox?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears and rebuilds data in the category's option order. An option counts as selected when
     * any selected option's value equals its optionKey. A duplicate match just sets true again.
     */
    fun setDataSource(category: FilterCategory, selectedOptions: List<FilterOption>) {
        // Must be called before any loops
        data.clear()
        isColor = category.filterType == FilterType.Color

        for (option in category.filterOptions) {
            // Build out a displayModel from the category data.
            val model = FilterDisplayModel(option.displayValue, option.optionKey, 1)
            // Passes the option's count to the model, which decides isEnabled.
            model.updateEnabledState(option.count)

            // Color filters get a swatch image
            if (isColor) {
                model.colorResourceId = getSwatchResourceId(option.displayValue)
            }

            // Update the model if it is a selected Option.
            for (selected in selectedOptions) {
                // Compares against optionKey, not displayValue.
                if (selected.value == option.optionKey) {
                    model.isSelected = true
                }
            }

            // Add to the data source.
            data.add(model)
        }

        // A full refresh, because every item may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val optionView =
            layoutInflater.inflate(R.layout.adapter_view_multi_select_option, parent, false)

        return MultiSelectViewHolder(optionView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        // get item
        val model = data[position]

        // The image view is set in both branches, so a recycled row never keeps the swatch or
        // visibility of its previous item.
        if (isColor) {
            holder.imageSwatch?.visibility = View.VISIBLE

            // Without a swatch resource the image view is cleared.
            if (model.colorResourceId != null) {
                // Safe to force-unwrap, because the value was null-checked just above.
                holder.imageSwatch?.setImageResource(model.colorResourceId!!)
            } else {
                holder.imageSwatch?.setImageDrawable(null)
            }
        } else {
            holder.imageSwatch?.visibility = View.GONE
        }


        // reset listeners
        holder.optionCheckBox?.setOnCheckedChangeListener(null)

        // assign values
        holder.optionTitle?.text = model.displayName
        // The old listener is removed before this line, so setting the checked state of a recycled
        // row does not report a toggle for the item it showed before. The new listener captures
        // this bind's model and position. It ignores the new checked value and does not change
        // model.isSelected itself.
        holder.optionCheckBox?.isChecked = model.isSelected

        // listeners
        holder.optionCheckBox?.setOnCheckedChangeListener { compundButton, b ->
            listener.onOptionSelected(model.optionKey, position)
        }

        // assign enabled state
        holder.updateEnabled(model.isEnabled)
    }
}
