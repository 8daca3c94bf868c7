/*
 * Requests a password reset for the given email through the forgot-password method. Any non-null
 * reply counts as success and calls passwordSent without its content being inspected. Only a null
 * reply produces APIError.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends JsonRpcApi {
	public interface ForgotPasswordListener extends JsonRpcApi.JsonRpcApiListener {
		public void passwordSent();
	}

	/**
	 * Unlike the other requests in this package, the listener is the second argument.
	 */
	public ForgotPassword(String email, ForgotPasswordListener listener) {
		super("com.ruelala.accounts.forgotpassword", true, listener);
		try {
			_jsonParams.put("email", email);
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}
	}
	
	@Override
	public void dataReceived(JSONObject results) {
		if (results != null )
			Log.d("Login","dataReceived: " + results.toString());
		
		ForgotPasswordListener listener = (ForgotPasswordListener)_listener;		
		if (null == results) {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			listener.APIError(this);			
		}
		else {
			listener.passwordSent();
		}
	}	
}
