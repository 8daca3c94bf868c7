/*
 * One row of the A–Z brand list: it shows the brand name and a header label whose visibility the
 * adapter decides, and it reports the bound brand to the listener when the row layout is tapped.
 */
package com.dortavan.common.pages.adapters.brands

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.dortavan.common.R
import com.dortavan.common.pages.listeners.BrandsAZListListener

class BrandAZViewHolder(itemView: View, onBrandSelectedListener: BrandsAZListListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Placeholder until bind, so a tap before binding passes an empty Brand.
     */
    private var brand: Brand = Brand()

    /**
     * Public so the adapter's refreshHeaders can change its visibility.
     */
    val headerView: TextView = itemView.findViewById(R.id.brands_az_header)

    private val brandTextView: TextView = itemView.findViewById(R.id.brand_name)

    private val onBrandSelectedListener: BrandsAZListListener = onBrandSelectedListener


    init {
        // The click is set on the inner row layout, not on itemView.
        itemView.findViewById<View>(R.id.brand_az_row_layout).setOnClickListener(this)
    }

    fun bind(headerText: String, brand: Brand, showHeader: Boolean) {
        this.brand = brand
        brandTextView.text = brand.name
        headerView.text = headerText
        headerView.visibility = if (showHeader) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(v: View) {
        onBrandSelectedListener.onBrandSelected(brand)
    }
}
