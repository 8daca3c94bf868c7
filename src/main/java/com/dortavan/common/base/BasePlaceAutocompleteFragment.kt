/*
 * Abstract fragment that connects an address form to place search. startPlaceAutocompleteActivity
 * opens PlaceAutocompleteActivity, and onActivityResult reads its result. A selected place id is
 * passed to the view model's fetchPlace, and a Success from placeResult is delivered to
 * onPlaceFetched. The enter-manually result calls onEnterManuallySelected instead. Subclasses
 * supply only those two callbacks, and results arrive only while the fragment's view exists.
 */
package com.dortavan.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.lanvolix.ruelala.data.ApiResult
import com.dortavan.common.address.AddressForm
import com.dortavan.common.autocomplete.PlaceAutocompleteActivity
import com.dortavan.common.autocomplete.PlaceAutocompleteViewModel

abstract class BasePlaceAutocompleteFragment : BaseFragment(), AddressForm.AddressFormListener {

    // View model backed by a Places client created from this fragment's context
    private val viewModel : PlaceAutocompleteViewModel by viewModels {
        // The factory runs on first access to viewModel, so the Places client comes from
        // requireContext(), which throws if the fragment is not attached. It ignores modelClass
        // and always builds a PlaceAutocompleteViewModel.
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val placesClient = Places.createClient(requireContext())
                return PlaceAutocompleteViewModel(placesClient) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing here ties the subscription to viewLifecycleOwner. A recreated view registers
        // afresh.
        observeLiveData()
    }

    abstract fun onPlaceFetched(place: Place)

    abstract fun onEnterManuallySelected()

    ///////////////////////////////////////////////////////////////////////////
    // BEGIN AddressFormListener interface
    ///////////////////////////////////////////////////////////////////////////

    override fun startPlaceAutocompleteActivity() {
        PlaceAutocompleteActivity.startActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass, which only logs them.
        if (requestCode == PlaceAutocompleteActivity.CUSTOM_AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                // If the PLACE_ID extra is missing, nothing is fetched. Result codes other than
                // these two, such as a cancel, are ignored.
                Activity.RESULT_OK -> {
                    // The user selected an address
                    data?.getStringExtra(PlaceAutocompleteActivity.PLACE_ID)?.let { placeId ->
                        viewModel.fetchPlace(placeId)
                    }
                }
                PlaceAutocompleteActivity.RESULT_ENTER_MANUALLY -> {
                    // The user chose to enter the address manually
                    onEnterManuallySelected()
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // END AddressFormListener interface
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // BEGIN LiveData Observers
    ///////////////////////////////////////////////////////////////////////////

    protected fun observeLiveData() {
        // Each call adds another observer, so a call beyond the one in onViewCreated would deliver
        // each result more than once. Failure and other non-Success results are dropped without
        // notice.
        viewModel.placeResult()
            .observe(viewLifecycleOwner) { result ->
                if (result is ApiResult.Success) {
                    onPlaceFetched(result.data)
                }
            }
    }

    ///////////////////////////////////////////////////////////////////////////
    // END LiveData Observers
    ///////////////////////////////////////////////////////////////////////////
}
