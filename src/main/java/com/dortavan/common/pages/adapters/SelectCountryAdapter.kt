/*
 * Shows a list of countries in a RecyclerView, each row with a flag, the country name and a check
 * mark on the selected country. setItems replaces the list with either all countries or only the
 * popular ones, moves the selected country to the top of the popular list, and redraws.
 * setSelectedCountry and setSearchQuery only store values that bind reads the next time rows are
 * bound, so they should be set before setItems. A row click reports the country at that row's
 * position to the registered listener.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.highlight
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.dortavan.common.R
import com.dortavan.common.util.getFlagDrawable
import com.dortavan.common.widget.CustomFontTextView
import com.dortavan.common.widget.IconTextView

class SelectCountryAdapter(val context: Context,
                           @LayoutRes var layoutId : Int):

        RecyclerView.Adapter<SelectCountryAdapter.ViewHolder>() {

    private var clickListener: CountrySelectedClickListener? = null
    private var selectedCountry: Country? = null
    private var countries = ArrayList<Country>()
    private var searchedQuery: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    /**
     * Example with showPopular: countries [US (popular), FR, DE (popular)] with FR selected give
     * [FR, US, DE]. The selected country goes first even when it is not popular, and any matching
     * entry is removed beforehand so it appears only once.
     */
    fun setItems(countries: List<Country>, showPopular: Boolean = false) {
        this.countries.clear()
        if (showPopular) {
            this.countries = ArrayList(countries.filter { it.popular }.toList())
            // Keep the selected country at the top of the popular list
            if (selectedCountry != null) {
                this.countries.removeIf { it.countryCode == selectedCountry?.countryCode }
                this.countries.add(0, selectedCountry!!)
            }
        } else {
            this.countries = ArrayList(countries)
        }
        notifyDataSetChanged()
    }

    fun setSelectedCountry(country: Country?) {
        selectedCountry = country
    }

    fun setSearchQuery(query: String) {
        searchedQuery = query
    }

    fun setClickListener(clickListener: CountrySelectedClickListener) {
        this.clickListener = clickListener
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        fun bind(item: Country) {
            val flag: ImageView
            val name: CustomFontTextView
            val checkBox: IconTextView
            try {
                flag = view.findViewById(R.id.common_select_country_flag_icon)
                name = view.findViewById(R.id.common_select_country_name)
                checkBox = view.findViewById(R.id.common_selected_check)
            } catch (e: Exception) {
                // A view of the wrong type under one of these ids makes the lookup throw. The
                // message points to the shared id resources that the row layout must use.
                throw RuntimeException("Did you bind view to the proper id's defined in common/values/ids?")
            }

            flag.setImageDrawable(getFlagDrawable(item.countryCode))

            if (item.countryCode == selectedCountry?.countryCode) {
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }

            // The query is applied only at bind time, so a new query shows only after the rows are
            // bound again.
            name.text = if (searchedQuery.isNotEmpty()) {
                item.countryName.highlight(searchedQuery)
            } else {
                item.countryName
            }
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder is not tied to a row, for example while it is being
            // removed, so there is no valid index into countries.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            clickListener?.onCountrySelected(countries[adapterPosition])
        }
    }

    interface CountrySelectedClickListener {
        fun onCountrySelected(country: Country)
    }
}
