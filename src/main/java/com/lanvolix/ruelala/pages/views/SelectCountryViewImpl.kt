/*
 * Binds the shipping-destination country picker page to a SelectCountryFragment. The fragment
 * supplies both adapters, the search text watcher and the clear logic; this class only wires views
 * to them. Call initialize first to inflate the binding. viewCreated then sets up the short and
 * full lists, connects the search input, sets the title and attaches the clear-button click. Later
 * the fragment calls showHidePopular and showHideClearButton to switch sections on and off.
 */
package com.lanvolix.ruelala.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.PageSelectCountryBinding
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.SelectCountryFragment
import com.dortavan.common.pages.views.SelectCountryView
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceString

class SelectCountryViewImpl : SelectCountryView {
    private lateinit var binding: PageSelectCountryBinding
    private lateinit var mFragment: SelectCountryFragment

    override fun initialize(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageSelectCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun viewCreated(fragment: SelectCountryFragment){
        mFragment = fragment

        // Each list gets its own vertical, non-reversed layout manager, because a RecyclerView
        // cannot share one.
        binding.shortCountryList.layoutManager = LinearLayoutManager(mFragment.context, LinearLayoutManager.VERTICAL, false)
        binding.allCountryList.layoutManager = LinearLayoutManager(mFragment.context, LinearLayoutManager.VERTICAL, false)

        binding.shortCountryList.isNestedScrollingEnabled = false
        binding.allCountryList.isNestedScrollingEnabled = false

        // Adapters come from the fragment, so the fragment owns the data and its filtering; this
        // view only attaches them.
        binding.shortCountryList.adapter = fragment.shortListAdapter
        binding.allCountryList.adapter = fragment.allCountryAdapter

        // Each call to viewCreated adds one more listener, so calling it twice makes the fragment
        // get every text change twice.
        binding.countrySearchInput.addTextChangedListener(mFragment.searchTextWatcher)

        updateActionBar(mFragment.mActivity, getResourceString(R.string.action_bar_title_shipping_destination))

        setupClearButton()
    }

    override fun showHidePopular(show: Boolean){
        // GONE rather than INVISIBLE, so the hidden divider and short list take no space and the
        // full list moves up.
        val visibilityValue = if (show) View.VISIBLE else View.GONE
        binding.allCountriesDivider.visibility = visibilityValue
        binding.shortCountryList.visibility = visibilityValue
    }

    override fun showHideClearButton(show: Boolean){
        binding.countryClearButton.visibility =  if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(message: String?){
        // A null message shows no snackbar.
        message?.run { SnackbarUtil.showSnackbar(binding.root, this) }
    }

    private fun setupClearButton(){
        binding.countryClearButton.setOnClickListener {
            // Clearing the text fires the watcher added in viewCreated right away, before
            // mFragment.clear() runs.
            binding.countrySearchInput.text?.clear()
            mFragment.clear()
        }
    }

    override val adapterLayout: Int get() = R.layout.adapter_view_select_country
}
