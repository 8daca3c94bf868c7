/*
 * Loads country information over RxJava and publishes it as a loading, error or success Resource
 * through eswInformation. It also keeps a plain list, filteredInformation, that search narrows by
 * country name. search acts only after a fetch has left a SUCCESS value. The chosen entry is held
 * in selectedInformation, and onCleared disposes the subscriptions.
 */
package com.dortavan.common.viewmodel.esw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.cache.InternationalCache
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.vm.Resource
import com.lanvolix.ruelala.data.vm.SingleLiveEvent
import com.lanvolix.ruelala.data.vm.status.ResourceStatus

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler

class ESWViewModel : ViewModel() {

    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        Logger.getInstance().logError(exception)
    }

    private val dataManager = DataManager()
    private val disposables = CompositeDisposable()
    /**
     * Single-delivery event that holds the full list; on success its data starts with
     * InternationalCache.defaultCountry.
     */
    val eswInformation = SingleLiveEvent<Resource<List<InternationalInformation>>>()
    private val _selectedInformation = MutableLiveData<InternationalInformation>()
    val selectedInformation: LiveData<InternationalInformation>
        get() = _selectedInformation

    /**
     * Not observable, so callers must read it after a fetch or a search completes; each successful
     * fetch replaces its contents.
     */
    val filteredInformation = mutableListOf<InternationalInformation>()

    fun fetchInternationalInformation() {
        // retry(3) resubscribes up to three more times before onError runs, and because
        // doOnSubscribe sits upstream of it, each attempt posts loading again.
        dataManager.getInternationalInformation()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .doOnSubscribe {
                eswInformation.postValue(Resource.loading(emptyList()))
            }
            .retry(3)
            .subscribeBy(
                onError = {
                    eswInformation.postValue(Resource.error(it.message, emptyList()))
                },
                onNext = { response ->
                    if (response.isSuccessResponse) {
                        // The default country always comes first, so a successful response with
                        // null data still gives a one-item list.
                        val list = arrayListOf<InternationalInformation>().apply {
                            add(InternationalCache.defaultCountry)
                            response.data?.let { addAll(it) }
                        }
                        filteredInformation.clear()
                        filteredInformation.addAll(list)
                        eswInformation.postValue(Resource.success(list))
                    } else
                        eswInformation.postValue(Resource.success(emptyList()))
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Filtering runs only when the Completable is subscribed. Matching is a case-insensitive
     * substring test under Locale.ROOT, so "an" keeps "Germany" and "Japan". A non-SUCCESS value
     * leaves filteredInformation untouched, and no matches leaves it empty.
     */
    fun search(query: String) = Completable.create { emitter ->
        var matches: List<InternationalInformation>? = null

        if (eswInformation.value?.status == ResourceStatus.SUCCESS) {
            matches = eswInformation.value?.data?.filter {
                it.countryName.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))
            }
            filteredInformation.clear()
            if (!matches.isNullOrEmpty()) {
                filteredInformation.addAll(matches)
            }
        }
        emitter.onComplete()
    }

    fun setSelectedInformation(internationalInformation: InternationalInformation) {
        _selectedInformation.value = internationalInformation
    }
}
