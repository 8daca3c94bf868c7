package com.lanvolix.ruelala.data.remote.response.borderfree

import com.lanvolix.ruelala.data.model.borderfree.CurrencyData
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response data class for getCurrencies API endpoint.
 *
 * Contains list of supported currencies with their codes, symbols, and decimal places.
 *
 * @see CurrencyData for detailed field descriptions
 */
class GetCurrenciesResponse : V3ApiResponse() {
    var data: CurrencyData? = null

    /**
     * Overrides the base success check, so a response counts as successful exactly when a currency
     * payload was parsed.
     */
    override fun isSuccessResponse(): Boolean {
        return hasData()
    }

    override fun hasData(): Boolean {
        return data != null
    }
}
