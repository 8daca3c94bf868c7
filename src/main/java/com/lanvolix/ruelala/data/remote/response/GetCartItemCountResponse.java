/*
 * Wraps the cart item count; any non-null count object counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.cart.CartItemCount;

public class GetCartItemCountResponse extends V3ApiResponse {
    public CartItemCount data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
