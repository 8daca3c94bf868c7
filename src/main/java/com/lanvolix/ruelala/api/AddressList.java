/*
 * Fetches the current user's saved addresses from the accounts addresses method. The only
 * parameter is the user id from the authentication singleton. dataReceived passes the result.data
 * array to addressListReceived, or sets the shared error text and calls APIError when the array is
 * missing.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressList extends JsonRpcApi {
	public interface AddressListListener extends JsonRpcApi.JsonRpcApiListener {
		public void addressListReceived(JSONArray addresses);
	}

	public AddressList(AddressListListener listener) {
		super("com.ruelala.accounts.addresses", true, listener);
		try {
			AuthenticationManager am = AuthenticationManager.getDefaultManager();
			_jsonParams.put("userid", am.getUserID());
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		JSONArray addresses;
		addresses = null;
		try {
			Log.d("AddressList:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				addresses = result.optJSONArray("data");
			}			
		}
		catch (Exception exp)	{
			exp.toString();
		}

		// An empty array still counts as success; only a missing or non-array data field is
		// treated as an error.
		if (null != addresses) {
			AddressListListener listener = (AddressListListener)_listener;
			listener.addressListReceived(addresses);
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}
	}
}
