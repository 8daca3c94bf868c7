/*
 * Edits the member's name, email and password. Save first requires the authentication challenge:
 * if it has not been completed, the challenge activity is started for a result, and a confirmed
 * login comes back through onActivityResult to the same save routine. Saving validates the form,
 * then sends the profile update and, only when the password differs from the stored one, a
 * password change; each request reports back through its listener. Three flags track the attempt:
 * the screen finishes once both requests have completed with no error, and an error shows an alert
 * instead.
 */
package com.lanvolix.ruelala.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvolix.ruelala.AuthenticationChallengeActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.ChangePassword;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.SetUserInfo;
import com.lanvolix.ruelala.classes.ProgressUtil;

//*********************************************************************************************************************
public class MemberDetailsEditActivity extends RLLBaseActivity implements View.OnClickListener, ChangePassword.ChangePasswordListener, SetUserInfo.SetUserInfoListener
//*********************************************************************************************************************
{
    Button _saveBtn;
    TextView _firstnameText;
    TextView _lastnameText;
    TextView _emailText;
    TextView _passwordText;

    /**
     * Both password fields are required on every save; typing the current password in both keeps
     * it unchanged.
     */
    TextView _passwordConfirmText;
    /**
     * Read from the authentication manager at creation; used both to detect an unchanged password
     * and as the old password in the change request.
     */
    String _currentPassword;
    String _newPassword;
    String _message;
    /**
     * Shared by the two request callbacks and reset at the start of each valid save.
     */
    boolean _setUserInfoComplete = false;
    boolean _changePasswordComplete = false;
    boolean _encounteredInvalidResult = false;
    ProgressUtil _indeterminateLoadingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        // Uses a title bar layout that holds the Save button, found below by its id.
        super.onCreate(savedInstanceState, R.layout.member_details_edit_layout, R.layout.save_title_bar, "Profile", true);

        _saveBtn = (Button)findViewById(R.id.save_titlebar_save_button);

        _firstnameText = (TextView)findViewById(R.id.edit_first_name);
        _lastnameText = (TextView)findViewById(R.id.edit_last_name);
        _emailText = (TextView)findViewById(R.id.edit_email);
        _passwordText = (TextView)findViewById(R.id.edit_password);
        _passwordConfirmText = (TextView)findViewById(R.id.edit_password_confirm);

        Intent info = getIntent();
        // Prefilled from the extras sent by the details screen; a null extra shows an empty field.
        _firstnameText.setText(info.getStringExtra("firstname"));
        _lastnameText.setText(info.getStringExtra("lastname"));
        _emailText.setText(info.getStringExtra("email"));

        _currentPassword = AuthenticationManager.getDefaultManager().getPassword();

        _saveBtn.setOnClickListener(this);

        _indeterminateLoadingDialog = new ProgressUtil(this, "", getResources().getString(R.string.loading));

        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("edit_member_details");
    }

    //=================================================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    //=================================================================================================================
    {
        // Any other request code or an unconfirmed challenge leaves the form as it is, with
        // nothing saved.
        if (requestCode == AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE)
        {
            if (resultCode == AuthenticationChallengeActivity.RESULT_CONFIRMED_LOGIN)
                saveMemberDetails();
        }
    }

    //=================================================================================================================
    public void onClick(View v)
    //=================================================================================================================
    {
        if (v == _saveBtn)
        {
            // Once the challenge has been completed, later saves go straight to saveMemberDetails.
            if (!AuthenticationManager.getDefaultManager().didCompleteChallenge())
            {
                Intent intent = AuthenticationManager.getDefaultManager().getAuthenticationChallengeIntent(this, false);
                startActivityForResult(intent, AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE);
            }
            else
               saveMemberDetails();
        }
    }

    //=================================================================================================================
    private void saveMemberDetails()
    //=================================================================================================================
    {
        String firstname = _firstnameText.getText().toString();
        String lastname = _lastnameText.getText().toString();
        String email = _emailText.getText().toString();
        String newPasswordStr = _passwordText.getText().toString();
        String newPasswordConfirmStr = _passwordConfirmText.getText().toString();

        // Every field must be non-empty; for example, a blank confirmation fails even when the
        // other four fields are filled in.
        boolean isEmptyCriteria = firstname.equals("") || lastname.equals("") || email.equals("") || newPasswordStr.equals("") || newPasswordConfirmStr.equals("");
        // The password and its confirmation must match exactly, including case.
        boolean passwordsMatchCriteria = newPasswordStr.equals(newPasswordConfirmStr);

        if (isEmptyCriteria || !passwordsMatchCriteria)
        {

            // Invalid input only shows a message; no request is sent and the flags are left as
            // they were.
            Toast.makeText(this,
                    R.string.userinfo_invalid_text,
                    1500).show();
        }
        else
        {
            _indeterminateLoadingDialog.show();

            // Cleared here so that completions from an earlier attempt cannot count toward this
            // one.
            _setUserInfoComplete = false;
            _encounteredInvalidResult = false;
            SetUserInfo setUserInfo = new SetUserInfo(this, firstname, lastname, email);
            setUserInfo.exec();


            // For example, typing the current password twice sends only the profile update, so the
            // password flag is marked done here and finishing waits on userInfoSet alone.
            if (newPasswordStr.equals(_currentPassword))
            {
                _changePasswordComplete = true;
                return;
            }
            else
            {
                _changePasswordComplete = false;
                // Kept so that passwordChanged can store the new password once the server accepts
                // it.
                _newPassword = newPasswordStr;

                ChangePassword changePassword = new ChangePassword(this, _currentPassword, newPasswordStr);
                changePassword.exec();
            }
        }
    }

    //=================================================================================================================
    @Override
    public void APIError(JsonRpcApi api)
    //=================================================================================================================
    {
        // Every error blocks finishing and ends the save attempt: the loading dialog is hidden, the
        // alert appears and all three flags are reset.
        _encounteredInvalidResult = true;
        _changePasswordComplete = true;
        _setUserInfoComplete = true;
        if (_changePasswordComplete && _setUserInfoComplete)
        {
            _indeterminateLoadingDialog.hide();
            _encounteredInvalidResult = false;
            _changePasswordComplete = false;
            _setUserInfoComplete = false;

            // The message comes from the failing request and is held in a field for the UI-thread
            // Runnable.
            _message = api.getErrorString();
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MemberDetailsEditActivity.this);
                    dialog.setTitle("");
                    dialog.setMessage(_message);
                    dialog.setNeutralButton("Dismiss", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            });
        }
    }

    //=================================================================================================================
    @Override
    public void userInfoSet()
    //=================================================================================================================
    {
        // When no password change is pending, this callback alone completes the save.
        _setUserInfoComplete = true;
        finishActivityIfReady();
    }

    //=================================================================================================================
    @Override
    public void passwordChanged()
    //=================================================================================================================
    {
        _changePasswordComplete = true;
        AuthenticationManager authMgr = AuthenticationManager.getDefaultManager();
        // The new password is stored with the same saved-credentials setting as before, so a
        // member whose credentials were saved keeps them saved.
        boolean hadSavedCredentials = authMgr.hasSavedCredentials();
        authMgr.setPassword(_newPassword, hadSavedCredentials);
        finishActivityIfReady();
    }

    //=================================================================================================================
    private void finishActivityIfReady()
    //=================================================================================================================
    {
        // Finishing needs both completion flags and no error; with a password change, for example,
        // whichever of userInfoSet and passwordChanged arrives second closes the screen.
        if (!_encounteredInvalidResult && _setUserInfoComplete && _changePasswordComplete)
        {
            _indeterminateLoadingDialog.hide();
            finish();
        }
    }
}
