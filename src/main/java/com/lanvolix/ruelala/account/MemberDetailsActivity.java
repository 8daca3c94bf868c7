/*
 * Shows the member's profile: name, email, a masked password and account credit. Each time the
 * screen resumes it shows a loading dialog and requests user info. The result or an API error
 * comes back through listener callbacks, which update the views through runOnUiThread. The fetched
 * names and email are kept in fields so the Edit button can pass them to the edit screen, and
 * since the fetch repeats on resume, coming back from that screen shows the saved values.
 */
package com.lanvolix.ruelala.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.GetUserInfo;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.classes.ProgressUtil;

import org.json.JSONObject;

//*********************************************************************************************************************
public class MemberDetailsActivity extends RLLBaseActivity implements GetUserInfo.GetUserInfoListener, View.OnClickListener
//*********************************************************************************************************************
{
    TextView _nameText;
    TextView _emailText;
    TextView _passwordText;
    TextView _creditText;
    Button _editButton;
    /**
     * Filled by userInfoReceived; they stay null until the first response arrives.
     */
    String _firstname;
    String _lastname;
    String _email;
    ProgressUtil _indeterminateLoadingDialog;

    //=================================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    //=================================================================================================================
    {
        super.onCreate(savedInstanceState, R.layout.member_details_layout, "Profile", true);

        _nameText = (TextView)findViewById(R.id.member_details_name_value);
        _emailText = (TextView)findViewById(R.id.member_details_email_value);
        _passwordText = (TextView)findViewById(R.id.member_details_password_value);
        _editButton = (Button)findViewById(R.id.member_details_edit_button);
        _creditText = (TextView)findViewById(R.id.member_details_credit_value);

        _editButton.setOnClickListener(this);
        // Credit is read once at creation from the main activity's stored value, so unlike the
        // other fields it does not refresh on resume.
        _creditText.setText(DisplayUtils.priceLabel(RueLaLaActivity.getMainActivity().getMyCreditValue(), 0.0));

        _indeterminateLoadingDialog = new ProgressUtil(this, "", getResources().getString(R.string.loading));
    }

    @Override
    protected void onResume ()
    {
        super.onResume();

        // The dialog is created in onCreate, which always runs before onResume.
        _indeterminateLoadingDialog.show();

        // Passing this registers the activity as listener for both the success callback and the
        // error callback.
        GetUserInfo getUserInfo = new GetUserInfo(this);
        getUserInfo.exec();
    }

    //=================================================================================================================
    @Override
    public void userInfoReceived(JSONObject response)
    //=================================================================================================================
    {
        _indeterminateLoadingDialog.hide();
        // Missing keys default to empty strings, so a response with no names shows a lone space
        // rather than "null".
        _firstname = response.optString("firstname", "");
        _lastname = response.optString("lastname", "");
        _email = response.optString("email", "");
        // The views are updated through runOnUiThread because the callback may arrive on another
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                _nameText.setText(String.format("%s %s", _firstname, _lastname));
                _emailText.setText(_email);
                // A fixed mask is shown; the real password is never read here.
                _passwordText.setText("****************");
            }
        });
    }

    //=================================================================================================================
    @Override
    public void APIError(JsonRpcApi api)
    //=================================================================================================================
    {
        _indeterminateLoadingDialog.hide();
        // Kept in a field so the anonymous Runnable can read it when it runs later on the UI
        // thread.
        _message = api.getErrorString();
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(MemberDetailsActivity.this);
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

    /**
     * APIError writes this just before the alert is built.
     */
    String _message;

    //=================================================================================================================
    @Override
    public void onClick(View v)
    //=================================================================================================================
    {
        if (v == _editButton)
        {
            Intent nextIntent = new Intent(this, MemberDetailsEditActivity.class);
            // If Edit is tapped before user info arrives, all three extras are null.
            nextIntent.putExtra("firstname", _firstname);
            nextIntent.putExtra("lastname", _lastname);
            nextIntent.putExtra("email", _email);
            startActivity(nextIntent);
        }
    }
}
