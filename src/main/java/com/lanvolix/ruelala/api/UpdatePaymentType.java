/*
 * Updates a stored payment card (id, name on card, number, expiry month and year) for the
 * signed-in user through one RPC call. The reply is judged only by whether result.data holds a
 * non-null value; its content is not inspected. Success calls paymentTypeUpdated, and any other
 * outcome sets a generic error string and calls APIError.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePaymentType extends JsonRpcApi {
	
	public UpdatePaymentType(UpdatePaymentTypeListener listener, String paymentid, String cardname,String ccnumber,String expiremonth,String expireyear) {
		super("com.ruelala.accounts.updatepaymenttype", true, listener);
		
		// Add params
		try {
			_jsonParams.put("paymentid", paymentid);
			_jsonParams.put("cardname", cardname);
			_jsonParams.put("ccnumber",ccnumber);
			_jsonParams.put("expiremonth",expiremonth);
			_jsonParams.put("expireyear",expireyear);
			_jsonParams.put("userid",AuthenticationManager.getDefaultManager().getUserID());
		} catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		boolean success = false;
		try {
			Log.d("AddPaymentType:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if (result != null) {
				// isNull is true both for a missing key and for JSON null, so either leaves data
				// null and the update counts as failed.
				String data = result.isNull("data") ? null : result.optString("data");
				if(data!=null){
					success=true;
				}else{
					success=false;	
				}
			}
		} catch (Exception exp) {
			Log.v("Failed to unpack update payment result.", exp.toString());
		}
			UpdatePaymentTypeListener listener = (UpdatePaymentTypeListener)_listener;
		if (success) {
			
			listener.paymentTypeUpdated();
		} else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}

	public interface UpdatePaymentTypeListener extends JsonRpcApiListener {
		public void paymentTypeUpdated();
	}

}
