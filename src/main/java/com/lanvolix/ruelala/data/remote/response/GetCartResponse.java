/*
 * Wraps the fetched cart; a non-null cart counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.cart.Cart;

public class GetCartResponse extends V3ApiResponse {
    public Cart data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
