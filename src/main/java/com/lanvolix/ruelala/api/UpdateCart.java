/*
 * Updates checkout selections (billing and shipping address, payment, shipping method) through one
 * RPC call and hands the returned cart object to UpdateCartListener. After the listener runs, the
 * cart's totalcredit is pushed into the main activity, so the shown credit follows the cart. A
 * reply with no result.data object goes to APIError with a generic message.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCart extends JsonRpcApi {

	public UpdateCart(UpdateCartListener listener, int billingAddressId, int shippingAddressId, String payWithId, int shippingMethodId) {
		super("com.ruelala.checkout.updatecart", true, listener);

		// Add params
		try {
			// Zero ids and a null payment id are left out, so callers pass only the selections
			// they want to change; for example (0, 12, null, 0) sends just shippingaddressid 12.
			if (billingAddressId != 0) {
				_jsonParams.put("billingaddressid",billingAddressId);
			}
			if (shippingAddressId != 0) {
				_jsonParams.put("shippingaddressid", shippingAddressId);
			}
			if (payWithId != null) {
				_jsonParams.put("paymentinfoid", payWithId);
			}
			if (shippingMethodId != 0) {
				_jsonParams.put("shippingmethodid", shippingMethodId);
			}
		} catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject data = null;
		try {
			Log.d("UpdateCart:DataReceived",results.toString(4));
			JSONObject result = results.optJSONObject("result");
			if (result != null) {
				data = result.optJSONObject("data");
			}
		} catch (Exception exp) {
			exp.toString();
		}

		if (data != null) {
			UpdateCartListener listener = (UpdateCartListener)_listener;
			listener.cartReceived(data);
			
			double credit = data.optDouble("totalcredit");
			RueLaLaActivity.getMainActivity().setMyCreditValue(credit);
		} else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}

	public interface UpdateCartListener extends JsonRpcApiListener {
		public void cartReceived(JSONObject cart);
	}

}
