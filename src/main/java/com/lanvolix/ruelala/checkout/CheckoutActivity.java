/*
 * Drives the checkout screen. It builds the screen from a cart JSON passed in the intent, or
 * fetches one with GetCart on resume, then parses it into fields and shows either the cart UI or
 * an empty keep-shopping layout. Shipping method, addresses and payment are changed through a
 * choice dialog or picker activities, and each change triggers updateCart with the current ids.
 * The flags _cartPassedIn, _returningFromSubActivity and _gettingCart gate onResume so a fetch is
 * skipped while one is pending or just after a picker returns. Placing an order first requires a
 * completed authentication challenge, and removing an item goes through a confirmation dialog to
 * UpdateCartItem with quantity zero.
 */
package com.lanvolix.ruelala.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.Address;
import com.lanvolix.ruelala.AddressSelectionActivity;
import com.lanvolix.ruelala.AuthenticationChallengeActivity;
import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.PaymentSelectionActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.GetCart;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.PlaceOrder;
import com.lanvolix.ruelala.api.UpdateCart;
import com.lanvolix.ruelala.api.UpdateCartItem;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every request, view and dialog it creates, so the two onClick overloads
 * tell sources apart by view identity or by the type of the click.
 */
public class CheckoutActivity 
extends RLLBaseActivity 
	implements 
		GetCart.GetCartListener, 
		View.OnClickListener, 
		DialogInterface.OnClickListener, 
		UpdateCart.UpdateCartListener,
		PlaceOrder.PlaceOrderListener, 
		UpdateCartItem.UpdateCartItemListener,
		CheckoutItemListRow.OnRemoveClickListener
{
	/**
	 * One instance serves as both the Yes and No handler of a removal dialog, so it compares the
	 * button id and removes only on BUTTON_POSITIVE; No does nothing here.
	 */
	private class ItemRemover implements DialogInterface.OnClickListener {
		JSONObject _product;

		/**
		 * Holds the product JSON of the row that was clicked, so the right item is removed however
		 * many rows exist.
		 */
		public ItemRemover(JSONObject product) {
			super();
			_product = product;
		}
		
		public void onClick(DialogInterface dialog, int item) {
			Log.d("ItemRemover", Integer.toString(item) );
			if(item == DialogInterface.BUTTON_POSITIVE)
			{
				removeItem(_product);
			}
		}
	}
	
	/**
	 * These request codes let onActivityResult tell which picker returned; they must stay distinct
	 * from each other and from the authentication challenge code.
	 */
	public static final int REQUEST_SHIPPING_ADDRESS = 123456;
	public static final int REQUEST_BILLING_ADDRESS = 123457;
	public static final int REQUEST_PAYMENT_METHOD = 123458;

	/**
	 * _returningFromSubActivity is set in onActivityResult and read then cleared in the next
	 * onResume; _standaloneActivity picks the layout and what the continue button does.
	 */
	private boolean _returningFromSubActivity, _returningFromPause, _standaloneActivity; 
	
	// UI record Keeping
	// Shipping address
	int _shipToId = 0;
	// Billing address 
	int _billToId = 0;
	// payment type 
	String _payWithId = null;
	/**
	 * Id of the chosen shipping method, sent with every updateCart; it comes from the cart's
	 * "shippingmethod" or from the choice dialog.
	 */
	int _shipMethod;
	
	// json elements 
	JSONObject _cart = null;
	JSONArray  _cartItems = null;
	
	/**
	 * _gettingCart stops a second GetCart while one is in flight; _cartPassedIn makes the first
	 * onResume skip fetching because the intent already supplied a cart.
	 */
	private boolean _gettingCart = false, _cartPassedIn = false;
	
	/**
	 * The layout is chosen before calling super, so a standalone screen with a passed-in cart
	 * starts on the cart layout and one without starts on the empty layout.
	 */
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		_standaloneActivity = intent.getBooleanExtra("standaloneActivity", false);
		String cartStr = intent.getStringExtra("cart");
		JSONObject cart = null;
		
		// A malformed cart string is ignored, leaving cart null, so the screen falls back to the
		// empty layout and a fetch on resume.
		if(cartStr != null) try {
			cart = new JSONObject(cartStr);
		} catch (JSONException e) {}
		
		if(cart != null) {
			_cartPassedIn = true;
			
			if(_standaloneActivity)
				super.onCreate(savedInstanceState, R.layout.checkout_layout, "Checkout", true);
			else 
				super.onCreate(savedInstanceState);

			// _progress is still null when cartReceived runs from here, which is why cartReceived
			// checks it before hiding.
			cartReceived(cart);
		}
		else {
			if(_standaloneActivity)
				super.onCreate(savedInstanceState, R.layout.checkout_empty_layout, "Checkout", true);
			else
				super.onCreate(savedInstanceState);
		}

        // Created last, so it exists before onResume can call show on it.
        _progress = new ProgressUtil(this, "Loading", "Please wait");
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return RLLSimpleBaseActivity.onOptionsItemSelected(this, item);
    }

    
	// Fetch the cart unless one was passed in or we are
	// returning from a sub-activity
	@Override
	public void onResume() {
		super.onResume();
		
		// A fetch happens only for a logged-in user (non-null user id), with no request pending,
		// and not right after a picker or a passed-in cart.
		if(!_cartPassedIn && !_returningFromSubActivity && !_gettingCart && AuthenticationManager.getDefaultManager().getUserID() != null) 
		{
			_gettingCart = true;
			GetCart getCart = new GetCart(this);
	        getCart.exec();
	        _progress.show();
		}

		// These flags are cleared on every resume, so each skip lasts one resume; a later resume
		// after a pause fetches a fresh cart.
		_returningFromSubActivity = false;
		_returningFromPause = false;
		_cartPassedIn = false;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set before any branch, even for a cancelled result, so the following onResume does not
		// refetch and overwrite the picker's outcome.
		_returningFromSubActivity = true;
		
		if(requestCode == AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE)
			{
			_progress.hide();
            // Only a confirmed login places the order; any other result just hides the progress
            // and leaves the cart as it was.
            if(resultCode == AuthenticationChallengeActivity.RESULT_CONFIRMED_LOGIN)
            	{
                PlaceOrder placeOrder = new PlaceOrder(this);
                placeOrder.exec();
            	}
			}
		else 
		{
			// Cancelled picker results change nothing; returning here also avoids reading extras
			// from a result that may carry no data.
			if(resultCode != RESULT_OK)
				return;
		
			// Only the payment picker returns a string id; for address pickers this is null and
			// the address branch runs.
			String paymentMethodId = data.getStringExtra("ResultSelectedPaymentId");

			// We might have returned from the payment selection page 
			// in which case we want to update the order on the server 
			if(requestCode == REQUEST_PAYMENT_METHOD && paymentMethodId != null)
			{
				// We assign this to the global payment method ID 
				_payWithId = paymentMethodId;
				
				// And update the cart 
				updateCart();
			} 
			else {		
				// Defaults to 0 when the extra is missing. An update is sent only when the id
				// differs: if _shipToId is 42 and the picker returns 42, no request is made.
				int addressid = data.getIntExtra("ResultSelectedAddressId", 0);
				boolean addressChanged = false;
				
				// Check if we came from the shipping/billing address
				// pages and the addressId has changed 
				if(requestCode == REQUEST_SHIPPING_ADDRESS && _shipToId != addressid)  
				{
					_shipToId = addressid;
					addressChanged = true;
				}
				else if(requestCode == REQUEST_BILLING_ADDRESS && _billToId != addressid)  
				{
					_billToId = addressid;
					addressChanged = true;
				}
				
				if(addressChanged) {
					updateCart();
				}
			}
		}
	}
	
	/**
	 * Sends all four selections together; _payWithId stays null until the payment picker returns,
	 * because parseCartContents never sets it.
	 */
	public void updateCart() {
		UpdateCart updateCart = new UpdateCart(this, _billToId, _shipToId, _payWithId, _shipMethod);
		updateCart.exec();
        _progress.show();
	}
	
	/**
	 * _continueBtn is bound only here, so the continue branch of onClick can only match after the
	 * empty layout has been shown.
	 */
	private void setupKeepShoppingUI(){
		setContentView(R.layout.checkout_empty_layout);
		_continueBtn = (Button) findViewById(R.id.checkout_empty_continue_button);
		_continueBtn.setOnClickListener(this);
	}
	
	/**
	 * Rebinds every cart view after setContentView; refreshCartView dereferences these fields, so
	 * this must run first on the UI thread.
	 */
	private void setupCartUI() {
		setContentView(R.layout.checkout_layout);
		
		// Formats the delivery estimate as month/day without padding, e.g. the 7th of March shows
		// as "3/7".
		_shortDateFormat = new SimpleDateFormat("M/d");
		
		
		// row body
		_orderProductsLayout = (TableLayout) findViewById(R.id.checkout_order_products_layout);
		
		// summary text
    	_orderSubtotalValueText = (TextView) findViewById(R.id.checkout_order_subtotal_value);
    	_orderTaxValueText = (TextView) findViewById(R.id.checkout_order_tax_value);
    	_orderCreditValueText = (TextView) findViewById(R.id.checkout_order_credit_value);
    	// shipping selector
    	_orderShippingSelectorArea = (RelativeLayout) findViewById(R.id.checkout_order_shipping_selector);
    	_orderShippingDateText = (TextView) findViewById(R.id.checkout_order_shipping_subtitle);
    	_orderShippingPriceText = (TextView) findViewById(R.id.checkout_order_shipping_price);
    	
    	//order total text
    	_orderTotalPriceText = (TextView) findViewById(R.id.checkout_order_total_value);
    	
    	// ship address selector
    	_orderShipToSelectorArea = (RelativeLayout) findViewById(R.id.checkout_order_shipping_address_selector);
    	_orderShipToText = (TextView) findViewById(R.id.checkout_order_shipping_address_subtitle);

    	// bill address selector
    	_orderBillToSelectorArea = (RelativeLayout) findViewById(R.id.checkout_order_billing_address_selector);
    	_orderBillToText = (TextView) findViewById(R.id.checkout_order_billing_address_subtitle);
    	//payment
    	_orderPayWithSelectorArea = (RelativeLayout) findViewById(R.id.checkout_order_payment_selector);
    	_orderPayWithText = (TextView) findViewById(R.id.checkout_order_payment_subtitle);
    	// place order
    	_orderPlaceOrderButton = (Button) findViewById(R.id.checkout_order_placeorder_button);
    	
    	_orderShipTitle = (TextView) findViewById(R.id.checkout_order_shipping_title);
    	_orderShipCounter = (LinearLayout) findViewById(R.id.checkout_order_payment_free_30_day_shipping_counter);
    	_orderShipCounterTen = (TextView) findViewById(R.id.checkout_order_payment_free_30_day_shipping_banner_text_days_ten);
    	_orderShipCounterOne =  (TextView) findViewById(R.id.checkout_order_payment_free_30_day_shipping_banner_text_days_one);
    	_orderFreeShippingBigText = (TextView) findViewById(R.id.checkout_order_payment_free_30_day_shipping_static_text);
    	_orderPinkText = (TextView) findViewById(R.id.checkout_shipping_text);
    	

    	// set click listeners
    	_orderShippingSelectorArea.setOnClickListener(this);
    	_orderShipToSelectorArea.setOnClickListener(this);
    	_orderBillToSelectorArea.setOnClickListener(this);
    	_orderPayWithSelectorArea.setOnClickListener(this);
    	_orderPlaceOrderButton.setOnClickListener(this);
	}
	
	/**
	 * Can run off the UI thread, so parsing happens here but layout changes are posted with
	 * runOnUiThread. An empty or missing items array shows the keep-shopping layout and skips
	 * parsing.
	 */
	public void cartReceived(JSONObject cart) {
        if(_progress != null)
			_progress.hide();
		
		_cart = cart;
		JSONArray items = _cart.optJSONArray("items");
        if(items == null || items.length() < 1){
        	runOnUiThread(
    			new Runnable() {
        			public void run() {
        				setupKeepShoppingUI();
        			}
    			}
    	    );
        } else {
        	try {
    			// Parsing finishes before the UI runnable is posted, so refreshCartView reads
    			// fully updated fields.
    			parseCartContents(cart);
    		} catch (JSONException e) {
    			// On a parse failure the keep-shopping layout is shown instead of the cart UI.
    			e.printStackTrace();
    			// Cleared here because the return below skips the reset at the end of the method.
    			_gettingCart = false;
    			runOnUiThread(
    				new Runnable() {
    					public void run() {
    						setupKeepShoppingUI();
    					}
    				}
    			);
    			return;
    		}
        	
        	runOnUiThread(
    			new Runnable() {
        			public void run() {
        				setupCartUI();
            			refreshCartView();
        			}
    			}
    	    );
        }
    
		// Reached on both the empty and the parsed path, so onResume may fetch again afterwards.
		_gettingCart = false;
		
		// Records the analytics event for every cart received, including an empty one, but not
		// after a parse failure.
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("checkout");
	}
	
	/**
	 * Hides progress and clears the pending flag so a later resume can retry, then shows the API's
	 * error text.
	 */
	public void APIError(JsonRpcApi api) {
        if(_progress != null)
			_progress.hide();
		
    	_gettingCart = false;

		ErrorDialogUtil errorUtil = new ErrorDialogUtil(this); 	
		errorUtil.show(api.getErrorString(), null);
	}
	
	/**
	 * Needs setupCartUI to have bound the views and parseCartContents to have filled the amounts
	 * and _cartItems.
	 */
	public void refreshCartView() {
    	// Update UI
    	_orderSubtotalValueText.setText(DisplayUtils.priceLabel(_subtotal, 0));
    	_orderTaxValueText.setText(DisplayUtils.priceLabel(_tax, 0));
    	_orderCreditValueText.setText(DisplayUtils.priceLabel(_credit, 0));
    	_orderShippingPriceText.setText(DisplayUtils.priceLabel(_shipPrice, 0));
    	// _shipDate is null when the cart had no shipping estimate, and the subtitle then keeps
    	// its previous text.
    	if (_shipDate != null) {
    		_orderShippingDateText.setText(String.format("%s (Est. Delivery %s)",_shipName, _shortDateFormat.format(_shipDate)));
    	}
    	_orderTotalPriceText.setText(DisplayUtils.priceLabel(_total, 0));
    	
    	_orderShipToText.setText(_shipToAddress);
    	_orderBillToText.setText(_billToAddress);
    	_orderPayWithText.setText(_payWithMethod);
    	
    	//Free 30 day shipping banner!
    	if(RueLaLaActivity.getMainActivity().getMyDaysFreeShippingLeft() > 0 && _shipName.equals("Standard")){

    		_orderShipTitle.setVisibility(View.GONE);
    		_orderShipCounter.setVisibility(View.VISIBLE);
    		int totalDays = RueLaLaActivity.getMainActivity().getMyDaysFreeShippingLeft();
    		// Splits the day count into two digits, e.g. 27 shows "2" and "7"; 127 would show "12"
    		// and "7".
    		_orderShipCounterTen.setText(Integer.toString(totalDays/10));
    		_orderShipCounterOne.setText(Integer.toString(totalDays%10));
    		_orderFreeShippingBigText.setVisibility(View.VISIBLE);
    		_orderFreeShippingBigText.setText(Html.fromHtml(
    				RueLaLaActivity.getMainActivity().getString(R.string.free_30_day_shipping_banner_text)));
    		_orderShippingPriceText.setVisibility(View.GONE);
    		_orderPinkText.setText(R.string.free_30_day_shipping_pink_text);
    	} else {
    		_orderShipTitle.setVisibility(View.VISIBLE);
    		_orderShipCounter.setVisibility(View.GONE);
    		_orderFreeShippingBigText.setVisibility(View.GONE);
    		_orderShippingPriceText.setVisibility(View.VISIBLE);
    		_orderPinkText.setText(R.string.shipping);
    	}
    	
    	// remove all the children
    	_orderProductsLayout.removeAllViews();

    	// inflate the cells
    	LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One downloader is shared by all rows built in this refresh.
		UpdateImageDownloader imageLoader = new UpdateImageDownloader(this);
    	
    	CheckoutItemListRow v;
    	// Null entries are skipped. Every row except the last index shows a divider, e.g. with
    	// three items rows 0 and 1 show one.
    	for(int i=0; i<_cartItems.length(); i++) {
    		JSONObject product = _cartItems.optJSONObject(i);
    		if(product == null) continue;
    		
    		v = (CheckoutItemListRow) vi.inflate(R.layout.checkout_item_list_row_layout, null);

    		v.setOnRemoveClickListener(this);
    		v.setDownloader(imageLoader);
    		v.setProduct(_cartItems.optJSONObject(i));
    		v.setBottomLineVisible( i < _cartItems.length()-1 );

    		_orderProductsLayout.addView(v);
    	}
	}
	
	/**
	 * Reads from the _cart field, not from its parameter; cartReceived assigns _cart first, so
	 * they match there. A missing required key throws and leaves the fields partly updated.
	 */
	public void parseCartContents(JSONObject cart) throws JSONException {
		_subtotal = _cart.getDouble("subtotal");
		_credit = _cart.getDouble("totalcredit");
        _tax = _cart.getDouble("tax");
        _total = _cart.getDouble("total");

        // We need this timestamp in milliseconds whereas the value
        // is returned in seconds from the API 
        long shippingeta = _cart.optLong("shippingeta", 0);
        _shipDate = shippingeta == 0 ? null : new Date(shippingeta * 1000);
        
        _shipName = _cart.getString("shippingmethodname");
        _shipMethod = _cart.getInt("shippingmethod");        
        _shipPrice = _cart.getDouble("shippingrate");

		// Without an address object the previous address and id are kept; optString yields an
		// empty string for a missing field, which is replaced by the prompt text.
		JSONObject shipAddressJSON = _cart.optJSONObject("shippingaddress");
		if (shipAddressJSON != null) {
			_shipToAddress = shipAddressJSON.optString("address1");
			_shipToId = shipAddressJSON.optInt("id");
		} 
		if (_shipToAddress == null || "".equals(_shipToAddress)) {
			_shipToAddress = "ADD ADDRESS";
		}
		
		JSONObject billAddressJSON = _cart.optJSONObject("billingaddress");
		if (billAddressJSON != null) {
			_billToAddress = billAddressJSON.optString("address1");
			_billToId = billAddressJSON.optInt("id");
		}
		if (_billToAddress == null || "".equals(_billToAddress)) {
			_billToAddress = "ADD ADDRESS";
		}

		// Shows the card number as the cart supplies it; without a payment object the previous
		// value, or the prompt text, stays.
		JSONObject paymentMethodJSON = _cart.optJSONObject("paymentinfo");
		if (paymentMethodJSON != null) {
			_payWithMethod = paymentMethodJSON.optString("ccnumber");
		}		
		if (_payWithMethod == null || "".equals(_payWithMethod)) {
			_payWithMethod = "ADD CREDIT CARD";
		}
		
		// Names and details are filled in the same order, so the index chosen in the shipping
		// dialog picks the matching entry in _shippingDetails.
		JSONArray availableShipping = _cart.getJSONArray("availableshipmethods");
		_shippingMethodNames = new CharSequence[availableShipping.length()];
		_shippingDetails = new ArrayList<JSONObject>();
		for(int i=0; i<availableShipping.length(); i++) {
			JSONObject methodJSON = availableShipping.getJSONObject(i);
			_shippingMethodNames[i] = methodJSON.getString("methodname"); 
			_shippingDetails.add(methodJSON); 
		}		

		// Read last, so a throw on an earlier key leaves _cartItems from the previous cart.
		_cartItems = _cart.getJSONArray("items");
	}
	
	/**
	 * Removal is an item update with quantity 0; the progress is shown before the request starts.
	 */
	private void removeItem(JSONObject product) {
		_progress.show();
		UpdateCartItem update = new UpdateCartItem(this, product, 0);
		update.exec();	
	}
	
	public void onClick(View v) {		
		// Standalone screens close; embedded ones switch the main activity to its first tab.
		if(v == _continueBtn){
			if(_standaloneActivity) {
		    	finish();
			}
			else {
				RueLaLaActivity.getMainActivity().setCurrentTab(0);
			}
		} else if(v == _orderShippingSelectorArea) {
        	CharSequence[] items = _shippingMethodNames;
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	// -1 preselects nothing; the chosen index goes to the DialogInterface onClick of this
        	// activity.
        	builder.setSingleChoiceItems(items, -1, this);
        	builder.show();
		} else if (v == _orderShipToSelectorArea) {
			Intent intent = new Intent(this, AddressSelectionActivity.class);
			intent.putExtra("AddressKindKey", Address.AddressKind.SHIPPING);
			intent.putExtra("InteractionModeKey", AddressSelectionActivity.InteractionMode.ADDRESS_SELECTION);
			startActivityForResult(intent, REQUEST_SHIPPING_ADDRESS);
		} else if (v == _orderBillToSelectorArea) {
			Intent intent = new Intent(this, AddressSelectionActivity.class);
			intent.putExtra("AddressKindKey", Address.AddressKind.BILLING);
			intent.putExtra("InteractionModeKey", AddressSelectionActivity.InteractionMode.ADDRESS_SELECTION);
			startActivityForResult(intent, REQUEST_BILLING_ADDRESS);	
		} else if (v == _orderPayWithSelectorArea) {
			Intent intent = new Intent(this, PaymentSelectionActivity.class);
			intent.putExtra("InteractionModeKey", PaymentSelectionActivity.InteractionMode.PAYMENT_SELECTION);
			startActivityForResult(intent, REQUEST_PAYMENT_METHOD);

		} else if (v == _orderPlaceOrderButton) {			
            // Without a completed challenge the challenge activity runs first, and
            // onActivityResult places the order once login is confirmed.
            if(!AuthenticationManager.getDefaultManager().didCompleteChallenge())
            	{
                Intent intent = AuthenticationManager.getDefaultManager().getAuthenticationChallengeIntent(this, false);
                startActivityForResult(intent, AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE);            	
            	}
            else
            	{
                _progress.show();

                PlaceOrder placeOrder = new PlaceOrder(this);
                placeOrder.exec();
            	}
		}
	}
	
	
	/**
	 * Builds a fresh ItemRemover bound to this row's product and asks for confirmation using the
	 * plain-text product name.
	 */
	public void onRemoveClick(CheckoutItemListRow row) {
		ItemRemover remover = new ItemRemover(row.getProduct());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Would you like to remove the " + row.getProductName() + 
				" from your bag?")
		.setTitle("Remove Item?")
		.setPositiveButton("Yes", remover)
		.setNegativeButton("No", remover)
		.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("cart_remove_item_button_pressed");
	}
	
	// OnClickListener for shipping method selection
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	_shipMethod = _shippingDetails.get(which).optInt("id", 0);
    	updateCart();
    }

	/**
	 * orderid defaults to 0 when absent; the success screen starts on top without finishing this
	 * activity.
	 */
	public void orderPlaced(JSONObject order) {
        if(_progress != null)
			_progress.hide();

		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("checkout_did_complete");

		int orderId = order.optInt("orderid");
		
		Intent intent = new Intent(this, CheckoutSuccessActivity.class);
		intent.putExtra("orderid", orderId);
		startActivity(intent);
	}

    
    // UI member variables
    Button _continueBtn;
	/**
	 * Created in setupCartUI, so it is null until the cart layout has been shown.
	 */
	SimpleDateFormat _shortDateFormat;
	
	// row body
	LinearLayout _orderProductsLayout;
	
	// row footer
	TextView _orderSubtotalValueText, _orderTaxValueText, _orderCreditValueText, _orderShippingDateText, _orderShippingPriceText, _orderTotalPriceText, _orderShipToText, _orderBillToText, _orderPayWithText, _orderShipTitle, _orderShipCounterTen, _orderShipCounterOne, _orderFreeShippingBigText, _orderPinkText;
	/**
	 * Holds the two digits of the free-shipping day counter shown by refreshCartView.
	 */
	LinearLayout _orderShipCounter;
	RelativeLayout _orderShippingSelectorArea, _orderShipToSelectorArea, _orderBillToSelectorArea, _orderPayWithSelectorArea;
	Button _orderPlaceOrderButton;
	

	// cart detail
	double _subtotal, _tax, _credit, _total; // numerical values for amounts 
	/**
	 * The address and payment strings hold either cart text or a prompt placeholder set in
	 * parseCartContents.
	 */
	String _shipName, _shipToAddress, _billToAddress, _payWithMethod;
	double _shipPrice;
	Date _shipDate;
	/**
	 * Parallel to _shippingMethodNames by index; rebuilt on every parse.
	 */
	ArrayList<JSONObject> _shippingDetails;
	CharSequence[] _shippingMethodNames;
	
	// progress dialog
    ProgressUtil _progress = null;
}
