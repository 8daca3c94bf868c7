/*
 * Holds a list of EADItem entries. Success means no errors were returned, and hasData is true for
 * any non-null list, including an empty one.
 */
package com.lanvolix.ruelala.data.remote.response

import com.lanvolix.ruelala.data.model.product.EADItem

class GetEADResponse : V3ApiResponse() {
    var data: List<EADItem>? = null
        private set


    override fun isSuccessResponse(): Boolean {
        return errorResponse == null || errorResponse!!.errors.size == 0
    }

    override fun hasData(): Boolean {
        return data != null
    }


}
