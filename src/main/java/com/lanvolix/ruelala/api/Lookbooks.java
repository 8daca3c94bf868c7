/*
 * Fetches the lookbook list, with no params of its own, and hands the result.data array to the
 * listener.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lookbooks extends JsonRpcApi 
{
	public interface LookbooksListener extends JsonRpcApiListener
	{
		public void LookbooksReceived(JSONArray lookbooks);
	}
	
	public Lookbooks(LookbooksListener inListener) 
	{
		super("com.ruelala.getready.lookbooks",false, inListener);
	}

	/**
	 * A null results makes toString throw, and the catch absorbs it. A missing body, result or
	 * data array therefore all end in APIError.
	 */
	public void dataReceived(JSONObject results)
	{
		JSONArray lookbooks = null;
		
		try
		{
			Log.d("Lookbooks",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			
			if ( result != null)
			{
				lookbooks = result.optJSONArray("data");
			}
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
		
		LookbooksListener l = (LookbooksListener)_listener;
		
		if ( lookbooks != null)
			l.LookbooksReceived(lookbooks);
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}
}
