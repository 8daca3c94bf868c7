/*
 * Loads the country list from the data layer into an observable resource, filters it for search
 * and tracks the chosen country. fetchCountries has to run first, because search acts only once
 * countries holds a SUCCESS value. search writes its matches into filteredCountries, which callers
 * read after the returned Completable completes.
 */
package com.lanvolix.ruelala.data.vm

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class CountryViewModel : ViewModel() {

    /**
     * Replaceable through setDataManager so tests can supply their own DataLayer.
     */
    private var mDataManager: DataLayer = DataLayerFactory().getDataLayer()

    private val _countries: SingleLiveEvent<Resource<List<Country>>> = SingleLiveEvent()
    val countries: LiveData<Resource<List<Country>>>
        get() = _countries

    /**
     * Callers keep this same list instance; search clears and refills it.
     */
    val filteredCountries: MutableList<Country> = mutableListOf()

    private val _selectedCountry = MutableLiveData<Country>()
    val selectedCountry: LiveData<Country> get() = _selectedCountry

    fun fetchCountries() {
        // doOnSubscribe sits before retry(3), so each resubscription after an error posts loading
        // again. That gives up to four loading posts before onError posts the error. postValue
        // lets results arrive from a background thread.
        mDataManager.getCountries()
                .compose(SchedulerTransformer.applyIOSchedulers())
                .doOnSubscribe { _countries.postValue(Resource.loading(listOf())) }
                .retry(3)
                .subscribeBy(
                        onNext = {
                            if (it.isSuccessResponse()) {
                                // The default US entry is added before sorting by countryName, so
                                // it lands in alphabetical place rather than at the end.
                                val countryList = addUsIfNotPresent(it.data!!.countries)
                                        .sortedBy { it.countryName }
                                _countries.postValue(Resource.success(countryList))
                            } else {
                                _countries.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                            }
                        },
                        onError = {
                            _countries.postValue(Resource.error("Sorry, something went wrong. Please try again later, or choose to ship to US.", null))
                        }
                )
    }

    fun search(query: String): Completable = Completable.create { emitter ->
        if (countries.value?.status == ResourceStatus.SUCCESS) {
            // Matching is a case-insensitive substring check: the query "un" keeps both "United
            // States" and "Tunisia". If countries is not SUCCESS, filteredCountries is left as it
            // was.
            val filteredList = countries.value?.data?.filter {
                it.countryName.toLowerCase().contains(query.toLowerCase())
            }?.toList()
            filteredCountries.clear()
            filteredList?.let { filteredCountries.addAll(it) }
        }
        emitter.onComplete()
    }

    fun setSelectedCountry(country: Country) {
        // Uses setValue, so it must be called on the main thread, as LiveData requires.
        _selectedCountry.value = country
    }

    // Appends the default US country when the list has none
    fun addUsIfNotPresent(countries: MutableList<Country>): MutableList<Country> {
        // Mutates and returns the caller's own list; an empty list gets only the default entry.
        if (countries.find { it.isUSA() } == null) {
            countries.add(BorderFreeCache.defaultCountry)
        }
        return countries
    }

    @VisibleForTesting
    fun setDataManager(dataManager: DataLayer) {
        mDataManager = dataManager
    }
}
