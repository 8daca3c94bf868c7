/*
 * Creates PaymentMethodListViewModel for ViewModelProvider, passing the shared payment state and
 * store along with a data layer.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.store.Store

class PaymentMethodListViewModelFactory(
    private val dataLayer: DataLayerFactory,
    private val paymentState: PaymentSupportState,
    private val store: Store
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always builds this view model, reading the data layer anew on each
     * call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val dataLayerInstance = dataLayer.dataLayer
        return PaymentMethodListViewModel(dataLayerInstance, paymentState, store) as T
    }
}
