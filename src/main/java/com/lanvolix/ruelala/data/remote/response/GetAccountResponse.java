/*
 * Wraps the account returned by the get-account call; any non-null account counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.member.Account;

public class GetAccountResponse extends V3ApiResponse {
	public Account data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
