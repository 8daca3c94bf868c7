/*
 * Places an order for the current user, sending only the user id, and passes the result.data
 * object to the listener as the order.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrder extends JsonRpcApi 
{
	public interface PlaceOrderListener extends JsonRpcApiListener
	{
		public void orderPlaced(JSONObject order);
	}
	
	public PlaceOrder(PlaceOrderListener inListener) 
	{
		super("com.ruelala.checkout.placeorder",true, inListener);

		try {
			// If the manager has a user id at send time, execThread puts it again under the same
			// key.
			_jsonParams.put("userid", AuthenticationManager.getDefaultManager().getUserID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void dataReceived(JSONObject results)
	{
		JSONObject orderdetailObject = null;
		
		try
		{
			Log.d("PlaceOrder:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if ( result != null)
				orderdetailObject = result.optJSONObject("data");
			
		}
		catch ( Exception exp )
		{
			exp.toString();
		}
		
		if ( orderdetailObject != null)
		{
			PlaceOrderListener l = (PlaceOrderListener)_listener;
			l.orderPlaced(orderdetailObject);
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}
}
