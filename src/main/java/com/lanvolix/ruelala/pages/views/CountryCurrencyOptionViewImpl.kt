/*
 * Provides the layout and toolbar handling for a country/currency options screen owned by a
 * CountryCurrencyOptionFragment. Call initialize first, since it inflates the binding that every
 * other member reads. viewCreated then stores the fragment, sets the toolbar title and passes list
 * row taps to the fragment. setTitle needs that stored fragment, so reading selectCountryView or
 * selectCurrencyView before viewCreated throws.
 */
package com.lanvolix.ruelala.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.ActivityCountryCurrencyOptionBinding
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment
import com.dortavan.common.pages.views.CountryCurrencyOptionView
import com.dortavan.common.pages.views.SelectCountryView
import com.dortavan.common.pages.views.SelectCurrencyView
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceString

class CountryCurrencyOptionViewImpl: CountryCurrencyOptionView {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before initialize or
     * viewCreated has assigned them.
     */
    private lateinit var binding: ActivityCountryCurrencyOptionBinding
    private lateinit var fragment: CountryCurrencyOptionFragment

    override fun initialize(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityCountryCurrencyOptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun viewCreated(fragment: CountryCurrencyOptionFragment){
        this.fragment = fragment

        setTitle(getResourceString(R.string.action_bar_title_country_currency))

        // Only the tapped row's position reaches the fragment; the clicked view and row id are
        // ignored.
        binding.countryCurrencyOptionsList.setOnItemClickListener { _, _, position, _ ->
            fragment.handleOptionClick(position)
        }
    }

    override val optionListView: ListView
        get() = binding.countryCurrencyOptionsList

    override fun setTitle(title: String) {
        (fragment.activity as? BaseRueActivity)?.run {
            updateActionBar(this, title)
            // All menu items are hidden on every title change, not only the first.
            hideAllMenuItems(this)
        }
    }

    /**
     * Each read has a side effect and builds a new instance: it retitles the toolbar and returns a
     * fresh view, so two reads build two views.
     */
    override val selectCountryView: SelectCountryView
        get() {
            setTitle(getResourceString(R.string.action_bar_title_shipping_destination))
            return SelectCountryViewImpl()
        }

    override val selectCurrencyView: SelectCurrencyView
        get() {
            setTitle(getResourceString(R.string.action_bar_title_currency))
            return SelectCurrencyViewImpl()
        }

    override fun showUSSelectedSnack() {
        SnackbarUtil.showSnackbar(binding.root, getResourceString(R.string.us_selected_warning))
    }

    override val adapterLayoutId: Int get() = R.layout.adapter_view_country_currency_item

}
