/*
 * Shows the list of current boutiques (events) and keeps it fresh. onResume fetches the list
 * through EventsList once the user is logged in. eventsListReceived or APIError then clears the
 * in-flight flag, hides the progress dialog and schedules the next refresh on the next half-hour
 * boundary. A per-adapter timer ticks each row's countdown once a second, and selecting a row, or
 * a pending RueLaLaActivity.LoadEventID, opens that event's product list.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.EventsList;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoutiqueListActivity extends RLLSimpleBaseListActivity implements EventsList.EventsListListener {

	public static final String SHARE_BOUTIQUE = "ShareBoutique";
	public static final String SHARE_BOUTIQUE_NAME = "ShareBoutiqueName";
	public static final String SHARE_BOUTIQUE_IMAGEURL = "ShareBoutiqueImageURL";
	
	ArrayList<JSONObject> _events = null;
	BoutiqueListAdapter _adapter = null;
	/**
	 * Guards against overlapping fetches: it is set before exec and cleared in both
	 * eventsListReceived and APIError, so a refresh that lands during a fetch does nothing.
	 */
	boolean _retrievingBoutiques = false;
	
	int _lastHour = -1;
	
    ProgressUtil _progress = null;
    /**
     * One-shot timer for the next scheduled refresh; it is cancelled in onPause and replaced each
     * time a refresh is scheduled.
     */
    Timer _boutiqueRefreshTimer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	
        // Create the layout.
        setContentView(R.layout.boutique_list_layout);
                        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return RLLSimpleBaseActivity.onOptionsItemSelected(this, item); 
    }
    
    public void share(String imageUrl, String name) {
    }
    
    
    
    @Override
    public void onResume() {
    	super.onResume();
    	
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("boutique_list");
        
    	// With no list yet, the list is fetched (only when logged in) and the refresh is scheduled
    	// when the reply arrives. With a list already loaded, this restarts the refresh timer that
    	// onPause cancelled and opens a boutique requested through LoadEventID.
    	if (_events == null) {
    		if (AuthenticationManager.getDefaultManager().isLoggedIn()) {
    			retrieveBoutiques();
    			Log.d("e", "RUE: retrieved boutiques on resume");
    		}
    	} else {
    		scheduleNextBoutiqueRefresh();
    		// Display the boutique?
    		if (RueLaLaActivity.LoadEventID > 0) {
    			displayBoutique(RueLaLaActivity.LoadEventID);
    			// Reset to 0 so the same boutique is not opened again on the next resume or list
    			// reload.
    			RueLaLaActivity.LoadEventID = 0;
    		}
    	}
    }
    
    public void retrieveBoutiques() {
    	if (!_retrievingBoutiques) {
            // A leftover dialog is hidden first so only one is on screen at a time.
            if (_progress != null) {
            	_progress.hide();
            	_progress = null;
            }
            
            _progress = new ProgressUtil(this,"Loading...","Loading... Please wait.");	
            
    		_retrievingBoutiques = true;
        	EventsList eventsList = new EventsList(this);
        	eventsList.exec();
    	}
    }    
    
    @Override
    public void onPause() {
    	super.onPause();
    	if (_boutiqueRefreshTimer != null) {
    		_boutiqueRefreshTimer.cancel();
    		_boutiqueRefreshTimer = null;
    	}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (_adapter != null) {
    		// Stops the once-a-second row ticker; the adapter's Timer would otherwise keep firing
    		// after the activity is destroyed.
    		_adapter._timer.cancel();
    	}
    }
    
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("selected_boutique");
        
		JSONObject event = this._events.get(position);
		displayBoutique(event);	
	}

	private void displayBoutique(long eventID) {
		// Linear search by the event's "id"; if none matches, nothing is opened.
		for (int idx = 0; idx < _events.size(); idx++) {
			JSONObject event = _events.get(idx);
			if (event.optLong("id") == eventID) {
				displayBoutique(event);
				break;
			}
		}
	}
	
	private void displayBoutique(JSONObject event) {
		event.optBoolean("multibrand",false);
		long eventid = event.optLong("id",0);
		String name = event.optString("name");
		
		Intent intent = new Intent(this,ProductListActivity.class);
		intent.putExtra("eventid", eventid);
		intent.putExtra("title", name);
		intent.putExtra("landingpage",event.optString("landingpage",null));
		startActivity(intent);
		
	}
	
	public void eventsListReceived(JSONArray events) {
		_retrievingBoutiques = false;
		// Null entries in the array are skipped, so list positions follow only the valid event
		// objects, matching the indexes onListItemClick uses.
		_events = new ArrayList<JSONObject>(events.length());
		for (int idx = 0; idx < events.length(); idx++) {
			JSONObject event = events.optJSONObject(idx);
			if (event != null) {
				_events.add(event);
			}
		}
		
		if (_adapter != null) {
			// The old adapter's timer is cancelled before the adapter is replaced; otherwise its
			// rows would keep being ticked.
			_adapter._timer.cancel();
		}
		_adapter = new BoutiqueListAdapter(this, 0, _events);
		runOnUiThread(new Runnable(){
			public void run() {
				setListAdapter(_adapter);				
			}
		});
		
        if (_progress != null) {
        	_progress.hide();
        	_progress = null;
        }
        
		if (RueLaLaActivity.LoadEventID > 0) {
			displayBoutique(RueLaLaActivity.LoadEventID);
			RueLaLaActivity.LoadEventID = 0;
		}
				
		scheduleNextBoutiqueRefresh();
	}	
	
	private void scheduleNextBoutiqueRefresh() {
		// Cancel the current timer, if one exists
		if (_boutiqueRefreshTimer != null) {
			_boutiqueRefreshTimer.cancel();
			_boutiqueRefreshTimer = null;
		}
		
		// A fresh Timer is needed each time because a cancelled Timer cannot schedule again.
		_boutiqueRefreshTimer = new Timer("boutiqueRefreshTimer");
		TimerTask task = new TimerTask() { 
			public void run() {
				retrieveBoutiques();
			} 
		};
		
		// Calculate the next refresh date
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Example: at 10:42 the next refresh is 11:00:00.000, and at 10:05 it is 10:30:00.000.
		// Adding the hour through the calendar rolls over the day, so 23:45 becomes 00:00 the next
		// day.
		if (cal.get(GregorianCalendar.MINUTE) >= 30) {
			// Set the next time to be the top of the next hour
			cal.set(GregorianCalendar.MINUTE, 0);
			cal.add(GregorianCalendar.HOUR,1);
		} else {
			// Set the next time to be mid-way through the hour
			cal.set(GregorianCalendar.MINUTE, 30);
		}
		cal.set(GregorianCalendar.SECOND, 0);
		cal.set(GregorianCalendar.MILLISECOND, 0);
		
		Date date = cal.getTime();
		
		_boutiqueRefreshTimer.schedule(task, date);
	}
	
	/**
	 * Fetches immediately and restarts the refresh schedule from now.
	 */
	public void getBoutiquesNow() {
		retrieveBoutiques();
		scheduleNextBoutiqueRefresh();
	}
	
	public void APIError(JsonRpcApi api) {
		_retrievingBoutiques = false;
        if (_progress != null) {
        	_progress.hide();
        	_progress = null;
        }
        ErrorDialogUtil errorUtil = new ErrorDialogUtil(this);
        errorUtil.show(api.getErrorString(), null);
        // The refresh is rescheduled even after an error, so a failed load is retried at the next
        // half-hour boundary.
        scheduleNextBoutiqueRefresh();
	}
	
	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	public class BoutiqueListAdapter extends ArrayAdapter<JSONObject> {

		Activity _activity;
		ArrayList<JSONObject> _events = null;
		UpdateImageDownloader _downloader;
		/**
		 * Rows are added when first inflated and removed by BoutiqueListRow when detached from the
		 * window; recycled rows stay registered.
		 */
		ArrayList<BoutiqueListRow> _rowsToTick = new ArrayList<BoutiqueListRow>();
		/**
		 * Server time offset, read once when the adapter is built and given to every row for its
		 * countdown.
		 */
		long _timeOffset; 
		Timer _timer = null;
		
		public BoutiqueListAdapter(Activity context, int textViewResourceId, ArrayList<JSONObject> objects) {
			super(context, textViewResourceId, objects);
			_activity = context; 
			_downloader = new UpdateImageDownloader(_activity);
			_timeOffset = RueLaLaActivity.getServerTimeOffset();
			
			_events = objects;
			
			_timer = new Timer("boutiqueTimer");
			TimerTask task = new TimerTask() {
				public void run()
				{
					_activity.runOnUiThread(new Runnable() { 
						public void run()
						{
							for (BoutiqueListRow row : _rowsToTick) {				
								row.tick();
							}
						} });
				}
			};
			// First tick comes one second after creation, then every second; each tick is posted
			// to the UI thread because rows update TextViews.
			_timer.scheduleAtFixedRate(task, 1000, 1000);
		}
	    
		public void removeRow(BoutiqueListRow row) {
			_rowsToTick.remove(row);
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            // Get a View to display for the data at the specified position in the data set.
	    		BoutiqueListRow v = (BoutiqueListRow)convertView;
	    		if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = (BoutiqueListRow)vi.inflate(R.layout.boutique_list_row_layout, null);
	                    // Downloader and adapter are set only when a row is inflated, before
	                    // setEvent, because setEvent loads the image only when a downloader is
	                    // present.
	                    v.setDownloader(_downloader);
	                    v.setAdapter(this);
	                    _rowsToTick.add(v);
	            }
	            
	            JSONObject event = _events.get(position);
	            
	            // Recycled rows get the new event here; setEvent fetches the image again only if
	            // its URL changed.
	            v.setTimeOffset(_timeOffset);
	            v.setActivity(_activity);
	            v.setEvent(event);
	            
	            return v;
	    }		
	}
}
