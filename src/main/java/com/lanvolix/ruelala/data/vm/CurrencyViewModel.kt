/*
 * Loads currencies from the data layer into an observable resource, filters them for search and
 * resolves a selected currency, falling back to a fixed USD model when a lookup fails. Selecting
 * by code reuses the loaded list when it is SUCCESS and holds that code. Otherwise it fetches
 * again and picks from the new list. selectedCurrency passes through loading before success, and
 * search refills filteredCurrencies in place.
 */
package com.lanvolix.ruelala.data.vm

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class CurrencyViewModel : ViewModel() {

    private var mDataManager: DataLayer = DataLayerFactory().getDataLayer()

    private val _currencies: SingleLiveEvent<Resource<List<CurrencyModel>>> = SingleLiveEvent()
    val currencies: LiveData<Resource<List<CurrencyModel>>>
        get() = _currencies

    /**
     * This list instance is kept for the whole life of the view model; search clears and refills
     * it.
     */
    val filteredCurrencies: MutableList<CurrencyModel> = emptyList<CurrencyModel>().toMutableList()

    private val _selectedCurrency = MutableLiveData<Resource<CurrencyModel>>()
    val selectedCurrency: LiveData<Resource<CurrencyModel>> get() = _selectedCurrency

    /**
     * Fallback used by findAndSetSelectedCurrency whenever the code is not found or the fetch
     * fails. It is separate from BorderFreeCache.defaultCurrency, which is what addUsIfNotPresent
     * appends.
     */
    private val defaultCurrency = CurrencyModel("USD", "US Dollar", 2)

    fun fetchCurrencies() {
        // retry(3) resubscribes through doOnSubscribe, so a failing source posts loading up to
        // four times before the error.
        mDataManager.getCurrencies()
            .doOnSubscribe { _currencies.postValue(Resource.loading(listOf())) }
            .retry(3)
            .subscribeBy(
                onNext = {
                    if (it.isSuccessResponse() ) {
                        // The default currency is added before sorting by name, so it appears in
                        // name order.
                        val currencyList = addUsIfNotPresent(it.data!!.currencies)
                            .sortedBy { it.name }
                        _currencies.postValue(Resource.success(currencyList))
                    } else {
                        _currencies.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                    }
                },
                onError = {
                    _currencies.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                }
            )
    }

    fun setSelectedCurrency(currencyCode: String) {
        // Loading is set first, so observers see a pending selection while a fetch may run.
        _selectedCurrency.value = Resource.loading(null)
        if (_currencies.value?.status == ResourceStatus.SUCCESS) {
            _currencies.value?.data?.let {
                // Example: "EUR" present in a SUCCESS list is selected at once; "XYZ" missing
                // triggers a fresh fetch, which then falls back to the USD default.
                val currency = it.find { it.code == currencyCode }
                if (currency != null) {
                    setSelectedCurrency(currency)
                } else {
                    fetchCurrenciesAndSetSelected(currencyCode)
                }
            }
        } else {
            fetchCurrenciesAndSetSelected(currencyCode)
        }
    }

    /**
     * Overload that skips lookup and marks the given model as the successful selection.
     */
    fun setSelectedCurrency(currency: CurrencyModel) {
        _selectedCurrency.value = Resource.success(currency)
    }

    fun search(query: String): Completable = Completable.create { emitter ->
        if (currencies.value?.status == ResourceStatus.SUCCESS) {
            // Matches the query against code or name, case-insensitively, so "us" finds both "USD"
            // and "US Dollar".
            val filteredList = currencies.value?.data?.filter {
                it.code.toLowerCase().contains(query.toLowerCase())
                        || it.name.toLowerCase().contains(query.toLowerCase())
            }?.toList()
            filteredCurrencies.clear()
            filteredList?.let { filteredCurrencies.addAll(it) }
        }
        emitter.onComplete()
    }

    private fun fetchCurrenciesAndSetSelected(currencyCode: String) {
        // Unlike fetchCurrencies, this path has no retry and does not add the cached default to
        // the list. A single failure therefore goes straight to the fallback selection.
        mDataManager.getCurrencies()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .doOnSubscribe { _currencies.postValue(Resource.loading(emptyList())) }
            .subscribeBy(
                onNext = {
                    if (it.isSuccessResponse()) {
                        val currencyList = it.data!!.currencies.sortedBy { currency -> currency.name }
                        _currencies.postValue(Resource.success(currencyList))
                        // The selection is taken from the local sorted list, not read back from
                        // the posted value.
                        findAndSetSelectedCurrency(currencyCode, currencyList)
                    } else {
                        _currencies.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                        // An empty list makes the lookup miss, so the USD default is selected.
                        findAndSetSelectedCurrency(currencyCode, listOf())
                    }
                },
                onError = {
                    _currencies.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                    findAndSetSelectedCurrency(defaultCurrency.code, listOf())
                }
            )
    }

    private fun findAndSetSelectedCurrency(currencyCode: String, currencyList: List<CurrencyModel>) {
        // Takes the first model whose code matches exactly and case-sensitively, else
        // defaultCurrency.
        val currency = currencyList.find{ it.code == currencyCode} ?: defaultCurrency
        setSelectedCurrency(currency)
    }

    // Appends the cached default currency when the list lacks it
    fun addUsIfNotPresent(currencies: MutableList<CurrencyModel>): MutableList<CurrencyModel> {
        // Presence is checked by code only, so any entry with the default's code counts. The list
        // is mutated in place.
        if (currencies.find { it.code == BorderFreeCache.defaultCurrency.code } == null) {
            currencies.add(BorderFreeCache.defaultCurrency)
        }
        return currencies
    }

    @VisibleForTesting
    fun setDataManager(dataManager: DataLayer) {
        mDataManager = dataManager
    }
}
