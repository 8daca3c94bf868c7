/*
 * Signs in with email and password. On any parsed reply it updates the server clock offset, the
 * credit balance and the free-shipping state from result.data, then records the login and tells
 * the listener.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends JsonRpcApi 
{
	public interface LoginListener extends JsonRpcApiListener
	{
		public void userLoggedIn();
	}
	
	public Login(String email, String password, LoginListener inListener)
	{
		super("com.ruelala.accounts.login",true, inListener);
		
		try {
			_jsonParams.put("email", email);
			_jsonParams.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * A null reply means the body was missing or was not JSON, and it goes to APIError.
	 */
	public void dataReceived(JSONObject results) 
	{
		if (results != null)	
			Log.d("Login", "dataReceived: " + results.toString());
		
		LoginListener l = (LoginListener)_listener;
		
		if (results == null)
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			l.APIError(this);
		}
		else
		{
			JSONObject result = results.optJSONObject("result");
			if ( result != null )
			{
				JSONObject data = result.optJSONObject("data");
				if ( data != null )
				{
					long servertime = data.optLong("servertime");
					
					// For example, local 1,000,500 and server 1,000,000 give an offset of 500. A
					// missing servertime reads as 0, which makes the offset equal the local time
					// itself.
					long offset = System.currentTimeMillis() - servertime; 
					RueLaLaActivity.setServerTimeOffset(offset);
					
					double credit = data.optDouble("creditbalance");
					RueLaLaActivity.getMainActivity().setMyCreditValue(credit);
					
					long freeshippingtimestamp = data.optLong("freeShippingExpiryTimestamp");
					RueLaLaActivity.getMainActivity().updateDaysFreeShippingFromTimestamp(freeshippingtimestamp);
				}
				
			}
			
			// Runs whenever the reply parsed, even if result or data is absent.
			AuthenticationManager.getDefaultManager().LoggedIn(results);
			l.userLoggedIn();
		}
		
	}
}
