package com.lanvolix.ruelala;

import android.os.Bundle;
import android.view.KeyEvent;

/**
 * This is a wrapper for a dialog that is displayed when there is
 * no access to the network.
 */
public class OfflineActivity extends RLLBaseActivity 
{    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.offline_layout, false);
	}
	
	/**
	 * Handles the user press of the back button to return to the
	 * main app.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retval;
		
		// Handle back
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// RESULT_OK tells the caller the user left this screen with back. Returning true
			// consumes the key so default back handling does not also run.
			setResult(RESULT_OK);
			finish();
			retval = true;
		}
		else
		{
			retval = super.onKeyDown(keyCode, event);
		}
		
		return retval;
	} // onKeyDown
}
