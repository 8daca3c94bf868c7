/*
 * Supplies PaymentUpdateViewModel instances to ViewModelProvider, passing in the given
 * DataLayerFactory or a new default one. Whatever class is requested, the result is cast
 * unchecked.
 */
package com.dortavan.common.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lanvolix.ruelala.data.remote.DataLayerFactory

class PaymentUpdateViewModelFactory(
    private val dataLayer: DataLayerFactory = DataLayerFactory()
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentUpdateViewModel(dataLayer) as T
}
