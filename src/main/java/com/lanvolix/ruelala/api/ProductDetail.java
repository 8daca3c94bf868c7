/*
 * Asks for one product by event id and style number, with viewall always false, and passes
 * result.data to the listener.
 */
package com.lanvolix.ruelala.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail extends JsonRpcApi {

	/**
	 * Used only to build the params in the constructor.
	 */
	private long _eventID;
	private long _styleNumber;

	
	public interface ProductDetailListener extends JsonRpcApiListener
	{
		public void ProducDetailReceived(JSONObject productDetail);
	}
	
	public ProductDetail(long styleNumber, long eventId, ProductDetailListener inListener) 
	{
		super("com.ruelala.shop.productdetail",false, inListener);
		
		_eventID = eventId;
		_styleNumber = styleNumber;
		
		try
		{
			_jsonParams.put("eventid", _eventID);
			_jsonParams.put("stylenumber", _styleNumber);
			_jsonParams.put("viewall", false);
		}
		catch ( JSONException exp )
		{
			exp.printStackTrace();
		}
	}
	
	/**
	 * Nothing is logged here. A null results throws at optJSONObject and is caught; like a missing
	 * result or data object, it ends in APIError.
	 */
	public void dataReceived(JSONObject results)
	{
		JSONObject productDetail = null;
		
		try
		{
			JSONObject result = results.optJSONObject("result");
			JSONObject data = null;
			if ( result != null)
			{
				data = result.optJSONObject("data");
			}
			if ( data != null)
			{
				productDetail = data;
			}
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
		
		ProductDetailListener l = (ProductDetailListener)_listener;
		
		if ( productDetail != null )
		{
			l.ProducDetailReceived(productDetail);
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}
	
}
