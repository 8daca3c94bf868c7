/*
 * Collects the sign-up form and accepts it only when every field is filled and both passwords
 * match. It then stores email and password in the shared AuthenticationManager and sends a
 * RegisterAccount request behind a progress dialog. On success, accountRegistered slides a
 * confirmation panel over the form. Its two buttons finish with RESULT_REGISTERED and a redirect
 * code that tells the caller where to go next. On failure, APIError shows the server's error
 * string in an alert.
 */
package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lanvolix.ruelala.account.StaticContentDisplayActivity;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.RegisterAccount;
import com.lanvolix.ruelala.classes.ProgressUtil;

import java.util.HashMap;

public class RegisterActivity extends RLLBaseActivity implements View.OnClickListener, RegisterAccount.RegisterAccountListener {

    /**
     * Result extra key holding either REDIRECT_SHOP or REDIRECT_INVITE.
     */
    static public final String REGISTRATION_REDIRECT = "Registration Redirect";
    static public final int REDIRECT_SHOP = 123456;
    static public final int REDIRECT_INVITE = REDIRECT_SHOP + 1;
    /**
     * Custom result code, distinct from RESULT_OK and RESULT_CANCELED, so the caller can tell a
     * completed registration from a back press.
     */
    static public final int RESULT_REGISTERED = 3;

    //
    // UI Pointers
    //

    RelativeLayout _rootLayout;
    TextView _termsOfService;
    TextView _privacyPolicy;
    EditText _firstnameField;
    EditText _lastnameField;
    EditText _emailField;
    EditText _passwordField;
    EditText _passwordConfirmField;

    CheckBox _saveCredentialsToggle;

    EditText _zipcodeField;
    ToggleButton _genderToggle;
    Button _enterButton;
    Animation _pushLeftIn;

    //
    // Data
    //

    String _errorMessage;

    public void onCreate( Bundle savedInstanceState ) {
        // Uses the plain text title bar with this title and no options menu.
        super.onCreate( savedInstanceState, R.layout.register_layout, "Become a Member", false );

        // Track Open
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen( "registration" );
        // Both screen tags are recorded on every creation of this activity.
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen( "pre_registration" );

        _rootLayout = (RelativeLayout) findViewById( R.id.register_layout );

        _firstnameField = (EditText) findViewById( R.id.register_first_name );
        _lastnameField = (EditText) findViewById( R.id.register_last_name );
        _emailField = (EditText) findViewById( R.id.register_email );
        _passwordField = (EditText) findViewById( R.id.register_password );
        _passwordConfirmField = (EditText) findViewById( R.id.register_password_confirm );
        _saveCredentialsToggle = (CheckBox) findViewById( R.id.register_save_credentials_toggle );
        _zipcodeField = (EditText) findViewById( R.id.register_zipcode );
        // Checked means female; unchecked sends "M".
        _genderToggle = (ToggleButton) findViewById( R.id.register_female );

        _termsOfService = (TextView) findViewById( R.id.register_terms_of_service );
        _privacyPolicy = (TextView) findViewById( R.id.register_privacy_policy );

        _enterButton = (Button) findViewById( R.id.register_enter );

        // Loaded once and played on the confirmation panel when it appears.
        _pushLeftIn = AnimationUtils.loadAnimation( this, R.anim.push_left_in );

        _termsOfService.setOnClickListener( this );
        _privacyPolicy.setOnClickListener( this );
        _enterButton.setOnClickListener( this );
    }

    //
    // Handle click events
    //

