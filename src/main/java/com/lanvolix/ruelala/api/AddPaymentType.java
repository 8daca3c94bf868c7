/*
 * Submits card details plus the current user id to the add-payment-type method and turns the reply
 * into one of three listener calls. The result.data string decides which. The literal "checkout"
 * means the card was validated, and any other non-empty value is taken as the new payment type id.
 * An empty or missing value becomes an APIError with the shared error message.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPaymentType extends JsonRpcApi {
	
	public interface AddPaymentTypeListener extends JsonRpcApi.JsonRpcApiListener {
		public void paymentTypeAdded(String paymentTypeId);
		public void paymentTypeValidated();
	}
		
	public AddPaymentType(AddPaymentTypeListener listener, String cardname, String ccnumber, String expiremonth, 
			              String expireyear, boolean savecard) {
		super("com.ruelala.accounts.addpaymenttype", true, listener);
		try {
			_jsonParams.put("cardname", cardname);
			_jsonParams.put("ccnumber", ccnumber);
			_jsonParams.put("expiremonth", expiremonth);
			_jsonParams.put("expireyear", expireyear);
			_jsonParams.put("savecard", savecard);

			// The user id comes from the shared authentication singleton, which holds it only
			// after a login reply has been processed.
			AuthenticationManager am = AuthenticationManager.getDefaultManager();
			_jsonParams.put("userid", am.getUserID());		
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}
				
	}
	
	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		String paymentTypeId;
		boolean validated;

		validated = false;
		// Starting from "" lets the length check below treat a missing result like an empty data
		// string, so a reply without "result" ends in APIError.
		paymentTypeId = "";
		try {
			Log.d("AddPaymentType:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				// optString returns "" for an absent key, so missing data is not "checkout" and
				// falls to the id branch, where its empty value fails the length check.
				validated = result.optString("data").equals("checkout");
				if (!validated) {
					paymentTypeId = result.optString("data");				
				}
			}
		}
		catch (Exception exp)	{
			Log.v("Failed to unpack add payment result.",exp.toString());			
		}

		AddPaymentTypeListener listener = (AddPaymentTypeListener)_listener;
		if (validated) {
			listener.paymentTypeValidated();				
		}
		else {
			if (null != paymentTypeId && paymentTypeId.length() > 0) {
				listener.paymentTypeAdded(paymentTypeId);
			}	
			else {
				_errorString = "Oops. Something's amiss. Please give it another try.";
				_listener.APIError(this);
			}
		}			
	}
}
