/*
 * Lets the user pick a currency from a searchable list backed by an activity-scoped
 * CurrencyViewModel, with layout work delegated to a SelectCurrencyView passed in through
 * newInstance. Once the view exists, the fragment builds the adapter, applies any existing
 * selection, starts observing and fetches currencies. Typing either runs a search that replaces
 * the adapter items, or clears back to the full list. A selection is stored in the view model and
 * raises a flag; the selectedCurrency observer then caches it, fetches fx rates and navigates back
 * when they arrive.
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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.vm.CurrencyViewModel
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.pages.adapters.SelectCurrencyAdapter
import com.dortavan.common.pages.adapters.SelectCurrencyAdapter.CurrencySelectedClickListener
import com.dortavan.common.pages.views.SelectCurrencyView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

class SelectCurrencyFragment : BaseFragment(), CurrencySelectedClickListener {

    private lateinit var mCurrencyViewModel: CurrencyViewModel
    private var mSource: InternationalOptionSource? = null
    private lateinit var mView: SelectCurrencyView
    /**
     * Set only by a user selection, so a selection replayed when observing starts fetches rates
     * without navigating back.
     */
    private var mNavigateBack = false
    var adapter: SelectCurrencyAdapter? = null
    /**
     * Disposing this in onDestroy also disposes the search slot added to it.
     */
    val subscription = CompositeDisposable()
    /**
     * Setting a new search disposes the previous one, so an older query's result can't overwrite a
     * newer one.
     */
    private val mSearch = SerialDisposable().also { subscription.add(it) }

    companion object {
        /**
         * mView is lateinit and used from onCreateView on, so the fragment has to be built through
         * this factory.
         */
        fun newInstance(view: SelectCurrencyView, source: InternationalOptionSource) =
            SelectCurrencyFragment().apply {
                mView = view
                mSource = source
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Activity scope shares the fetched currencies and the selection with anything else
            // using this activity's CurrencyViewModel.
            mCurrencyViewModel = ViewModelProviders.of(it).get(
                CurrencyViewModel::class.java)
        } ?: run {
            throw Exception("activity was null when binding to View Models")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return mView.initialize(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SelectCurrencyAdapter(requireContext(), mView.adapterLayout)
        adapter?.setClickListener(this)
        mView.viewCreated(this)

        // The selection is applied before observing and fetching, so the adapter already knows it
        // when items arrive.
        initializeSelected()
        initializeObserver()
        mCurrencyViewModel.fetchCurrencies()
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }
    override fun onCurrencySelected(currency: CurrencyModel) {
        mCurrencyViewModel.setSelectedCurrency(currency)
        mNavigateBack = true
    }

    fun queryCurrencies(query: String) {
        // Search runs on the io scheduler and its result is handled on the main thread; typing
        // "EU" hands "eu" and filteredCurrencies to the adapter.
        mSearch.set(mCurrencyViewModel.search(query).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                adapter?.setSearchQuery(query.lowercase())
                adapter?.setItems(mCurrencyViewModel.filteredCurrencies, true)
            })
    }

    fun clear() {
        // Dropping any pending search first keeps a late result from replacing the restored full
        // list.
        mSearch.set(null)
        // The loaded list is reused after a successful fetch; otherwise a new fetch is started and
        // the currencies observer fills the adapter.
        if (mCurrencyViewModel.currencies.value?.status == ResourceStatus.SUCCESS) {
            adapter?.setSearchQuery("")
            adapter?.setItems(mCurrencyViewModel.currencies.value?.data!!, false)
        } else {
            mCurrencyViewModel.fetchCurrencies()
        }
    }

    fun getSearchTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}

        override fun beforeTextChanged(
            text: CharSequence?, start: Int,
            count: Int, after: Int
        ) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // An empty field hides the clear button and restores the list; any other text shows it
            // and searches on every change.
            if (text == null || text.isEmpty()) {
                mView.showHideClearButton(false)
                clear()
            } else {
                mView.showHideClearButton(true)
                queryCurrencies(text.toString())
            }
        }
    }

    private fun initializeSelected() {
        // This reads the current value once, without observing, and highlights only a successful
        // selection.
        mCurrencyViewModel.selectedCurrency.value?.let {
            if (it.status == ResourceStatus.SUCCESS) {
                adapter?.setSelectedCurrency(it.data)
            }
        }
    }

    private fun initializeObserver() {
        mCurrencyViewModel.currencies.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    it.data?.let {
                        adapter?.setItems(it, false)
                    }
                }
                ResourceStatus.ERROR -> {
                    hideLoading()
                    // On error, the list falls back to the single default currency from
                    // BorderFreeCache, and the view shows the message.
                    adapter?.setItems(listOf(BorderFreeCache.defaultCurrency), false)
                    mView.showErrorMessage(it.message)
                }
                ResourceStatus.LOADING -> {
                    showLoading()
                }
                else -> {
                }
            }
        })

        // listen for currency change
        mCurrencyViewModel.selectedCurrency.observe(viewLifecycleOwner, Observer {
            if (it?.status == ResourceStatus.SUCCESS) {
                it?.data?.let { currency ->
                    BaseApplication.getInstance().borderFreeCache.currency = currency
                    showLoading()

                    // need to fetch fx rates
                    BaseApplication.getInstance().startFxRateServiceForCurrency(currency,
                        object : ResultReceiver(Handler()) {
                            // Handler() binds to the main looper, since the observer runs on the
                            // main thread, so this callback can touch the UI.
                            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                                hideLoading()
                                if (mNavigateBack) {
                                    // The flag is reset before going back, so a later rate result
                                    // won't navigate again.
                                    mNavigateBack = false
                                    activity?.onBackPressed()
                                }
                            }
                        })
                }
            }
        })
    }
}
