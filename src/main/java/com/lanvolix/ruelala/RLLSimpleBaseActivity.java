package com.lanvolix.ruelala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * Activity that has basic ui like menu etc. Common for all
 * main(shopping) activities
 *
 */
public class RLLSimpleBaseActivity extends Activity {

    boolean _menuAvailable = false;
    boolean _bannerAvailable = false;

	 /**
	  * The one-argument form always enables the options menu.
	  */
	 @Override
	    protected void onCreate( Bundle savedInstanceState ) {onCreate( savedInstanceState, true );}

	    /**
	     * Sets up this activity, keeping the soft keyboard hidden and
	     * opening the analytics session
	     *
	     * @param savedInstanceState The usual request to save the state bundle
	     * @param menuAvailable Menu for this view when menu button is pressed
	     */
	     protected void onCreate( Bundle savedInstanceState, boolean menuAvailable ) {
	        super.onCreate( savedInstanceState );
	        // Keeps the soft keyboard hidden when the screen opens, even if a text field has
	        // focus.
	        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );

	        _menuAvailable = menuAvailable;

	        // The session is opened here and again in onResume, then closed and uploaded in
	        // onPause, so it follows the activity lifecycle.
	        RueLaLaActivity.getMainActivity().getLocalyticsSession().open();
	        RueLaLaActivity.getMainActivity().getLocalyticsSession().upload();
	    }

	   @Override
	   protected void onPause() {
	        super.onPause();
	        RueLaLaActivity.getMainActivity().getLocalyticsSession().close();
	        RueLaLaActivity.getMainActivity().getLocalyticsSession().upload();
	   }

	    @Override
	    protected void onResume()
	    {
	            super.onResume();
	            RueLaLaActivity.getMainActivity().getLocalyticsSession().open();
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Returning false means no menu is shown on screens that turned it off.
        if (!_menuAvailable) {
            return false;
        }

        return onCreateOptionMenu( this, menu );
    }

    /**
     * Sets RLL menu for activity @a activity in menu @a menu.
     * 
     * @param activity
     * @param menu
     */
    public static boolean onCreateOptionMenu( Activity activity, Menu menu ) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate( R.menu.rll_menu, menu );
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if (!_menuAvailable) {
            return false;
        }

        return onOptionsItemSelected( this, item );
    }

    /**
     * Handles menu ops for main tab activities (ones that have a menu)
     *
     * @param activity
     * @param item
     */
    public static boolean onOptionsItemSelected( Activity activity, MenuItem item ) {
    	// Menu items map to main tab indexes 0 to 4. An unlisted item leaves -1, which is still
    	// passed to setCurrentTab.
    	int tab = -1;
        switch ( item.getItemId() ) {
            case R.id.rll_menu_account:
            	tab = 4;
            	break;
            case R.id.rll_menu_checkout:
            	tab = 3;
            	break;
            case R.id.rll_menu_preview:
            	tab = 2;
            	break;
            case R.id.rll_menu_invite:
            	tab = 1;
            	break;
            case R.id.rll_menu_boutiques:
            	tab = 0;
            	break;
        }

        // switch current tab
        RueLaLaActivity.getMainActivity().setCurrentTab(tab);

        // send to main activity that will pick it up
        Intent main = new Intent( activity, RueLaLaActivity.class );
        // Marks this launch of the main activity as a tab action from the menu.
        main.putExtra( "TabActionExtra", true );

        activity.startActivity( main );

        // Always reports the item as handled, even when no case matched.
        return true;
    }
}
