/*
 * Adds a product SKU to the cart through the checkout add-to-cart method and hands the returned
 * cart to a listener. The constructor builds the parameters from the sku and product objects plus
 * the user id. dataReceived passes result.data to itemAddedToCart and then passes the cart's
 * totalcredit to the main activity. When no cart object came back, it reports an APIError instead.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCart extends JsonRpcApi {
	public interface AddToCartListener extends JsonRpcApi.JsonRpcApiListener {
		public void itemAddedToCart(JSONObject cart);
	}

	public AddToCart(AddToCartListener listener, JSONObject sku, JSONObject product, int quantity) {
		super("com.ruelala.checkout.addtocart", true, listener);
		try {
			// The event ids and sku are optional: a read of 0 or null means the field was absent,
			// and that key is left out of the request. stylenum and quantity are always sent, with
			// stylenumber defaulting to 0.
			long eventid = product.optLong("eventid", 0l);
			long refeventid = product.optLong("refeventid", 0l);					
			String skuStr = sku.optString("sku", null);
			long stylenum = product.optLong("stylenumber",0l);
			if (0l != eventid)
				_jsonParams.put("eventid", eventid);
			if (0l != refeventid)
				_jsonParams.put("refeventid", refeventid);
			if (null != skuStr)
				_jsonParams.put("sku", skuStr);
			_jsonParams.put("stylenum", stylenum);
			_jsonParams.put("quantity", quantity);

			AuthenticationManager am = AuthenticationManager.getDefaultManager();
			_jsonParams.put("userid", am.getUserID());					
		}
		catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result, cart;
		cart = null;
		
		try {
			Log.d("EventsList:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				cart = result.optJSONObject("data");
			}
		}
		catch (Exception exp)	{
			exp.toString();
		}

		if (null != cart) {
			AddToCartListener listener = (AddToCartListener)_listener;
			listener.itemAddedToCart(cart);
			
			// This runs after the listener call; optDouble yields NaN when totalcredit is missing,
			// and that NaN is what reaches setMyCreditValue.
			double credit = cart.optDouble("totalcredit");
			RueLaLaActivity mainActivity = RueLaLaActivity.getMainActivity();
			mainActivity.setMyCreditValue(credit);			
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}		
	}	
}
