/*
 * Loads an event's products in one of two modes: by event id alone, or by event id and style
 * number under the ordered-items method. The reply's data object supplies products, child events,
 * facets, banner text and two flags. The listener then receives either a product list, multibrand
 * child events, or an APIError when neither array is present.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductList extends JsonRpcApi 
{
	private long _eventID;
	/**
	 * Stays -1 when the event-only constructor is used.
	 */
	private long _styleNumber = -1;
	private boolean _isForLiveStream = false;

	
	public interface ProductListListener extends JsonRpcApiListener
	{
		public void ProductListReceived(long eventID, JSONArray productList, JSONArray childEvents, JSONObject facets, String eventBannerText, boolean showsizeselector, boolean experience);
		public void MultibrandEventsReceived(JSONArray eventList, boolean experience);
	}
	
	/**
	 * Uses a different method name and adds styleNumber; isForLiveStream decides which array is
	 * read from the reply.
	 */
	public ProductList(long inEventID, long inStyleNumber, ProductListListener inListener, boolean isForLiveStream) 
	{
		super("com.ruelala.shop.ordereditemslist",false, inListener);
		
		_eventID = inEventID;
		_styleNumber = inStyleNumber;
		_isForLiveStream = isForLiveStream;
		
		try
		{
			_jsonParams.put("eventid", _eventID);
			_jsonParams.put("styleNumber", _styleNumber);
		}
		catch ( JSONException exp )
		{
			exp.printStackTrace();
		}
	}
	
	/**
	 * Leaves _isForLiveStream false, so the reply's products array is used.
	 */
	public ProductList(long inEventID, ProductListListener inListener) 
	{
		super("com.ruelala.shop.productlist",false, inListener);
		
		_eventID = inEventID;

		
		try
		{
			_jsonParams.put("eventid", _eventID);
		}
		catch ( JSONException exp )
		{
			exp.printStackTrace();
		}
	}

	
	
	@Override
	public void dataReceived(JSONObject results) 
	{
		JSONArray productList = null;
		JSONArray childevents = null;
		JSONObject facets = null;
		// These defaults stand when data is absent; optString and optBoolean also return "" and
		// false for missing keys.
		String bannerText = "";
		boolean showsizeselector = false;
		boolean experience = false;
		
		try
		{
			Log.d("ProductList",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			
			JSONObject data = null;
			if ( result != null)
			{
				data = result.optJSONObject("data");
			}
			if ( data != null)
			{
				productList = data.optJSONArray("products");
				childevents = data.optJSONArray("childevents");
				facets = data.optJSONObject("facets");
				bannerText = data.optString("eventbannertext");
				showsizeselector = data.optBoolean("showsizeselector");
				
				experience = data.optBoolean("experience");
				
				// In live-stream mode orderedItems replaces products, and a missing orderedItems
				// sets productList to null.
				if ( _isForLiveStream)
					productList = data.optJSONArray("orderedItems");
				
			}
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
		
		ProductListListener l = (ProductListListener)_listener;
		
		// Child events alone mean a multibrand event. When products exist they take this branch's
		// place and child events go along with them; for example, products [a] and childevents [b]
		// call ProductListReceived with both arrays.
		if ( productList == null && childevents != null)
		{
			l.MultibrandEventsReceived(childevents,experience);
		}
		
		else if ( productList != null )
		{
			l.ProductListReceived(_eventID, productList, childevents, facets, bannerText, showsizeselector, experience);
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}
}
