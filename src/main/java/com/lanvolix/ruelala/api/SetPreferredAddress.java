/*
 * Marks one saved address as the user's preferred billing or shipping address. Success needs only
 * result.data to be present and non-null.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.Address;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPreferredAddress extends JsonRpcApi 
{
	public interface SetPreferredAddressListener extends JsonRpcApiListener
	{
		public void PreferredAddressSet();
	}
	
	public SetPreferredAddress(SetPreferredAddressListener inListener, int addressid, Address.AddressKind addresskind) 
	{
		super("com.ruelala.accounts.setpreferredaddress",true, inListener);
		
		try 
		{
			_jsonParams.put("addressid", addressid);
			// BILLING maps to "bill"; every other kind sends "ship".
			_jsonParams.put("type",addresskind.equals(Address.AddressKind.BILLING) ? "bill" : "ship");
			_jsonParams.put("userid", AuthenticationManager.getDefaultManager().getUserID());
			Log.v("SetPreferredAddress:JSONParams",_jsonParams.toString(4));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public void dataReceived(JSONObject results) 
	{
		boolean success=false;
		
		try 
		{
			Log.d("SetPreferredAddress:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			
			if ( result != null )
			{
				// A result without data (absent or null) is a failure.
				String data = result.isNull("data") ? null : result.optString("data");
				// optString turns any present value into text, so data of false, 0 or "" still
				// counts as success.
				success = (data != null);
			}
			else
				success = false;
			
		}
		catch ( Exception exp ) {
			// Reached mainly when results is null and toString throws. Success stays false, so
			// APIError follows.
			Log.v("Failed to unpack add payment result.", exp.toString());
		}
	
		SetPreferredAddressListener l = (SetPreferredAddressListener)_listener;
		
		if ( success )
			l.PreferredAddressSet();
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
			
	}

}
