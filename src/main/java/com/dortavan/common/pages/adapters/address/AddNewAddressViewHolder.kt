/*
 * Builds the row that offers adding a new address. create inflates its binding into the parent
 * without attaching it, and a click anywhere on the row runs the supplied callback; bind only sets
 * the label text.
 */
package com.dortavan.common.pages.adapters.address

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.databinding.AdapterViewAddNewItemBinding

class AddNewAddressViewHolder(
    val binding: AdapterViewAddNewItemBinding,
    private val onClick: () -> Unit
) : RecyclerView.ViewHolder(
    binding.root
) {
    init {
        // Set once when the holder is built, so rebinding never adds a second listener.
        itemView.setOnClickListener {
            onClick()
        }
    }

    fun bind() {
        binding.label.setText(R.string.label_add_new_address)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: () -> Unit): AddNewAddressViewHolder {
            val binding = AdapterViewAddNewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return AddNewAddressViewHolder(binding, onClick)
        }
    }
}
