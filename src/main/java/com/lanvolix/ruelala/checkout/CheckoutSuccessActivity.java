/*
 * Shows the order confirmation after checkout. It fills in the order number from the launching
 * intent. It shows either a two-digit free-shipping countdown or a no-days message, depending on
 * the days left reported by the main activity. It also starts a cart fetch behind a loading
 * indicator, which is dismissed by whichever of cartReceived or APIError arrives first. The
 * continue button switches the main activity to its first tab and brings it forward.
 */
package com.lanvolix.ruelala.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.GetCart;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.classes.ProgressUtil;

import org.json.JSONObject;

public class CheckoutSuccessActivity extends RLLBaseActivity implements View.OnClickListener, GetCart.GetCartListener {
	
	TextView _orderidValue = null;
	TextView _shippingText = null;
	Button _continueBtn = null;
	ProgressUtil _progress = null;
	RelativeLayout _thirtyDayShippingCounter = null;
	TextView _thirtyDayShippingCounter_static_text = null;
	TextView _thirtyDayShippingCounter_day1Text = null;
	TextView _thirtyDayShippingCounter_day10Text = null;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.checkout_success_layout, R.layout.rll_title_bar, true);	

        _orderidValue = (TextView)findViewById(R.id.checkout_success_orderid_value);
        _shippingText = (TextView)findViewById(R.id.checkout_success_shipping_text);
        _continueBtn = (Button)findViewById(R.id.checkout_success_continue_btn);
        _thirtyDayShippingCounter = (RelativeLayout)findViewById(R.id.checkout_success_free_shipping_counter_area_wrapper);
        _thirtyDayShippingCounter_static_text = (TextView)findViewById(R.id.checkout_success_free_shipping_counter_static_text);
        _thirtyDayShippingCounter_day10Text = (TextView)findViewById(R.id.checkout_success_free_shipping_counter_text_days_ten);
        _thirtyDayShippingCounter_day1Text = (TextView)findViewById(R.id.checkout_success_free_shipping_counter_text_days_one);
        
        //get the number of days of free shipping they have left 
        int totalDays = RueLaLaActivity.getMainActivity().getMyDaysFreeShippingLeft();
        // Any nonzero count takes this branch and makes the counter area visible, so the counter
        // and the some-days text appear together.
        if (totalDays != 0){
        	
        	_thirtyDayShippingCounter.setVisibility(View.VISIBLE);               //show the area 
        	Log.d("a", "SHOP: total days: " + totalDays);
        	// The count is split into digits for the two counter boxes, for example 23 gives tens
        	// 2 and ones 3. A count of 100 or more puts two digits in the tens box, so 105 gives
        	// 10 and 5.
        	int daysTens = totalDays / 10;
        	int daysOnes = totalDays % 10;
        	_thirtyDayShippingCounter_day10Text.setText(Integer.toString(daysTens));
        	_thirtyDayShippingCounter_day1Text.setText(Integer.toString(daysOnes));
        	//below is HTML formatted
        	 _thirtyDayShippingCounter_static_text.setText(Html.fromHtml(RueLaLaActivity.getMainActivity().getString(R.string.free_30_day_shipping_banner_text))); 
        	 // set the shipping text to free days etc
        	_shippingText.setText(Html.fromHtml(getResources().getString(R.string.free_30_day_shipping_checkout_success_text_has_some_days)));
        }
        else {        //user has exhausted the free days 
        	_shippingText.setText(Html.fromHtml(getResources().getString(R.string.free_30_day_shipping_checkout_success_text_has_no_days)));
        	_thirtyDayShippingCounter.setVisibility(View.GONE);
        	
        }
        // A missing "orderid" extra shows as 0.
        int orderID = getIntent().getIntExtra("orderid", 0);
        _orderidValue.setText(String.valueOf(orderID));
        
        _continueBtn.setOnClickListener(this);
        
    	// The cart data itself is not used here; the callbacks below only dismiss the loading
    	// indicator created just after this call.
    	GetCart cart = new GetCart(this);
		cart.exec();						
		
		_progress = new ProgressUtil(this, "", getResources().getString(R.string.loading));
		_progress.show();
    }  
    
    @Override
    public void onClick(View v){
    	if (v == _continueBtn){
    		
    		// The tab is set on the shared main activity before it is started, and the
    		// "TabActionExtra" flag goes along with the intent.
    		RueLaLaActivity.getMainActivity().setCurrentTab(0);
            Intent intent = new Intent(CheckoutSuccessActivity.this, RueLaLaActivity.class);
            intent.putExtra("TabActionExtra", true);
            startActivity(intent);
    	}
    }

	@Override
	public void cartReceived(JSONObject cartObj) {
		// Clearing the reference makes a second callback, or a later error, a no-op.
		if (_progress != null){
			_progress.hide();
			_progress = null;
		}
	}

	@Override
	public void APIError(JsonRpcApi api) {
		if (_progress != null){
			_progress.hide();
			_progress = null;
		}
	}
}
