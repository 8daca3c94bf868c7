/*
 * Asks the user to re-enter the password for an email passed in the Intent extras, with an
 * optional message. Pressing Enter either calls the Login API, when this is a login challenge or
 * when no credentials are stored, or compares the input locally with the credentials held by
 * AuthenticationManager. On success the activity finishes with RESULT_CONFIRMED_LOGIN. On failure
 * it only logs out through AuthenticationManager and stays open. Cancel finishes with
 * RESULT_CANCELED and is hidden for login challenges.
 */
package com.lanvolix.ruelala;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.Login;

public class AuthenticationChallengeActivity 
	extends RLLBaseActivity
	implements View.OnClickListener, Login.LoginListener{

	
	public static interface AuthenticationChallengeListener{

		public abstract void authenticationChallengeCompleted(boolean changeUser);
		public abstract void authenticationChallengeWrongUser();
		public abstract void authenticationChallengeCancelled();
	}
	
	public static String CHALLENGE_LOGIN_EXTRA_KEY = "ChallengeLoginExtraKey";
	public static String CHALLENGE_EMAIL_EXTRA_KEY = "ChallengeEmailExtraKey";
	public static String CHALLENGE_MESSAGE_EXTRA_KEY = "ChallengeMessageExtraKey";
	public static int REQUEST_AUTHENTICATION_CHALLENGE = 123456789;
	public static int REQUEST_AUTHENTICATION_RENEW = 123456710;
	/**
	 * Distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a confirmed
	 * login apart from the standard results.
	 */
	public static int RESULT_CONFIRMED_LOGIN = 2;
	
	ProgressDialog _progressDialog;
	
	boolean _isLoginChallenge;
	
	TextView _titleText;
	TextView _messageText;
	TextView _emailText;
	EditText _passwordField;
	Button _cancelButton;
	Button _enterButton;
	TextView _wrongUserButton;
	
	String _email;
	String _password;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState){
    	
    	super.onCreate(savedInstanceState, R.layout.challenge_layout, false);
    	
    	ImageView titleImage = (ImageView)this.findViewById(R.id.title_image_view);
		titleImage.setPadding(0,  2, 0, 2);
		titleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
    	_titleText = (TextView)this.findViewById(R.id.challenge_title_text);
    	_messageText = (TextView)this.findViewById(R.id.challenge_message_text);
    	_emailText = (TextView)this.findViewById(R.id.challenge_email_text);
    	_passwordField = (EditText)this.findViewById(R.id.challenge_password);
    	_cancelButton = (Button)this.findViewById(R.id.challenge_cancel_button);
    	_enterButton = (Button) this.findViewById(R.id.challenge_enter_button);
    	_wrongUserButton = (TextView)this.findViewById(R.id.challenge_wrong_user_button);
    	_wrongUserButton.setOnClickListener(this);
    	
		_enterButton.setOnClickListener(this);
		_cancelButton.setOnClickListener(this);
		
		Intent data = getIntent();
		
    	_isLoginChallenge = data.getBooleanExtra(CHALLENGE_LOGIN_EXTRA_KEY, false);
    	// For a login challenge Cancel is hidden, leaving Enter and the wrong-user option.
    	if(_isLoginChallenge){
    		_cancelButton.setVisibility(View.GONE);
    	}
    	_email = data.getStringExtra(CHALLENGE_EMAIL_EXTRA_KEY);
    	if(_email != null){
    		_emailText.setText(_email);
    	}
    	String message = data.getStringExtra(CHALLENGE_MESSAGE_EXTRA_KEY);
    	if(message != null){
    		_messageText.setText(message);
    	}
    }
    
    /**
     * The dialog is nulled after dismissing, so a second call does nothing.
     */
    private void hideProgress(){
    	// Dismissal is posted to the UI thread so it can be called from the Login callbacks
    	// userLoggedIn and APIError.
    	runOnUiThread(
    			new Runnable(){
    				public void run(){
    					if(_progressDialog != null){
    						_progressDialog.dismiss();
    						_progressDialog = null;
    					}
    				}
    			});
    }
    

	public void onClick(View v) {
		if(v == _enterButton){
			
			// The email comes from the displayed text view, which holds the
			// CHALLENGE_EMAIL_EXTRA_KEY value when one was given.
			String email = _emailText.getText().toString();
			String password = _passwordField.getText().toString();
			
			String curEmail = AuthenticationManager.getDefaultManager().getEmail();
			String curPassword = AuthenticationManager.getDefaultManager().getPassword();
			// Counts as logged out if either stored value is null, which also guards the equals
			// calls in the else branch.
			boolean loggedOut = curEmail == null || curPassword == null;
			//If this isn't a login challenge and the user is logged in, we don't need to 
			//communicate with the server to do this, just compare the passwords
			if(_isLoginChallenge || loggedOut){				
				_progressDialog = ProgressDialog.show(this, "Confirming account", "Confirming account with Rue La La... please wait...", true);
				
				
				Login loginCall = new Login(email, password, this);			
				loginCall.exec();
			}else{
				// The local check needs exact, case-sensitive matches of both email and password.
				if(curEmail.equals(email) && curPassword.equals(password)){
					this.passedLogin();
				}else{
					this.failedLogin();														
				}	
			}						
			
		}else if(v == _wrongUserButton){
			// Only logs out; no result is set and this activity is not finished here.
			AuthenticationManager.getDefaultManager().logout();
		}else if(v == _cancelButton){
			this.setResult(Activity.RESULT_CANCELED);
			this.finish();
		}
	}

	void passedLogin(){
		this.setResult(RESULT_CONFIRMED_LOGIN);
		this.finish();
	}
	
	/**
	 * Does not finish the activity or set a result, so the user stays on the challenge screen.
	 */
	void failedLogin(){
		AuthenticationManager.getDefaultManager().logout();
	}
	
	@Override
	public void userLoggedIn() {
		hideProgress();
		passedLogin();
	}
	
	@Override
	public void APIError(JsonRpcApi api) {
		hideProgress();
		this.failedLogin();
	}
}
