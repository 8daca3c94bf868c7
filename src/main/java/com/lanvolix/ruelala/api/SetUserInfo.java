/*
 * Sends the user's first name, last name and email as the parameters of one account RPC call, then
 * reports the outcome to a SetUserInfoListener. The reply counts as success only when its result
 * object carries a data value matching "SUCCESS"; anything else sets a generic error string and
 * goes to APIError.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserInfo extends JsonRpcApi {
	
	public SetUserInfo(SetUserInfoListener listener, String firstname,String lastname,String email) {
		super("com.ruelala.accounts.setuserinfo", true, listener);
		
		// Add params
		try {
			_jsonParams.put("firstname", firstname);
			_jsonParams.put("lastname", lastname);
			_jsonParams.put("email", email);
			// A JSONException is only printed, so the call still goes ahead with whatever
			// parameters were added before it.
			Log.v("SetUserInfo:JSONParams",_jsonParams.toString(4));
		} catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		boolean success = false;
		try {
			Log.d("SetUserInfo:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if (result != null) {
				// Case is ignored, so "success" also passes; a missing data field gives an empty
				// string and fails.
				success = "SUCCESS".equalsIgnoreCase(result.optString("data"));
			}
		} catch (Exception exp) {
			Log.v("Failed to unpack set user info result.", exp.toString());
		}
		
		if (success) {
			SetUserInfoListener listener = (SetUserInfoListener)_listener;
			listener.userInfoSet();
		} else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}

	public interface SetUserInfoListener extends JsonRpcApiListener {
		public void userInfoSet();
	}

}