    public void onClick( View v ) {
        if ( v == _termsOfService ) {
            Intent intent = new Intent(this, StaticContentDisplayActivity.class);
            // Names the bundled HTML file that StaticContentDisplayActivity opens.
            intent.putExtra( "HtmlContentFilenameKey", "terms_of_use.html" );
            startActivity( intent );
        } else if ( v == _privacyPolicy ) {
            Intent intent = new Intent(this, StaticContentDisplayActivity.class);
            intent.putExtra( "HtmlContentFilenameKey", "privacy.html" );
            startActivity( intent );
        } else if ( v == _enterButton ) {

            // Get user input
            String firstName = _firstnameField.getText().toString().trim();
            // Names, email and zip are trimmed; the passwords are not, so spaces count and must
            // match exactly.
            String lastName = _lastnameField.getText().toString().trim();
            String email = _emailField.getText().toString().trim();
            String password = _passwordField.getText().toString();
            String passwordConfirm = _passwordConfirmField.getText().toString();
            String zipcode = _zipcodeField.getText().toString().trim();
            String gender = "M";
            if ( _genderToggle.isChecked() ) {
                gender = "F";
            }

            // Validate form
            boolean badFormData = firstName.equals( "" ) || lastName.equals( "" ) || email.equals( "" ) || password.equals( "" ) || passwordConfirm.equals( "" ) || zipcode.equals( "" );
            // String.equals is case-sensitive, so "Abc" and "abc" do not match.
            boolean passwordsNotEqual = !( password.equals( passwordConfirm ) );

            if ( !badFormData && !passwordsNotEqual ) {
                // Using email and password, set authentication manager info
                AuthenticationManager authManager = AuthenticationManager.getDefaultManager();
                // Credentials are stored before the request is sent, so they are set even if the
                // server rejects the registration.
                authManager.setEmail( email );
                authManager.setPassword( password, _saveCredentialsToggle.isChecked() );

                // Load up user settings
                HashMap<String, String> userSettings = new HashMap<String, String>();
                userSettings.put( "firstname", firstName );
                userSettings.put( "lastname", lastName );
                userSettings.put( "email", email );
                userSettings.put( "password", password );
                userSettings.put( "zipcode", zipcode );
                userSettings.put( "gender", gender );

                // A new dialog is made for each submit; both listener callbacks hide it.
                _progressDialog = new ProgressUtil( this, "", getResources().getString( R.string.loading ) );
                _progressDialog.show();

                // Execute!
                new RegisterAccount( this, userSettings ).exec();

            } else {
                // The same message covers both an empty field and mismatched passwords.
                Toast errorToast = Toast.makeText(this, R.string.userinfo_invalid_text, 1500);
                errorToast.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showError() {
        // Does nothing until APIError has stored a message.
        if ( _errorMessage != null ) {
            runOnUiThread( new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setMessage(_errorMessage);

                    builder.show();
                }
            });
        }
    }

    /**
     * Assigned only in onClick just before the request, which is what makes it non-null in the
     * callbacks.
     */
    ProgressUtil _progressDialog;

    @Override
    public void accountRegistered() {
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent( "registration_did_complete" );
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen( "post_registration" );
        runOnUiThread( new Runnable() {
            public void run() {
                // Hide keyboard:
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                View view = RegisterActivity.this.getCurrentFocus();
                // Falls back to the root layout's window token when no view has focus, since
                // hiding needs some token from this window.
                imm.hideSoftInputFromWindow( view != null ? view.getWindowToken() : _rootLayout.getWindowToken(), 0 );

                // Show the next screen
                RegisterActivity.this.setTitle("Confirmation");

                LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                // _rootLayout is passed only for layout params (attach is false); the panel is
                // added by hand below.
                RegisterSuccessView registerSuccessView = (RegisterSuccessView) inflater.inflate( R.layout.register_success_layout, _rootLayout, false );
                Button shopButton = (Button) registerSuccessView.findViewById(R.id.register_shop);
                Button inviteButton = (Button) registerSuccessView.findViewById(R.id.register_invite);

                //this line blocks click events from going through, this allows the user to hit buttons without
                //tapping random things behind the new view
                RelativeLayout rl=(RelativeLayout) registerSuccessView.findViewById(R.id.register_success_root_layout);
                // Consumes every touch so taps on the panel never reach the form fields behind it.
                rl.setOnTouchListener(new View.OnTouchListener () {
                    public boolean onTouch(View touchedView, MotionEvent event) {
                        return true;
                    }
                });

                //set up events for the two buttons
                shopButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra( REGISTRATION_REDIRECT, REDIRECT_SHOP );
                        // The caller reads REGISTRATION_REDIRECT from the result; this button
                        // sends REDIRECT_SHOP, 123456.
                        setResult( RESULT_REGISTERED, intent );
                        finish();
                    }
                });
                inviteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra( REGISTRATION_REDIRECT, REDIRECT_INVITE );
                        setResult( RESULT_REGISTERED, intent );
                        finish();
                    }
                });

                // Added as the last child, so it draws over the whole form.
                _rootLayout.addView(registerSuccessView);
                registerSuccessView.startAnimation(_pushLeftIn);
            }
        } );
        _progressDialog.hide();
    }

    @Override
    public void APIError( JsonRpcApi call ) {
        // Hides the progress dialog first, then keeps the message for showError to display.
        _progressDialog.hide();
        _errorMessage = call.getErrorString();
        showError();
    }
}
