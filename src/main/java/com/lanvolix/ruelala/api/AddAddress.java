/*
 * Sends an address to the accounts add-address JSON-RPC method and reports the outcome to a
 * listener. The constructor copies each Address field into the inherited request parameters.
 * dataReceived reads result.data as an integer id: a non-zero id calls addressAdded, and anything
 * else sets the shared error text and calls APIError.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.Address;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddress extends JsonRpcApi {
	
	/**
	 * Called only for a successful add; failures arrive through the inherited APIError method.
	 */
	public interface AddAddressListener extends JsonRpcApi.JsonRpcApiListener {
		public void addressAdded(int addressid);
	}

	public AddAddress(AddAddressListener listener, Address address) {
		super("com.ruelala.accounts.addaddress", true, listener);
		try {
			_jsonParams.put("firstname", address.firstname);
			_jsonParams.put("lastname", address.lastname);
			_jsonParams.put("addressline1", address.addressline1);
			_jsonParams.put("addressline2", address.addressline2);
			_jsonParams.put("city", address.city);
			_jsonParams.put("state", address.state);
			_jsonParams.put("zip", address.zip);
			_jsonParams.put("phone", address.phone);
			Log.v("AddAddress:JSONParams",_jsonParams.toString(4));
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}
				
	}
	
	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		int addressid;

		// Zero marks failure. A missing result, missing or non-numeric data (optInt gives 0) or a
		// parse exception all leave it at 0, which routes to APIError.
		addressid = 0;
		try {
			Log.d("AddAddress:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				addressid = result.optInt("data");
			}
		}
		catch (Exception exp)	{
			Log.v("Failed to unpack add address result.",exp.toString());			
		}
		if (0 != addressid) {
			AddAddressListener listener = (AddAddressListener)_listener;
			listener.addressAdded(addressid);
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}
}
