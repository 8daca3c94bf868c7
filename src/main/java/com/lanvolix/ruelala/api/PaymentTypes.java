/*
 * Fetches the user's payment types, sending the user id, and passes the result.data array to the
 * listener.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTypes extends JsonRpcApi {
	
	public interface PaymentTypesListener extends JsonRpcApiListener
	{
		public void paymentTypesReceived(JSONArray paymentTypes);
	}

	public PaymentTypes(PaymentTypesListener inListener) 
	{
		super("com.ruelala.accounts.paymenttypes",true, inListener);
		
		try {
			// Set at construction. If the manager has a user id when execThread runs, that later
			// value replaces this one.
			_jsonParams.put("userid", AuthenticationManager.getDefaultManager().getUserID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results)
	{
		JSONArray array = null;
		
		try
		{
			Log.d("PaymentTypes:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if ( result != null )
			{
				array = result.optJSONArray("data");
			}
		}
		catch ( Exception exp )
		{
			exp.toString();
		}
		
		if ( array != null)
		{
			PaymentTypesListener l = (PaymentTypesListener)_listener;
			l.paymentTypesReceived(array);
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}

}
