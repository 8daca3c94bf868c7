/*
 * Runs a country picker screen that fills a short list and a full list from an activity-scoped
 * country view model, and filters the full list as the user types. Picking a country stores it in
 * both view models and the app cache, and shows a waiting screen. The currency observer then
 * starts the FX rate service and goes back once that service replies. The fragment must be built
 * through newInstance, because the view and source are set only there. One composite disposable
 * owns the search subscription and is disposed in onDestroy.
 */
package com.dortavan.common.pages.fragments

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.vm.CountryViewModel
import com.lanvolix.ruelala.data.vm.CurrencyViewModel
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.pages.adapters.SelectCountryAdapter
import com.dortavan.common.pages.views.SelectCountryView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class SelectCountryFragment : BaseFragment(), SelectCountryAdapter.CountrySelectedClickListener {
    private val mCountryViewModel: CountryViewModel by activityViewModels()
    private val mCurrencyViewModel: CurrencyViewModel by activityViewModels()
    var shortListAdapter: SelectCountryAdapter?= null
    var allCountryAdapter: SelectCountryAdapter?= null
    val subscription = CompositeDisposable()
    /**
     * Setting a new search disposes the previous one, so only the latest query can update the
     * list; being inside subscription, it is also disposed with the fragment.
     */
    private val searchDisposable = SerialDisposable().also { subscription.add(it) }
    private lateinit var mView: SelectCountryView
    private lateinit var mSource: InternationalOptionSource
    /**
     * Set only by onCountrySelected; it tells the currency observer to start the FX rate service
     * and leave the screen instead of just hiding the loader.
     */
    var navigateBack = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // mView is lateinit and set only in newInstance, so an instance created any other way
        // throws here.
        return mView.initialize(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shortListAdapter = SelectCountryAdapter(requireContext(), mView.adapterLayout)
        allCountryAdapter = SelectCountryAdapter(requireContext(), mView.adapterLayout)
        shortListAdapter?.setClickListener(this)
        allCountryAdapter?.setClickListener(this)
        // The selection is applied before the observers so the first list delivered already
        // highlights the cached country.
        initializeSelected()
        initializeObserver()

        mView.viewCreated(this)
        // Observers are registered above, so each loading, success or error status this fetch
        // posts is handled.
        mCountryViewModel.fetchCountries()
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    override fun onCountrySelected(country: Country) {
        // Set before the currency is selected so the currency observer, reacting to that
        // selection, knows to navigate back.
        navigateBack = true
        mActivity.navigationManager.pushWaitingFragment()
        mCountryViewModel.setSelectedCountry(country)
        mCurrencyViewModel.setSelectedCurrency(country.currencyCode)
        // This cached country is what initializeSelected highlights the next time the screen
        // opens.
        BaseApplication.instance.borderFreeCache.country = country
    }

    /* Search */
    val searchTextWatcher: TextWatcher
        get() = object : TextWatcher {
            // The getter builds a new watcher on every read; empty text restores the unfiltered
            // lists, any other text runs a search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    clear()
                    mView.showHideClearButton(false)
                } else {
                    queryCountries(s.toString())
                    mView.showHideClearButton(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }

    fun queryCountries(query: String) {
        searchDisposable.set(
            mCountryViewModel.search(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The emitted value is not used; the full list is refilled from filteredCountries
                // once the search emits.
                mView.showHidePopular(false)
                // The query is lowercased with the default locale, so "FRA" is passed as "fra".
                allCountryAdapter?.setSearchQuery(query.lowercase(Locale.getDefault()))
                allCountryAdapter?.setItems(mCountryViewModel.filteredCountries)
            })
    }

    /**
     * Update UI to clear the list of search results
     */
    fun clear() {
        // Setting null disposes any running search so a late result cannot overwrite the restored
        // lists.
        searchDisposable.set(null)
        mView.showHidePopular(true)
        val countries  = mCountryViewModel.countries.value
        // Without a successful load there is nothing to restore, so it refetches and lets the
        // countries observer fill both lists.
        if(countries?.status == ResourceStatus.SUCCESS){
            shortListAdapter?.setItems(mCountryViewModel.countries.value?.data!!, true)
            allCountryAdapter?.setSearchQuery("")
            allCountryAdapter?.setItems(mCountryViewModel.countries.value?.data!!)
        } else {
            mCountryViewModel.fetchCountries()
        }
    }

    /**
     * Handler to let the UI know which country is selected (highlights the selected country)
     */
    private fun initializeSelected() {
        val country = BaseApplication.instance.borderFreeCache.country
        shortListAdapter?.setSelectedCountry(country)
        allCountryAdapter?.setSelectedCountry(country)
    }

    /**
     * Observe the country list and the selected currency
     */
        private fun initializeObserver() {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
            mCountryViewModel.countries.observe(viewLifecycleOwner) { responseResource ->
                responseResource ?: return@observe
                when (responseResource.status) {
                    ResourceStatus.SUCCESS -> {
                        hideLoading()
                        val response = responseResource.data ?: return@observe
                        shortListAdapter?.setItems(response, true)
                        allCountryAdapter?.setItems(response)
                    }
                    ResourceStatus.ERROR -> {
                        hideLoading()
                        // On error the short list falls back to the single default country while
                        // the full list keeps its earlier items.
                        shortListAdapter?.setItems(listOf(BorderFreeCache.defaultCountry), true)
                        mView.showErrorMessage(responseResource.message)
                    }
                    ResourceStatus.LOADING -> showLoading()
                    else -> {}
                }
            }
            mCurrencyViewModel.selectedCurrency.observe(viewLifecycleOwner) { responseResource ->
                responseResource ?: return@observe
                when (responseResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = responseResource.data ?: return@observe
                        BaseApplication.instance.borderFreeCache.currency = response
                        if (navigateBack) {
                            // Handler() takes the looper of the thread running this observer, so
                            // the reply is handled there; any result code hides the loader and
                            // goes back.
                            BaseApplication.instance.startFxRateServiceForCurrency(response, object :
                                ResultReceiver(Handler()) {
                                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                                    hideLoading()
                                    // If the fragment is no longer attached, activity is null and
                                    // no navigation happens.
                                    activity?.onBackPressed()
                                }
                            })
                        }else{
                            hideLoading()
                        }
                    }
                    ResourceStatus.ERROR -> {
                        hideLoading()
                        mView.showErrorMessage(responseResource.message)
                    }
                    ResourceStatus.LOADING -> showLoading()
                    else -> {}
                }
            }

        }

    companion object {
        fun newInstance(view: SelectCountryView, source: InternationalOptionSource): SelectCountryFragment {
            val fragment = SelectCountryFragment()
            // The view and source are set as plain fields, not arguments, so they are not restored
            // if the system recreates the fragment.
            fragment.mView = view
            fragment.mSource = source
            return fragment
        }
    }
}
