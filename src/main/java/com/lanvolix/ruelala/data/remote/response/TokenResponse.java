/*
 * Wraps a client token for payments; a non-null token counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.payments.ClientToken;

public class TokenResponse extends V3ApiResponse {
	public ClientToken data;

    @Override
    public boolean hasData() {
        return this.data != null;
    }
}
