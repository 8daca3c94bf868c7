/*
 * Click handler that returns from the given activity to the main activity on its first tab, the
 * same navigation the checkout success continue button does; it does nothing when built with a
 * null activity.
 */
package com.lanvolix.ruelala.classes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvolix.ruelala.RueLaLaActivity;

public class BoutiqueLinkClickListener implements View.OnClickListener{
	Activity _activity = null;
	
	public BoutiqueLinkClickListener(Activity activity){
		_activity = activity;
	}
	
	@Override
	public void onClick(View v){
		if (_activity != null){
			RueLaLaActivity.getMainActivity().setCurrentTab(0);
            Intent intent = new Intent(_activity, RueLaLaActivity.class);
            intent.putExtra("TabActionExtra", true);
            _activity.startActivity(intent);

		}
	}
}
