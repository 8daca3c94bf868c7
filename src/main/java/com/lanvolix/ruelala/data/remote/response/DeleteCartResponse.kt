/*
 * Delete-cart response. hasData is true exactly when the privately settable data payload is
 * non-null, whatever its item count.
 */
package com.lanvolix.ruelala.data.remote.response

class DeleteCartResponse : V3ApiResponse() {
    var data: DeleteCartData? = null
        private set

    override fun hasData(): Boolean {
        return this.data != null
    }

    inner class DeleteCartData(val items: List<Any>, val quantity: Int, val originalSubtotal: Int)
}
