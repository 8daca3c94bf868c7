/*
 * Flattens filter groups into one list of header rows and option rows and shows it in a
 * RecyclerView. setDataSource rebuilds the shared data list. getItemViewType reads each row's
 * display type so onCreateViewHolder inflates the matching layout, and onBindViewHolder then fills
 * in the text and the selected state. Tapping an option row sends its key and position to the
 * listener. setDataSource does not notify the adapter, so callers must refresh the RecyclerView
 * after calling it.
 */
package com.dortavan.common.pages.filter.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.FilterGroup
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.dortavan.common.R
import com.dortavan.common.pages.filter.v2.FilterOptionClickListener
import com.dortavan.common.pages.filter.v2.model.FilterDisplayModel
import java.util.Locale

class SizeOptionAdapter(val listener: FilterOptionClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, where each group's header comes before its options and header rows
     * carry an empty option key.
     */
    var data: MutableList<FilterDisplayModel> = ArrayList()

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_OPTION = 1
    }

    inner class SizeHeaderViewHolder(val headerView: View): RecyclerView.ViewHolder(headerView) {
        val groupTitleTextView: TextView? by lazy {
            headerView.findViewById(R.id.sizeHeader)
        }
    }

    inner class SizeOptionViewHolder(val optionView: View): RecyclerView.ViewHolder(optionView) {
        val sizeOptionContainer: ConstraintLayout? by lazy {
            optionView.findViewById(R.id.sizeOptionContainer)
        }

        val optionValueTextView: TextView? by lazy {
            optionView.findViewById(R.id.sizeOptionName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than TYPE_HEADER gets the option layout.
        if(viewType == TYPE_HEADER)
            holder = SizeHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_view_size_header,
                    parent,
                    false))
        else
            holder = SizeOptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_view_size_option,
                    parent,
                    false))

        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val displayModel = data[position]
        when(holder){
            is SizeHeaderViewHolder -> {
                // Group names are uppercased with the root locale so the result does not depend on
                // the device language, e.g. "Shoes" becomes "SHOES".
                holder.groupTitleTextView?.text = displayModel.displayName.uppercase(Locale.ROOT)
            }
            is SizeOptionViewHolder -> {
                holder.optionValueTextView?.text = displayModel.displayName
                holder.sizeOptionContainer?.isSelected = displayModel.isSelected

                // The lambda captures the position from bind time, so it reports that index until
                // the row is bound again.
                holder.sizeOptionContainer?.setOnClickListener {
                    listener.onOptionSelected(displayModel.optionKey, position)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the type that setDataSource assigned: TYPE_HEADER for group rows and TYPE_OPTION
        // for options.
        return data[position].displayType
    }

    fun setDataSource(groupData: List<FilterGroup>, selectedOptions: List<FilterOption>){
        data.clear()
        // Groups [Shoes: 7, 8] give the rows header "Shoes", then 7, then 8.
        for (group in groupData){
            data.add(FilterDisplayModel(group.groupName, "", TYPE_HEADER))

            group.options.forEach { option ->
                val model = FilterDisplayModel(option.displayValue, option.optionKey, TYPE_OPTION)
                // An option is marked selected when any selected option's value equals its
                // optionKey; a matching duplicate only sets the flag again.
                selectedOptions.forEach { selectedOption ->
                    if(selectedOption.value == option.optionKey)
                        model.isSelected = true
                }
                data.add(model)
            }
        }
    }
}
