/*
 * Marks a payment type, given by its string id, as the user's preferred one. The reply is read the
 * same way as for addresses: a present, non-null result.data means success.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPreferredPaymentType extends JsonRpcApi 
{
	public interface SetPreferredPaymentTypeListener extends JsonRpcApiListener
	{
		public void PreferredPaymentTypeSet();
	}

	public SetPreferredPaymentType(SetPreferredPaymentTypeListener inListener, String paymenttypeid) 
	{
		super("com.ruelala.accounts.setpreferredpaymenttype",true, inListener);
		
		try 
		{
			_jsonParams.put("paymenttypeid", paymenttypeid);
			_jsonParams.put("userid",AuthenticationManager.getDefaultManager().getUserID());
			Log.v("SetPreferredPaymentType:JSONParams",_jsonParams.toString(4));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the request thread, and only when handleResponse recorded no error.
	 */
	@Override
	public void dataReceived(JSONObject results)
	{
		boolean success=false;
		
		try 
		{
			Log.d("SetPreferredPaymentType:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			
			if ( result != null )
			{
				// A result without data (absent or null) is a failure.
				String data = result.isNull("data") ? null : result.optString("data");
				// Any non-null data, such as "ok", true or 0, gives success. Only a missing
				// result, or data that is absent or null, fails.
				success = (data != null);
			}
			else
				success = false;
			
		}
		catch ( Exception exp )
		{
			// A null results throws at the log call and lands here with success still false, so
			// APIError follows.
			Log.v("Failed to unpack set preferred address result.", exp.toString());
		}
	
		SetPreferredPaymentTypeListener l = (SetPreferredPaymentTypeListener)_listener;
		
		if ( success )
			l.PreferredPaymentTypeSet();
		else
		{
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
	}

}
