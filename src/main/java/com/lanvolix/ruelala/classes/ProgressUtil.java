/*
 * Shows and hides an indeterminate, non-cancelable progress dialog over one activity, using the
 * title and message fixed at construction. Both methods post their work to the activity's UI
 * thread, so they can be called from background threads. The dialog field is shared between them
 * so that hide can dismiss what show created.
 */
package com.lanvolix.ruelala.classes;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Utility class to handle the busy cursor for the application.
 */
public class ProgressUtil {
	
	ProgressDialog _indeterminateLoadingDialog = null;
	
	
	public ProgressUtil(Activity parentActivity, String title, String message) {	
		_activity = parentActivity;
		_title = title;
		_message = message;
	}
	
	Activity _activity;
	String _title;
	String _message;
	
	public void show() {
		_activity.runOnUiThread(new Runnable() {
			public void run()
			{
				_indeterminateLoadingDialog = new ProgressDialog(_activity);
		        _indeterminateLoadingDialog.setIndeterminate(true);
		        _indeterminateLoadingDialog.setCancelable(false);
		        _indeterminateLoadingDialog.setTitle(_title);
		        _indeterminateLoadingDialog.setMessage(_message);
		        _indeterminateLoadingDialog.setIcon(0);
		        _indeterminateLoadingDialog.show(); 
			}
		});
	}
	
	public void hide() {
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				// This check makes hide do nothing when it is called before show, or twice in a
				// row.
				if(_indeterminateLoadingDialog != null) {
					_indeterminateLoadingDialog.dismiss();
					_indeterminateLoadingDialog = null;
				}
			}	
		});
	}
}
