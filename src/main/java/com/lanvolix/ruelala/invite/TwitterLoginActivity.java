/*
 * Collects a Twitter username and password and returns them to the calling activity as result
 * extras, or returns a canceled result.
 */
package com.lanvolix.ruelala.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;

public class TwitterLoginActivity extends RLLSimpleBaseActivity implements View.OnClickListener {

	Button _loginButton = null;
	Button _cancelButton = null;
	EditText _usernameField = null;
	EditText _passwordField = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState, true);
		setContentView(R.layout.intive_twitter_login_layout);
		
		_loginButton = (Button)findViewById(R.id.invite_twitter_login_button);
		_cancelButton = (Button)findViewById(R.id.invite_twitter_cancel_button);
		_usernameField = (EditText)findViewById(R.id.invite_twitter_username);
		_passwordField = (EditText)findViewById(R.id.invite_twitter_password);
		
		_loginButton.setOnClickListener(this);
		_cancelButton.setOnClickListener(this);
		
		
    }
	
	/**
	 * Any click closes the screen. A view that is neither button closes it without setting a
	 * result, and the caller then gets the default canceled result.
	 */
	public void onClick(View view) {
		
		if(_loginButton == view) {
			Intent i = new Intent();
			
			i.putExtra("username", _usernameField.getText().toString());
			i.putExtra("password", _passwordField.getText().toString());
			
			setResult(RESULT_OK, i);
		}
		else if(_cancelButton == view) {
			setResult(RESULT_CANCELED);
		}
		
		finish();
	}
	
	
}
