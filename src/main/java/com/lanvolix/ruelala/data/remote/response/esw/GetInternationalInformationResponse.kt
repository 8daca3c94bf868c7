/*
 * Holds a list of international information entries on top of V3ApiResponse and ties success to
 * that list having entries.
 */
package com.lanvolix.ruelala.data.remote.response.esw

import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

class GetInternationalInformationResponse : V3ApiResponse() {
    var data: List<InternationalInformation>? = null

    public override fun hasData(): Boolean {
        return this.data != null && !this.data!!.isEmpty()
    }

    /**
     * Success rests only on hasData, so a null or empty list counts as failure.
     */
    override fun isSuccessResponse(): Boolean {
        return hasData()
    }
}
