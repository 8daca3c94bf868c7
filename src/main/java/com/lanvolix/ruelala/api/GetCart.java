/*
 * Fetches the current cart from the checkout get-cart method. When result.data is an object, its
 * totalcredit goes to the main activity's setMyCreditValue before cartReceived is called.
 * Otherwise the shared error text is set and APIError fires.
 */
package com.lanvolix.ruelala.api;

import com.lanvolix.ruelala.RueLaLaActivity;

import org.json.JSONObject;

public class GetCart extends JsonRpcApi {
	public interface GetCartListener extends JsonRpcApi.JsonRpcApiListener {
		public void cartReceived(JSONObject cart);
	}

	public GetCart(GetCartListener listener) {
		super("com.ruelala.checkout.getcart", true, listener);
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result, cart;
		cart = null;
		
		try {
			result = results.optJSONObject("result");
			if (null != result) {
				cart = result.optJSONObject("data");
			}
		}
		catch (Exception exp)	{
			exp.toString();
		}

		if (null != cart) {
			// A missing totalcredit gives NaN from optDouble, which is passed on as is.
			double credit = cart.optDouble("totalcredit");
			RueLaLaActivity mainActivity = RueLaLaActivity.getMainActivity();
			mainActivity.setMyCreditValue(credit);						
			GetCartListener listener = (GetCartListener)_listener;
			listener.cartReceived(cart);			
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}
	}	
}
