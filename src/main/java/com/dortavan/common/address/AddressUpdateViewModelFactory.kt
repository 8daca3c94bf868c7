/*
 * Builds an AddressUpdateViewModel for any requested class, passing one shared DataLayerFactory,
 * which is newly created by default.
 */
package com.dortavan.common.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanvolix.ruelala.data.remote.DataLayerFactory

class AddressUpdateViewModelFactory(private val dataLayer: DataLayerFactory = DataLayerFactory())
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>) = AddressUpdateViewModel(dataLayer) as T
}
