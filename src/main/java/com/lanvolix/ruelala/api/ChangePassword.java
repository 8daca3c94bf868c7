/*
 * Asks the accounts change-password method to replace the current password with a new one. Success
 * is recognised only when result.data equals "SUCCESS" in any letter case, which calls
 * passwordChanged. Every other reply, including one with no result, becomes an APIError with the
 * shared error message.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends JsonRpcApi {
	public interface ChangePasswordListener extends JsonRpcApi.JsonRpcApiListener {
		public void passwordChanged();
	}

	/**
	 * Only the two passwords are sent; unlike the cart and address requests, no user id is added
	 * here.
	 */
	public ChangePassword(ChangePasswordListener listener, String currentPassword, String newPassword) {
		super("com.ruelala.accounts.changepassword", true, listener);
		try {
			_jsonParams.put("currentpassword", currentPassword);
			_jsonParams.put("newpassword", newPassword);
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}

	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		String data;
		boolean success;
		
		success = false;
		try {
			Log.d("ChangePassword:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				data = result.optString("data");
				if (null != data && "SUCCESS".equalsIgnoreCase(data)) {
					success = true;
				}
			}
		}
		catch (Exception exp)	{
			Log.v("Failed to unpack add change password result.",exp.toString());			
		}
		if (success) {
			ChangePasswordListener listener = (ChangePasswordListener)_listener;
			listener.passwordChanged();
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}
	}
	
}
