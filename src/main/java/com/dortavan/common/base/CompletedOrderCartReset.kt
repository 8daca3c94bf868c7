/*
 * Clears the member's cart after an order completes, then refreshes the cached member account
 * details.
 */
package com.dortavan.common.base

import com.lanvolix.ruelala.data.model.order.CompletedOrder
import com.dortavan.common.delegate.DataStoreManager

private object CompletedOrderCartReset : (CompletedOrder) -> Unit {
    override fun invoke(_order: CompletedOrder) {
        // With no member set, the cart clear is skipped, but the refresh below still runs.
        BaseApplication.member?.clearCart()
        // update app cached memberAccountDetails after cart is cleaned
        DataStoreManager.refreshMemberAccountDetails(null)
    }
}
