/*
 * Shows currencies in a RecyclerView, each row with text built from the currency code and name and
 * a check mark on the selected currency. setItems replaces the list and, unless filtered is true,
 * moves the selected currency to the top. setSelectedCurrency stores the choice and reruns
 * setItems on the current list, so the order and the checks update at once. The search query is
 * only stored, and rows highlight it when they are next bound. Rows bind and report clicks from
 * currencies by position.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.highlight
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.dortavan.common.R
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.CustomFontTextView
import com.dortavan.common.widget.IconTextView

class SelectCurrencyAdapter(val context: Context,
                            @LayoutRes var layoutId: Int
) : RecyclerView.Adapter<SelectCurrencyAdapter.ViewHolder>() {

    private var clickListener: CurrencySelectedClickListener? = null
    private var selectedCurrency: CurrencyModel? = null

    private var currencies = ArrayList<CurrencyModel>()
    private var filteredCurrencies = ArrayList<CurrencyModel>()
    private var searchedQuery: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        // The count comes from filteredCurrencies when it has entries and from currencies
        // otherwise, while onBindViewHolder and onClick index into currencies.
        return if (filteredCurrencies.isNotEmpty()) {
            filteredCurrencies.size
        } else {
            currencies.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currencies[position])
    }

    fun setSearchQuery(query: String) {
        searchedQuery = query
    }

    fun setItems(currencies: List<CurrencyModel>, filtered: Boolean) {
        this.currencies.clear()
        this.currencies = ArrayList(currencies)
        // Keep the selected currency at the top of the unfiltered list
        if (selectedCurrency != null && !filtered) {
            this.currencies.removeIf { it.code == selectedCurrency?.code }
            this.currencies.add(0, selectedCurrency!!)
        }
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: CurrencySelectedClickListener) {
        this.clickListener = clickListener
    }

    fun setSelectedCurrency(currency: CurrencyModel?) {
        selectedCurrency = currency
        // A copy is passed because setItems clears this.currencies before copying its argument.
        // Passing the list itself would empty it before the copy is made.
        setItems(ArrayList(currencies), false)
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        fun bind(item: CurrencyModel) {
            val currencyTextView: CustomFontTextView
            val checkBox: IconTextView
            try {
                currencyTextView = view.findViewById(R.id.common_select_currency_tv)
                checkBox = view.findViewById(R.id.common_selected_check)
            } catch (e: Exception) {
                throw RuntimeException("Did you bind view to the proper id's defined in common/values/ids?")
            }

            // The text comes from the currency_selection_option string resource, with the code and
            // then the name as its arguments. The highlight runs on this full text, so a query can
            // match either part.
            val currencyText = getResourceString(R.string.currency_selection_option, item.code, item.name)
            currencyTextView.text = if (searchedQuery.isNotEmpty()) {
                currencyText.highlight(searchedQuery)
            } else {
                currencyText
            }

            if (item.code == selectedCurrency?.code) {
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // Returning here avoids indexing with NO_POSITION (-1) when the holder is not tied to
            // a row.
            clickListener?.onCurrencySelected(currencies[position])
        }
    }

    interface CurrencySelectedClickListener {
        fun onCurrencySelected(currency: CurrencyModel)
    }


}
