/*
 * Shows the account hub screen: four buttons whose clicks all go through one onClick, which opens
 * the My Info, Order History or At Your Service screen or signs the user out. onCreate must bind
 * the buttons before onClick can compare against them, and the options menu is handed to helpers
 * on the shared base activity.
 */
package com.lanvolix.ruelala.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.AuthenticationManager;

//*********************************************************************************************************************
public class AccountActivity extends RLLSimpleBaseActivity implements View.OnClickListener
//*********************************************************************************************************************
{
    /**
     * onClick compares these fields by identity to tell which button was tapped.
     */
    Button _orderHistoryBtn;
    Button _myInfoBtn;
    Button _atYourServiceBtn;
    Button _signoutBtn;

    //=================================================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState)
    //=================================================================================================================
    {
        super.onCreate(savedInstanceState, true);
        setContentView(R.layout.account_layout);

        // Records a screen view named "account" through the main activity's analytics session.
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("account");

        // These lookups need the content view set just above, so the layout call must come first.
        _signoutBtn = (Button)findViewById(R.id.account_signout_button);
        _myInfoBtn = (Button)findViewById(R.id.account_my_info_button);
        _orderHistoryBtn = (Button)findViewById(R.id.account_order_history_button);
        _atYourServiceBtn = (Button)findViewById(R.id.account_at_your_service_button);

        _signoutBtn.setOnClickListener(this);
        _myInfoBtn.setOnClickListener(this);
        _orderHistoryBtn.setOnClickListener(this);
        _atYourServiceBtn.setOnClickListener(this);
    }

    //=================================================================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    //=================================================================================================================
    {
        // Menu creation and item selection are both passed to base-class helpers that receive this
        // activity.
        return onCreateOptionMenu(this, menu);
    }

    //=================================================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    //=================================================================================================================
    {
        return onOptionsItemSelected(this, item);
    }

    @Override
    public void onClick(View v)
    {
        // Stays null for sign-out and for any unrecognized view, so only the three navigation
        // buttons start a new screen.
        Intent intent = null;
        if (v == _myInfoBtn) {
            intent = new Intent(this, MyInfoActivity.class);
        } else if (v == _orderHistoryBtn) {
            intent = new Intent(this, OrderHistoryActivity.class);
        } else if (v == _atYourServiceBtn) {
           intent = new Intent(this, AtYourServiceActivity.class);
        } else if (v == _signoutBtn) {
            // Sign-out only calls logout on the shared authentication manager; this screen starts
            // no activity for it.
            AuthenticationManager.getDefaultManager().logout();
        }

        if (intent != null)
            startActivity(intent);
    }

}
