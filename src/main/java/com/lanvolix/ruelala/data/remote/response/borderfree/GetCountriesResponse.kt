package com.lanvolix.ruelala.data.remote.response.borderfree

import com.lanvolix.ruelala.data.model.borderfree.CountryData
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response data class for getCountries API endpoint.
 *
 * Contains list of supported countries for international shipping.
 *
 * @see CountryData for detailed field descriptions
 */
class GetCountriesResponse : V3ApiResponse() {
    var data: CountryData? = null

    /**
     * Success here means only that data was parsed, and it replaces whatever the base class would
     * report.
     */
    override fun isSuccessResponse(): Boolean {
        return hasData()
    }

    override fun hasData(): Boolean {
        return data != null
    }
}
