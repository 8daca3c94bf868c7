/*
 * Wraps a PlacesClient so a screen can search US street addresses and then load one chosen place.
 * search and fetchPlace each launch a coroutine in viewModelScope, await the Places task, and post
 * ApiResult.Success to their own LiveData. A matching CoroutineExceptionHandler posts
 * ApiResult.Failure to that same LiveData instead. Observers read the two streams through
 * searchResults and placeResult, and the two flows share nothing beyond the client and the field
 * list.
 */
package com.dortavan.common.autocomplete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanvolix.ruelala.data.ApiResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class PlaceAutocompleteViewModel(private val placesClient: PlacesClient) : ViewModel() {

    /**
     * Only name, address and address components are requested, so the fetched Place carries just
     * these three fields.
     */
    private var fields: List<Place.Field> = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS)


    private val _searchResults = MutableLiveData<ApiResult<List<AutocompletePrediction>>>()

    private val searchErrorHandler = CoroutineExceptionHandler { _, exception ->
        _searchResults.value = ApiResult.Failure(exception)
    }


    private val _placeResult = MutableLiveData<ApiResult<Place>>()

    private val placeErrorHandler = CoroutineExceptionHandler { _, exception ->
        _placeResult.value = ApiResult.Failure(exception)
    }


    fun search(text: CharSequence?) = viewModelScope.launch(searchErrorHandler) {

            // A null query ends the coroutine without posting anything, so observers keep the last
            // result.
            text ?: return@launch

            // A fresh token on every call starts a new autocomplete session each time, one not
            // tied to any later fetchPlace request.
            val token = AutocompleteSessionToken.newInstance()

            val request =
                FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setCountries("US")
                    .setSessionToken(token)
                    .setQuery(text.toString())
                    .build()

            val task = placesClient.findAutocompletePredictions(request)


            // viewModelScope runs on the main thread, so setting value directly here is allowed.
            task.await().also { response ->
                _searchResults.value = ApiResult.Success(response.autocompletePredictions)
            }
        }


    fun fetchPlace(placeId: String) {
        viewModelScope.launch(placeErrorHandler) {

            val request = FetchPlaceRequest.newInstance(placeId, fields)
            val task = placesClient.fetchPlace(request)

            task.await().also {
                _placeResult.value = ApiResult.Success(it.place)
            }
        }
    }

    fun searchResults(): LiveData<ApiResult<List<AutocompletePrediction>>> {
        return this._searchResults
    }

    fun placeResult(): LiveData<ApiResult<Place>> {
        return this._placeResult
    }
}
