/*
 * Counts as successful when the error response is absent or has no errors, and always reports
 * having data.
 */
package com.lanvolix.ruelala.data.remote.response

class GetDataPrivacyResponse : V3ApiResponse() {
    override fun isSuccessResponse(): Boolean {
        return this.errorResponse == null || this.errorResponse!!.errors.size == 0
    }

    override fun hasData(): Boolean {
        return true
    }
}
