/*
 * Holds the cart item returned by an add or update call; any non-null item counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.cart.CartItemAdded;

public class AddUpdateCartResponse extends V3ApiResponse {
    public CartItemAdded data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
