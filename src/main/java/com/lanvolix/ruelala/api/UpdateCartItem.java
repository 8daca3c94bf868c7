/*
 * Sets the quantity of one product in the cart via RPC, taking the item's identifiers from the
 * product JSON. On success the resulting cart object goes to UpdateCartItemListener. Like
 * UpdateCart, it then copies the cart's totalcredit into the main activity; a reply lacking
 * result.data reports a generic error through APIError.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCartItem extends JsonRpcApi {

	public UpdateCartItem(UpdateCartItemListener listener, JSONObject product, int quantity) {
		super("com.ruelala.checkout.updatecartitem", true,listener);
		
		try {
			// eventid, refeventid and sku are sent only when the product has them (non-zero or
			// non-null). stylenum, quantity and the signed-in user's id are always sent, with
			// stylenum falling back to 0.
			long eventid = product.optLong("eventid",0);
			long refeventid = product.optLong("refeventid",0);
			String skuStr = product.optString("sku",null);
			long stylenum = product.optLong("stylenumber",0);
			
			if (0 != eventid) {
				_jsonParams.put("eventid",eventid);
			}
			if (0 != refeventid) {
				_jsonParams.put("refeventid", refeventid);
			}
			if (skuStr != null) {
				_jsonParams.put("sku", skuStr);	
			}
			_jsonParams.put("stylenum", stylenum);	
			_jsonParams.put("quantity", quantity);	
			_jsonParams.put("userid",AuthenticationManager.getDefaultManager().getUserID());
			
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
			UpdateCartItemListener listener = (UpdateCartItemListener)_listener;
			listener.cartReceived(data);
			
			double credit = data.optDouble("totalcredit");
			RueLaLaActivity.getMainActivity().setMyCreditValue(credit);
		} else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}

	public interface UpdateCartItemListener extends JsonRpcApiListener {
		public void cartReceived(JSONObject cart);
	}

}
