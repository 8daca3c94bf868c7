/*
 * Registers a new account, sending each entry of the settings map as a param. The call counts as
 * successful only if the authentication manager reports a login after the reply.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAccount extends JsonRpcApi 
{
	public interface RegisterAccountListener extends JsonRpcApiListener
	{
		public void accountRegistered();
	}
	
	public RegisterAccount(RegisterAccountListener inListener, HashMap<String,String> userSettings) 
	{
		super("com.ruelala.accounts.register",true, inListener);
	
		try
		{
			// This adds an empty Cookie entry to the caller's own map. When the manager has a
			// cookie string, execThread replaces the entry.
			userSettings.put("Cookie", "");
			
			Set<String> keys = userSettings.keySet();
			Iterator<String> keyit = keys.iterator();
			
			while(keyit.hasNext())
			{
				String key = keyit.next();
				String value = userSettings.get(key);
				_jsonParams.put(key, value);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void dataReceived(JSONObject results) 
	{
		if ( results != null)
			Log.d("RegisterAccount:dataReceived", results.toString());
		
		// Called even with a null results. isLoggedIn afterwards, not the reply itself, decides
		// between accountRegistered and APIError.
		AuthenticationManager.getDefaultManager().LoggedIn(results);
		
		if ( AuthenticationManager.getDefaultManager().isLoggedIn() )
		{
			RegisterAccountListener l = (RegisterAccountListener)_listener;
			l.accountRegistered();
		}
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}

}
