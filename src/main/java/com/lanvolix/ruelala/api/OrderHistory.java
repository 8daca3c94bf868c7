/*
 * Fetches the order list, with no params of its own, and hands the result.data array to the
 * listener.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistory extends JsonRpcApi 
{
	
	public interface OrderHistoryListener extends JsonRpcApiListener
	{
		public void orderHistoryReceived(JSONArray lookbooks);
	}

	
	public OrderHistory(OrderHistoryListener inListener) 
	{
		super("com.ruelala.accounts.orderhistory",true, inListener);
	}


	/**
	 * Any failure, including a null results object caught at the log call, leaves array null and
	 * falls to APIError. The listener is cast only on success.
	 */
	public void dataReceived(JSONObject results)
	{
		JSONArray array = null;
		
		try
		{
			Log.d("OrderHistory:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if ( result != null)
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
			OrderHistoryListener l = (OrderHistoryListener)_listener;
			l.orderHistoryReceived(array);
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}

}
