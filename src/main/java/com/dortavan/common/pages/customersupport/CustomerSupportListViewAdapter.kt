/*
 * Renders each support item as a row showing its itemName. It inflates a row binding for new rows
 * and rebinds recycled ones.
 */
package com.dortavan.common.pages.customersupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.dortavan.common.databinding.AdapterViewCustomerSupportListBinding

class CustomerSupportListViewAdapter(
    context: Context,
    layoutId: Int,
    objects: List<BaseCustomerSupportItem>
) : ArrayAdapter<BaseCustomerSupportItem>(context, layoutId, objects) {
    /**
     * Holds only the binding of the row currently being filled, and it is reassigned on every
     * getView call.
     */
    private lateinit var binding: AdapterViewCustomerSupportListBinding
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val item = getItem(position)
        if (convertView == null) {
            binding = AdapterViewCustomerSupportListBinding.inflate(LayoutInflater.from(context))
            convertView = binding.root
        } else {
            // A recycled row needs its own binding, not the last inflated one
            binding = AdapterViewCustomerSupportListBinding.bind(convertView)
        }
        // A null item gives an empty label, so a recycled row does not keep stale text.
        binding.customerSupportNameTextview.text = item?.itemName ?: ""
        return convertView!!
    }
}
