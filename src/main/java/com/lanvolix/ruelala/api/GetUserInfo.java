/*
 * Retrieves the account's user info from the get-user-info method and passes result.data to
 * userInfoReceived, or reports APIError when that object is missing.
 */
package com.lanvolix.ruelala.api;

import org.json.JSONObject;

public class GetUserInfo extends JsonRpcApi {
	public interface GetUserInfoListener extends JsonRpcApi.JsonRpcApiListener {
		public void userInfoReceived(JSONObject userInfo);
	}

	public GetUserInfo(GetUserInfoListener listener) {
		super("com.ruelala.accounts.getuserinfo", true, listener);
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		JSONObject data;

		data = null;
		
		// result and data are each checked for null, so a reply lacking either ends in APIError.
		result = results.optJSONObject("result");
		if (null != result) {
			data = result.optJSONObject("data");
		}
		if (null != data) {
			GetUserInfoListener listener = (GetUserInfoListener)_listener;
			listener.userInfoReceived(data);
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}
	}
}
