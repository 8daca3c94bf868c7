package com.lanvolix.ruelala.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.boutiques.ProductListActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * List screen for the live stream. The options menu comes from the shared static helpers in
 * RLLSimpleBaseActivity.
 */
public class LiveStreamActivity extends RLLSimpleBaseListActivity
{
	ArrayList<JSONObject> _events	= null;

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.live_stream_layout);

		Log.d("f","RUE: entering stream");

		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("live_stream");
	}

	/* on re-enter of the view, we are either showing the view for the first
	   time (no boutique list yet), or we are coming back from a child view.
	   in the latter case, a pending LoadEventID is cleared */

	@Override
	public void onResume()
	{
		super.onResume();
		
		if (_events == null)
		{
			if (AuthenticationManager.getDefaultManager().isLoggedIn())
            {
				Log.d("e","RUE: retrieved boutiques on resume");
            }
		}
		else // coming back from the view of boutique product list (or detail)
		{
			// Only a positive LoadEventID is reset to 0 here. A zero or negative value is left as
			// it is.
			if (RueLaLaActivity.LoadEventID > 0)
			{
				RueLaLaActivity.LoadEventID = 0;
			}
         }
    }

	// lookup the boutique by ID then show it
	private void displayProducts(long eventID)
	{
		// Linear scan in list order, and the first event whose id matches wins. If nothing
		// matches, no screen opens. _events must be non-null before this is called.
		for (int i = 0; i < _events.size(); i++)
		{
			JSONObject dictionary = _events.get(i);
			// optLong gives 0 when "id" is missing, so an eventID of 0 matches the first event
			// that has no id.
			if (dictionary.optLong("id") == eventID)
			{
				displayProducts(dictionary);
				break;
			}
		}
	}

	// show the products of a particular boutique
	private void displayProducts(JSONObject dictionary)
	{
		boolean multibrand = dictionary.optBoolean("multibrand", false);
		long eventid = dictionary.optLong("id", 0);
		String name = dictionary.optString("name");

		Intent intent = new Intent(this, ProductListActivity.class);

		intent.putExtra("eventid", eventid);
		intent.putExtra("title", name);
		// Passes null rather than an empty string when "landingpage" is absent, so the receiver
		// can test for null.
		intent.putExtra("landingpage", dictionary.optString("landingpage", null));
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		return RLLSimpleBaseActivity.onOptionsItemSelected(this, item);
	}
}
