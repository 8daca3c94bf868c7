/*
 * Shows one address row: its text, a toggle that is checked when its id matches the selected id,
 * and a preferred label for preferred addresses only. A click reports the bound address, so bind
 * must run before the row can be tapped.
 */
package com.dortavan.common.pages.adapters.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.address.Address
import com.dortavan.common.R
import com.dortavan.common.databinding.AdapterViewAddressSelectBinding

class AddressViewHolder (
        val binding: AdapterViewAddressSelectBinding,
        private val onAddressSelected: (address: Address) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind and read by the click listener; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var address: Address

    init {
        itemView.setOnClickListener {
            onAddressSelected(address)
        }
    }

    fun bind(address: Address, selectedAddressId: String?) {
        this.address = address

        with(binding) {
            addressListRowText.text = address.toString()
            // Re-evaluated on every bind, so a recycled row drops a check left over from an
            // earlier address.
            addressListRowToggle.isChecked = selectedAddressId == address.addressId

            if (address.preferred) {
                addressListRowPreferredText.visibility = View.VISIBLE
                addressListRowPreferredText.setText(R.string.address_preferred)
            } else {
                // Reset explicitly because a recycled holder may still show the label from an
                // earlier preferred address.
                addressListRowPreferredText.visibility = View.GONE
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, onAddressSelected: (address: Address) -> Unit): AddressViewHolder {
            val binding = AdapterViewAddressSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return AddressViewHolder(binding, onAddressSelected)
        }
    }
}
