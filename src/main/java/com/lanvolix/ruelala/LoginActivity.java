package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.Login;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;

/**
 * This activity allows the user to login to the RueLaLa account.
 * It contains a form that the user can fill in the email/password for their 
 * RueLaLa account.
 * It allows the user to choose whether their credentials are saved.
 */
public class LoginActivity extends RLLBaseActivity implements View.OnClickListener, Login.LoginListener {
	TextView _forgotPassword = null;
	TextView _aboutRueLaLaTextView = null;
	Button _enterButton = null;
	Button _newUserButton = null;
	EditText _emailField = null;
	EditText _passwordField = null;
	CheckBox _saveCredentialsToggle = null;
	ProgressDialog _progressDialog;

	/**
	 * Result sent to the caller after a successful sign-in. It is distinct from the registration
	 * result 3 that onActivityResult passes through.
	 */
	public static final int RESULT_LOGGED_IN = 2;
	/**
	 * Request code for RegisterActivity, matched in onActivityResult.
	 */
	private static final int REQUEST_REGISTER = 1;

	/**
	 * The activity just initialized, so load the layout from XML,
	 * initialize all the different widgets, and attach click handlers
	 * for all the different widgets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.login_layout, "Member Sign In", false);

		// Clear any credential information.
		AuthenticationManager.getDefaultManager().resetCredentials();

		// Tag the screen with localytics analytics
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("login");

		// Load the UI fields from XML
		this._emailField = (EditText) findViewById(R.id.login_email);
		this._passwordField = (EditText) findViewById(R.id.login_password);
		this._saveCredentialsToggle = (CheckBox) findViewById(R.id.login_save_credentials_toggle);
		this._enterButton = (Button) findViewById(R.id.login_enter);
		this._newUserButton = (Button) findViewById(R.id.login_new_member);
		this._forgotPassword = (TextView) findViewById(R.id.login_forgot_password_text_view);
		this._aboutRueLaLaTextView = (TextView) findViewById(R.id.login_about_ruelala);

		// Attach click handlers
		this._enterButton.setOnClickListener(this);
		this._forgotPassword.setOnClickListener(this);
		this._aboutRueLaLaTextView.setOnClickListener(this);
		this._newUserButton.setOnClickListener(this);

		// Prefill the stored email, clear the password and the save toggle
		AuthenticationManager authMgr = AuthenticationManager.getDefaultManager();
		this._emailField.setText(authMgr.getEmail());
		this._passwordField.setText("");
		this._saveCredentialsToggle.setChecked(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result from registration, including a cancel, leaves the user on this screen.
		if (requestCode == REQUEST_REGISTER) {
			// registration succeeded, pass the result on to the parent
			if (resultCode == RegisterActivity.RESULT_REGISTERED) {
				// The result code and its data are forwarded unchanged, so the caller receives what
				// RegisterActivity returned.
				setResult(RegisterActivity.RESULT_REGISTERED, data);
				finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * One of the widgets was clicked, so figure out which one and take 
	 * the appropriate action. User either asked to submit the login (show 
	 * progress dialog and make RPC call to server to try login), asked 
	 * to reset the password, asked to read about Rue La La, or asked 
	 * to register to become a new member.
	 
	 * @param view Specified the widget that was clicked
	 */
	public void onClick(View view) {
		if (view == this._enterButton) {
			// Fields are compared only to the empty string, so whitespace-only input counts as
			// filled and is sent.
			String email = this._emailField.getText().toString();
			String pwd = this._passwordField.getText().toString();

			// When the login button is pressed, verify that we have all
			// data required to attempt a login
			if (!"".equals(email) && !"".equals(pwd)) {
				// Indeterminate dialog. Both login callbacks hide it through hideProgress().
				this._progressDialog = ProgressDialog.show(this, "Entering Rue La La",
					"Entering Rue La La... please wait...", true);

				// Store the email and the password, saving the password only if the user requested it
				AuthenticationManager.getDefaultManager().setEmail(email);
				// Email and password are stored before the login request runs, so they are kept in
				// the manager even if the login then fails.
				AuthenticationManager.getDefaultManager().setPassword(pwd, this._saveCredentialsToggle.isChecked());

				// This activity is the listener: userLoggedIn or APIError is called when the
				// request completes.
				Login login = new Login(email, pwd, this);
				login.exec();
			}
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.login_incomplete_text);
				builder.show();
			}
		}
		else if (view == this._forgotPassword) {
			Intent intent = new Intent(this, ForgotPasswordActivity.class);
			startActivity(intent);
		}
		else if (view == this._aboutRueLaLaTextView) {
			Intent intent = new Intent(this, AboutRueLaLaActivity.class);
			startActivity(intent);

		}
		else if (view == this._newUserButton) {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivityForResult(intent, REQUEST_REGISTER);
		}
	}

	/**
	 * Asks the thread that loads the login RPC call to hide the Progress dialog.
	 * If it doesn't exist or is already hidden, this is a no-op.
	 */
	private void hideProgress() {
		// Posted to the UI thread because the callbacks that call this may run off it. Clearing
		// the field makes a second call a no-op.
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (_progressDialog != null) {
					_progressDialog.dismiss();
					_progressDialog = null;
				}
			}
		});
	}

	/**
	 * The login API call succeeded so mark the session valid in the authentication 
	 * manager, send a broadcast event to force an update of the widget, and tell 
	 * the parent activity that we are done with a success message.
	 */
	public void userLoggedIn() {
		this.hideProgress();

		// Marks the challenge as passed, so screens that check didCompleteChallenge() skip the
		// sign-in prompt.
		AuthenticationManager.getDefaultManager().setCompletedChallenge(true);

		// trigger the app widget to update
		RueLaLaWidget.forceWidgetUpdate(this);

		this.setResult(RESULT_LOGGED_IN);
		this.finish();
	}

	/**
	 * The login request failed, so clear the progress dialog, and display 
	 * a popup to the user with the error message returned by the API.
	 */
	public void APIError(JsonRpcApi api) {
		this.hideProgress();

		ErrorDialogUtil util = new ErrorDialogUtil(this);
		util.show(api.getErrorString(), null);
	}
}
