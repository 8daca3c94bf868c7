/*
 * Holds the address being edited on a form and keeps it in sync with per-field bound data in
 * addressDataBinding. Assigning address resets the form: updateBinding settles the preferred flag,
 * snapshots a copy and pushes the values into the bound fields. Each field's data then feeds two
 * mediators: one recomputes whether every field is valid, the other writes the edit back into
 * address and reports whether it differs from the snapshot. getStateAndCity fills fields from a
 * geocoder lookup of the postal code, and updateAddress fills them from a Place and picks the next
 * field to focus.
 */
package com.dortavan.common.address

import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.Place
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.address.AddressFieldType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressViewModel(private val params: AddressViewModelParams) : ViewModel() {
    companion object {
        /**
         * Type tags matched against each Place address component's types in updateAddress.
         */
        private const val STREET_NUMBER = "street_number"
        private const val ROUTE = "route"
        private const val LOCALITY = "locality"
        private const val ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1"
        private const val POSTAL_CODE = "postal_code"
    }

    /**
     * Each assignment runs updateBinding, so the snapshot used by addressIsUpdated is retaken
     * every time a new address is set.
     */
    var address: Address = Address()
        set(value) {
            field = value
            updateBinding()
        }

    /**
     * Computed once from params: true only for a shipping address when no shipping addresses exist
     * yet.
     */
    private val isFirstShippingAddress = params.run {
        !isBillingAddress && existingShippingAddresses.isEmpty()
    }
    private var originalAddress = Address()
    private val nextFocusedFieldLiveData = MutableLiveData<AddressFieldType>()
    /**
     * The initial value is computed against the empty default address and is recomputed in
     * updateBinding.
     */
    private val addressPreferredVisibilityLiveData =
        MutableLiveData<Boolean>(isPreferredOptionVisible())
    private val isStateAndCityFetchedLiveData = MutableLiveData<Boolean>()

    val addressDataBinding = AddressViewData()
    val addressPreferredVisibility: LiveData<Boolean> = addressPreferredVisibilityLiveData
    val nextFocusedField: LiveData<AddressFieldType> = nextFocusedFieldLiveData
    val isStateAndCityFetched: LiveData<Boolean> = isStateAndCityFetchedLiveData
    /**
     * Any single field change rechecks all fields, so the value is true only when every field
     * reports isValid.
     */
    val addressIsValid = MediatorLiveData<Boolean>().apply {
        AddressFieldType.values().forEach { addressFieldType ->
            addSource(addressDataBinding.getFieldByAddressType(addressFieldType).data) {
                value = AddressFieldType.values()
                    .map { addressDataBinding.getFieldByAddressType(it) }
                    .all { addressData -> addressData.isValid() }
            }
        }
    }

    /**
     * A MediatorLiveData only listens to its sources while it is observed, so edits reach address
     * only while something observes this.
     */
    val addressIsUpdated = MediatorLiveData<Boolean>().apply {
        AddressFieldType.values().forEach { addressFieldType ->
            addSource(addressDataBinding.getFieldByAddressType(addressFieldType).data) {
                onAddressInputUpdate(addressFieldType, it)
                // Compares against the snapshot from updateBinding, so typing a field back to its
                // original text gives false again.
                value = !address.isSameAddress(originalAddress)
            }
        }
        addSource(addressDataBinding.preferred) {
            address.preferred = it
            value = !address.isSameAddress(originalAddress)
        }
    }

    init {
        // An empty permanent observer keeps addressIsValid active, so it stays current even with
        // no UI observer attached.
        addressIsValid.observeForever { }
    }

    fun checkFieldValidity() {
        AddressFieldType.values().forEach(::setFieldValidity)
    }

    fun fieldFocusChanged(addressFieldType: AddressFieldType, isNowFocused: Boolean) {
        // Trimming and validation run only when focus leaves a field, so errors do not appear
        // mid-typing.
        if (!isNowFocused) {
            cleanFinalFieldValue(addressFieldType)
            setFieldValidity(addressFieldType)
        }
    }

    /**
     * Hidden for billing addresses and the first shipping address; otherwise shown for a new
     * address (null id), or one with id "a1" and preferred false, but hidden when preferred is
     * true or the id is empty.
     */
    private fun isPreferredOptionVisible() =
        !(params.isBillingAddress || isFirstShippingAddress) &&
                (address.id == null || (address.id.isNotEmpty() && address.preferred == false))

    private fun onAddressInputUpdate(fieldType: AddressFieldType, newValue: String?) {
        address.updateAddressField(fieldType, newValue)

        addressDataBinding.getFieldByAddressType(fieldType).apply {
            if (isValid()) {
                // A valid value restores the helper string when the field has helper text;
                // otherwise it clears the error.
                helperText?.run { value = helperTextString } ?: run { fieldError.value = null }
            }
        }
    }

    private fun updateBinding() {
        // The first shipping address is forced to preferred; otherwise a null preferred becomes
        // false so comparisons see a definite value.
        if (isFirstShippingAddress) {
            address.preferred = true
        } else {
            address.preferred = address.preferred ?: false
        }

        // Keep a copy of the address to check if it's been modified
        originalAddress = Address(address)


        // The snapshot is taken before this push, so the write-back these field changes trigger
        // still compares equal.
        addressDataBinding.update(address)

        addressPreferredVisibilityLiveData.value = isPreferredOptionVisible()
    }

    private fun cleanFinalFieldValue(addressFieldType: AddressFieldType) {
        addressDataBinding.getFieldByAddressType(addressFieldType).apply {
            // State is also uppercased, so " ny " ends as "NY".
            data.value = data.value?.trim()
            if (addressFieldType == AddressFieldType.State) {
                data.value = data.value?.uppercase()
            }
        }
    }

    private fun setFieldValidity(addressFieldType: AddressFieldType) {
        addressDataBinding.getFieldByAddressType(addressFieldType).applyValidation()
    }

    /**
     * Get city and state information from zip code
     */
    fun getStateAndCity(geocoder: Geocoder) = viewModelScope.launch(CoroutineExceptionHandler { _, _ ->  }) {
        // Returns without a lookup when no postal code is set; any exception in this coroutine is
        // swallowed by the empty handler.
        val currentZipCode =
            addressDataBinding.postalCodeField.data.value ?: return@launch
        // The geocoder call blocks, so it runs on the IO dispatcher and asks for a single match.
        val addresses: List<android.location.Address> =  withContext(Dispatchers.IO) {
            geocoder.getFromLocationName("$currentZipCode, USA", 1) ?: emptyList()
        }

        if (addresses.isEmpty()) return@launch


        with(addressDataBinding) {
            // Only empty fields are filled, keeping user input; the lowercased admin area is
            // looked up in statesAbbreviations, then the country name.
            if (stateField.data.value.isNullOrEmpty()) {
                stateField.data.value = statesAbbreviations[addresses[0].adminArea
                    .lowercase()] ?: statesAbbreviations[addresses[0].countryName.lowercase()]
            }

            if (cityField.data.value.isNullOrEmpty()) {
                cityField.data.value = addresses[0].locality ?: addresses[0].subAdminArea
            }
        }
        // Set only after a match; a missing postal code or an empty result leaves it unchanged.
        isStateAndCityFetchedLiveData.value = true
    }

    fun updateAddress(place: Place) {

        // Absent components become "", so they clear the matching field rather than keep its old
        // value.
        val addressComponents = place.addressComponents?.asList() ?: emptyList()
        val streetNumber =
            addressComponents.firstOrNull { STREET_NUMBER in it.types }?.name ?: ""
        val streetName = addressComponents.firstOrNull {
            ROUTE in it.types
        }?.name ?: ""
        val city = addressComponents.firstOrNull { LOCALITY in it.types }?.name ?: ""
        // State takes shortName, the abbreviated form, while the other parts take name.
        val state = addressComponents.firstOrNull { ADMINISTRATIVE_AREA_LEVEL_1 in it.types}?.shortName ?: ""
        val zipCode = addressComponents.firstOrNull { POSTAL_CODE in it.types}?.name ?: ""

        with(addressDataBinding) {
            // Missing parts become "", so "12" and "Main St" give "12 Main St", and a route with
            // no number gives "Main St" once trimmed.
            addressLine1Field.data.value = "$streetNumber $streetName".trim()
            postalCodeField.data.value = zipCode
            cityField.data.value = city
            stateField.data.value = state
        }



        // Focus the first empty field, falling back to the first address line
        when {
            addressDataBinding.addressLine2Field.data.value.isNullOrEmpty() -> nextFocusedFieldLiveData.value = AddressFieldType.AddressLine2
            addressDataBinding.phoneNumberField.data.value.isNullOrEmpty() -> nextFocusedFieldLiveData.value = AddressFieldType.PhoneNumber
            addressDataBinding.firstNameField.data.value.isNullOrEmpty() -> nextFocusedFieldLiveData.value = AddressFieldType.FirstName
            addressDataBinding.lastNameField.data.value.isNullOrEmpty() -> nextFocusedFieldLiveData.value = AddressFieldType.LastName
            else -> nextFocusedFieldLiveData.value = AddressFieldType.AddressLine1
        }
    }

}
