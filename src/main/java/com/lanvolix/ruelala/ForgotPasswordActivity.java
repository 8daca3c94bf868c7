/*
 * Collects an email address and requests a password reminder through the ForgotPassword API, with
 * a progress indicator shown while the call runs. On success it shows a confirmation dialog whose
 * Dismiss button finishes the activity. On an API error it shows the error text and stays open so
 * the user can try again.
 */
package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvolix.ruelala.api.ForgotPassword;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;

public class ForgotPasswordActivity extends RLLBaseActivity implements View.OnClickListener, ForgotPassword.ForgotPasswordListener {

	
	EditText _emailTextField;
	Button _sendButton;
	ProgressUtil _progress;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState, R.layout.forgot_password_layout, false);

		_emailTextField = (EditText)findViewById(R.id.forgot_password_email_field);
		_sendButton = (Button)this.findViewById(R.id.forgot_password_send_button);
		_sendButton.setOnClickListener(this);
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("forgot_password");
	}
	@Override
	public void onClick(View v) {
		if(v == _sendButton){
			// Each tap creates a new ProgressUtil; the callbacks hide it and clear the field.
			_progress = new ProgressUtil(this, "Loading", "Please wait...");
			_progress.show();
			
			ForgotPassword api = new ForgotPassword(_emailTextField.getText().toString(), this);
			api.exec();
		}
		
	}
	@Override
	public void passwordSent() {
		// The null check and reset make sure the progress is hidden only once.
		if(_progress != null){
			_progress.hide();
			_progress = null;
		}
		runOnUiThread(new Runnable(){
			public void run(){
				AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
				builder.setMessage(R.string.forgot_password_sent);
				builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishing here returns the user to the previous screen only after they
						// acknowledge the message.
						dialog.dismiss();
						ForgotPasswordActivity.this.finish();			
					}
				});
				builder.create().show();
			}
		});
	}
	@Override
	public void APIError(JsonRpcApi api) {
		if(_progress != null){
			_progress.hide();
			_progress = null;
		}
		// The error text comes from the failed call; the activity stays open for another attempt.
		ErrorDialogUtil dialogUtil = new ErrorDialogUtil(this);
		dialogUtil.show(api.getErrorString(), null);
		
	}
	

}
