/*
 * Requests one order's detail by its id and passes the result.data object to the listener, or
 * reports APIError when that object is absent.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail extends JsonRpcApi 
{
	private long _orderID;
	
	public interface OrderDetailListener extends JsonRpcApiListener
	{
		public void orderDetailReceived(JSONObject orderDetail);
	}
	
	public OrderDetail(long orderid, OrderDetailListener inListener) 
	{
		super("com.ruelala.accounts.orderdetail",true, inListener);

		_orderID = orderid;
		
		try {
			_jsonParams.put("orderid", _orderID);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null results throws at the log call and is caught. Data that is not an object also yields
	 * null through optJSONObject, so both cases reach APIError.
	 */
	public void dataReceived(JSONObject results) 
	{
		JSONObject orderdetail = null;
		
		try
		{
			Log.d("OrderDetail",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if ( result != null)
			{
				orderdetail = result.optJSONObject("data");
			}
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
		
		OrderDetailListener l = (OrderDetailListener)_listener;
		
		if ( orderdetail != null)
			l.orderDetailReceived(orderdetail);
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}

}
