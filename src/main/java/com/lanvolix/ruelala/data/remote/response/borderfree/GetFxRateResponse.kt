package com.lanvolix.ruelala.data.remote.response.borderfree

import com.lanvolix.ruelala.data.model.borderfree.FxRateData
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response data class for getFxRate API endpoint.
 *
 * Contains FX rate details between two currencies.
 *
 * @see FxRateData for detailed field descriptions
 */
class GetFxRateResponse : V3ApiResponse() {
    var data: FxRateData? = null

    /**
     * Success depends only on whether rate data was parsed, not on any check in the base class.
     */
    override fun isSuccessResponse(): Boolean {
        return hasData()
    }

    override fun hasData(): Boolean {
        return data != null
    }
}
