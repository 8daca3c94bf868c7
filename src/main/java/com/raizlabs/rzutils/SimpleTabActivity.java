package com.raizlabs.rzutils;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

/**
 * Tab host activity whose tabs each launch a given activity.
 */
public class SimpleTabActivity extends TabActivity {

	// Creates a new icon/label Tab based off the target activity and the data
	// to display in the tab
	protected void addTab(Class<?> activityClass, Bundle extras, String label, int resourceId) {
		// grab tab host and create a new Intent to add to the tab
		TabHost tabHost = getTabHost();
		// Extras are optional; null adds none.
		Intent intent = new Intent(this, activityClass);
		if(extras != null) {
			intent.putExtras(extras);
		}
		TabHost.TabSpec newSpec;    // To create a new tab

		// Create the tab spec, tagged with the label
		newSpec = tabHost.newTabSpec(label);
		Drawable originalIcon;
		Bitmap tempIcon;
	    // Any exception while building or adding the tab is only logged, and the tab is then not
	    // added.
	    try {
	    	tempIcon = BitmapFactory.decodeResource(this.getResources(), resourceId);
	    	originalIcon = new BitmapDrawable(tempIcon);
	    	newSpec.setIndicator(label, originalIcon);
	    	newSpec.setContent(intent);
			tabHost.addTab(newSpec);
	    } catch (Exception exp) {
	    	Log.e(exp.getClass().getSimpleName(), exp.getMessage());
	    }
	}

}
