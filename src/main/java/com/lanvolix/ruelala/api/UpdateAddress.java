/*
 * Builds an address-update RPC from the fields of an Address and reports the server's reply
 * through UpdateAddressListener. The reply's result.data is read as an integer address id. A
 * non-zero id is passed to addressUpdated, while zero, a missing result or a parse failure sets a
 * generic error string and calls APIError instead.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.Address;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddress extends JsonRpcApi {
	
	public UpdateAddress(UpdateAddressListener listener, Address address) {
		super("com.ruelala.accounts.updateaddress", true, listener);
		
		// Add params
		try {
			_jsonParams.put("addressid", address.addressid);
			_jsonParams.put("firstname", address.firstname);
			_jsonParams.put("lastname", address.lastname);
			_jsonParams.put("addressline1", address.addressline1);
			_jsonParams.put("addressline2", address.addressline2);
			_jsonParams.put("city", address.city);
			_jsonParams.put("state", address.state);
			_jsonParams.put("zip", address.zip);
			_jsonParams.put("phone", address.phone);
		} catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		int addressid = 0;
		try {
			Log.d("UpdateAddress:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if (result != null) {
				// optInt yields 0 when data is absent or not numeric, which the check below treats
				// as failure.
				addressid = result.optInt("data");
			}
		} catch (Exception exp) {
			Log.v("Failed to unpack update address result.", exp.toString());
		}
		
		if (addressid != 0) {
			UpdateAddressListener listener = (UpdateAddressListener)_listener;
			listener.addressUpdated(addressid);
		} else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}

	public interface UpdateAddressListener extends JsonRpcApiListener {
		public void addressUpdated(int address);
	}

}
