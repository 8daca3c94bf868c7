/*
 * Shows a titleless message dialog with one Dismiss button for an activity, reusing one builder
 * and replacing any dialog it showed before. When no listener is given, Dismiss hides the dialog.
 */
package com.lanvolix.ruelala.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class ErrorDialogUtil{    
    Activity _activity = null;
    AlertDialog _dialog = null;
    String _message = null;
    AlertDialog.Builder _dialogBuilder = null;
    
	public ErrorDialogUtil(Activity activity){
		_activity = activity;
		_dialogBuilder = new AlertDialog.Builder(_activity);
	}
	

	public void show(String message, DialogInterface.OnClickListener dismissListener){
		
		if (_activity != null 
				&& _activity.isRestricted() == false){
			_message = message;
			_dialogBuilder.setTitle("");
			_dialogBuilder.setMessage(_message);
			if (dismissListener == null){
				dismissListener =  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						hide();
					}
				};
			}
			
			if (_dialogBuilder != null){
				_dialogBuilder.setNeutralButton("Dismiss", dismissListener);
			}	
						
			// The dialog is built and shown on the UI thread, so show can be called from a
			// background callback. The previous dialog is dismissed first so only one stays up.
			_activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if (_dialog != null){
						_dialog.dismiss();
					}
					if (_dialogBuilder != null){
						_dialog = _dialogBuilder.show();
					}
				}
			});
		}else{
			if (_activity == null){
				Log.d("r", "SHOP: WE GOT A NULL ACTIVITY?");
			}
			if (_activity.isRestricted()){
				Log.d("r", "SHOP: ACTIVITY WAS RESTRICTED?");
			}
		}
	}
	
	/**
	 * Only call after a show that has run on the UI thread, since _dialog is used here without a
	 * null check.
	 */
	public void hide(){	
			_activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					_dialog.hide();
				}
			});
	}
}
