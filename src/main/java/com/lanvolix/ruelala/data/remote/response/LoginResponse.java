/*
 * Login reply that succeeds and has data only when both userId and rue1AppId are set; data starts
 * as an empty LoginData.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.login.LoginData;

public class LoginResponse extends V3ApiResponse {
	public LoginData data = new LoginData();

    @Override
	public boolean isSuccessResponse() {
		return (data.userId != null && data.rue1AppId != null);
	}

	@Override
	public boolean hasData() {
		return (data.userId != null && data.rue1AppId != null);
	}

}
