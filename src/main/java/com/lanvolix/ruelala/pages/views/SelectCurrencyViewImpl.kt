/*
 * Binds the currency picker page to a SelectCurrencyFragment, which supplies the list adapter, the
 * search text watcher and the clear logic. initialize inflates the binding, and viewCreated must
 * follow. viewCreated stores the fragment, sets up the vertical list, connects the search input,
 * sets the title and attaches the clear-button click.
 */
package com.lanvolix.ruelala.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.PageSelectCurrencyBinding
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.SelectCurrencyFragment
import com.dortavan.common.pages.views.SelectCurrencyView
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceString

class SelectCurrencyViewImpl : SelectCurrencyView {
    private lateinit var binding: PageSelectCurrencyBinding
    private lateinit var mFragment: SelectCurrencyFragment

    override fun initialize(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageSelectCurrencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun viewCreated(fragment: SelectCurrencyFragment){
        mFragment = fragment

        binding.selectCurrencyList.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
        binding.selectCurrencyList.adapter = fragment.adapter
        // The watcher comes from the fragment, so it handles every change to the search text; each
        // viewCreated call adds one more watcher.
        binding.currencySearchInput.addTextChangedListener(mFragment.getSearchTextWatcher())
        updateActionBar(mFragment.mActivity, getResourceString(R.string.action_bar_title_currency))

        setupSearchClearButton()

    }

    override fun showHideClearButton(show: Boolean){
        // GONE removes the clear button from the layout instead of leaving an empty space.
        binding.currencySearchClearButton.visibility =  if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(message: String?){
        // A null message is ignored and no snackbar is shown.
        message?.run { SnackbarUtil.showSnackbar(binding.root, this) }
    }

    private fun setupSearchClearButton(){
        binding.currencySearchClearButton.setOnClickListener {
            // The text is cleared first, so the fragment's watcher sees the empty query before
            // mFragment.clear() runs.
            binding.currencySearchInput.text?.clear()
            mFragment.clear()
        }
    }

    /**
     * Row layout resource for the currency list adapter.
     */
    override val adapterLayout: Int get() = R.layout.adapter_view_select_currency
}
