/*
 * Lists the given addresses and then one extra row for adding an address. The view type decides
 * which holder is created, and binding passes each address along with the selected id so that its
 * toggle shows the selection. The list and the selected id are fixed when the adapter is built.
 */
package com.dortavan.common.pages.adapters.address

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.address.Address

class AddressAdapter(
    private val addresses: List<Address>,
    private val selectedAddressId: String?,
    private val onAddressSelected: (address: Address) -> Unit,
    private val addNewAddress: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val DEFAULT = 1
    private var ADD = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ADD) AddNewAddressViewHolder.create(parent, addNewAddress)
        else AddressViewHolder.create(parent, onAddressSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddNewAddressViewHolder) {
            holder.bind()
        } else if (holder is AddressViewHolder) {
            // The position is always below addresses.size here, because only the last position
            // produces the add-address holder.
            holder.bind(addresses[position], selectedAddressId)
        }
    }

    // One extra row at the end for adding a new address
    override fun getItemCount(): Int = addresses.size + 1

    /**
     * For example, with 3 addresses positions 0 to 2 are DEFAULT and position 3 is ADD; with no
     * addresses, position 0 alone is ADD.
     */
    override fun getItemViewType(position: Int): Int = if (position == addresses.size) ADD else DEFAULT
}
