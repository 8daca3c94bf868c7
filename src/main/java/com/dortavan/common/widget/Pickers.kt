package com.dortavan.common.widget

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.databinding.BottomSheetQuantityPickerBinding

object Pickers {

    /** Used when the product sets no per-cart limit. */
    private const val DEFAULT_MAX_QUANTITY = 10

    /**
     * Shows a bottom sheet listing the quantities that can be chosen for the product: "Remove"
     * (quantity 0) and then 1 up to the product's per-cart limit, capped by the inventory of the
     * selected SKU (or the product's total inventory) when that is known. Tapping a row dismisses
     * the sheet and hands the quantity to onQuantitySelected; the close button only dismisses.
     */
    fun showQuantityPicker(activity: Activity, product: RGGProduct, onQuantitySelected: (Int) -> Unit) {
        val binding = BottomSheetQuantityPickerBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)

        val maxQuantity = maxQuantityFor(product)
        val labels = mutableListOf(activity.getString(R.string.dialog_remove))
        (1..maxQuantity).forEach { labels.add(it.toString()) }

        binding.title.setText(R.string.select)
        binding.list.adapter = ArrayAdapter(activity, R.layout.adapter_view_quantity_selector_list, labels)
        binding.list.setOnItemClickListener { _, _, position, _ ->
            // Row 0 is "Remove", so each row's position is its quantity.
            dialog.dismiss()
            onQuantitySelected(position)
        }
        binding.closeButton.setText(R.string.menu_close)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun maxQuantityFor(product: RGGProduct): Int {
        val perCart = if (product.maxPerCart > 0) product.maxPerCart else DEFAULT_MAX_QUANTITY
        val inventory = product.selectedSku?.inventory ?: product.totalInventory
        return if (inventory > 0) minOf(perCart, inventory) else perCart
    }
}
