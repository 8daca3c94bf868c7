package com.lanvolix.ruelala;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The FirstRunActivity asks the user to sign in or create an account when they 
 * first run the application
 */
public class FirstRunActivity extends RLLBaseActivity implements View.OnClickListener{
	
	Button _buttonSignIn;
	Button _buttonNotAMember;
	TextView _textViewAboutRueLaLa;
	
	/**
	 * The request codes tell apart which screen replied, since both screens can send result 3.
	 */
	private static final int REQUEST_LOGIN = 0;
	private static final int REQUEST_REGISTER = 1;
	
	/**
	 * This is the code sent to this screen's caller, not the 2 received from the login screen.
	 */
	public static final int RESULT_LOGGED_IN = 4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState, R.layout.first_run_layout, false);
						
		_buttonSignIn = (Button)findViewById(R.id.first_run_member_sign_in_button);
		_buttonNotAMember = (Button)findViewById(R.id.first_run_not_a_member_button);
		_textViewAboutRueLaLa = (TextView)findViewById(R.id.first_run_about_ruelala);
		_buttonSignIn.setOnClickListener(this);
		_buttonNotAMember.setOnClickListener(this);
		_textViewAboutRueLaLa.setOnClickListener(this);
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("first_run");
	};
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No menu actions here
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu options here
		return false;
	}
	
	@Override
	public void onClick(View view) {
		if(view == _buttonSignIn){
			Intent intent = new Intent(this, LoginActivity.class);			
			this.startActivityForResult(intent, REQUEST_LOGIN);
		}else if(view == _buttonNotAMember){
			Intent intent = new Intent(this, RueLaLaIsActivity.class);
			this.startActivityForResult(intent, REQUEST_REGISTER);
		}else if(view == _textViewAboutRueLaLa){
			Intent intent = new Intent(this, AboutRueLaLaActivity.class);
			this.startActivity(intent);
		}
		
	}
	
	/**
	 * Any other result, such as Back from login or register, leaves this screen open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		//The user signed in at the login screen
		if(requestCode == REQUEST_LOGIN && resultCode == LoginActivity.RESULT_LOGGED_IN){
			// Only the code is passed on; the login screen's data Intent is not forwarded.
			this.setResult(RESULT_LOGGED_IN);
			finish();
		//A new account was registered from either screen, pass the result data through
		//and finish the activity
		}else if((requestCode == REQUEST_REGISTER || requestCode == REQUEST_LOGIN) && resultCode == RegisterActivity.RESULT_REGISTERED){
			// The result and its Intent are forwarded as is.
			this.setResult(RegisterActivity.RESULT_REGISTERED, data);		
			finish();
		}

	}
}
