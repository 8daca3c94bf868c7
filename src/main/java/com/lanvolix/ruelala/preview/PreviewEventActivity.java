/*
 * Shows a full-screen, pageable gallery of one boutique preview's images, taken from a JSON array
 * of previews passed in the launching intent, with arrows to step to the previous or next preview.
 * onCreate parses the "previews" extra and hands the "previewIndex" extra (default 0) to
 * updateToPreviewIdx. That method selects the preview object, clears the shared image downloader's
 * cache and, on the UI thread, refreshes the title, opening-time text, reminder button, gallery
 * adapter and arrow visibility. The inner adapter reads the _previewImages field set there.
 * Gallery taps toggle the overlay bars, and the share, remind and arrow clicks all go through
 * onClick.
 */
package com.lanvolix.ruelala.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.PagingGallery;
import com.lanvolix.ruelala.classes.ProductShare;

import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewEventActivity extends RLLBaseActivity 
	implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * These overlay views start hidden and are always shown or hidden together by onItemClick.
	 */
	RelativeLayout _titleBar = null;
	RelativeLayout _bottomBar = null;
	TextView _productNameTextView = null;
	TextView _startTextView = null;
	Button _shareButton = null;
	Button _remindButton = null;
	
	PagingGallery _gallery;
	
	UpdateImageDownloader _downloader;
	
	/**
	 * True while the title bar, bottom bar and start text are visible; it starts false to match
	 * their hidden state.
	 */
	boolean _showingTools;
	
	/**
	 * The preview currently shown: "images" feeds the adapter, "startdate" (in seconds) the
	 * opening text, and "name" and "image" the title and share.
	 */
	JSONObject _preview;
	JSONArray _previews;
	JSONArray _previewImages;
	
	View _previousLayout;
	View _nextLayout;
	
	/**
	 * Position of _preview within _previews; the arrow clicks pass this value minus or plus one.
	 */
	int _previewIdx;
	
	PreviewAlarmsManager _alarmManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.preview_event_layout);

	    _alarmManager = new PreviewAlarmsManager(this);
		
		_downloader = new UpdateImageDownloader(this);
		_showingTools = false;
		_gallery = (PagingGallery) this.findViewById(R.id.preview_gallery);
		_titleBar = (RelativeLayout) this.findViewById(R.id.preview_event_fake_toolbar);
		_bottomBar = (RelativeLayout) this.findViewById(R.id.preview_event_bottom_bar);
		_productNameTextView = (TextView) this.findViewById(R.id.preview_event_title_text_view);
		_startTextView = (TextView) this.findViewById(R.id.preview_event_start_text_view);
		_shareButton = (Button) this.findViewById(R.id.preview_event_share_button);
		_remindButton = (Button) this.findViewById(R.id.preview_event_remind_button);
		_shareButton.setOnClickListener(this);
		_remindButton.setOnClickListener(this);
		
		_titleBar.setVisibility(View.INVISIBLE);
		_bottomBar.setVisibility(View.INVISIBLE);
		_startTextView.setVisibility(View.INVISIBLE);
		
		_nextLayout = this.findViewById(R.id.preview_event_next);
		_previousLayout = this.findViewById(R.id.preview_event_previous);
		
		_nextLayout.setOnClickListener(this);
		_previousLayout.setOnClickListener(this);
		
		_gallery.setOnItemClickListener(this);
		
		// get the previews passed in and the one to show first
		Intent intent = getIntent();
		String previewsString = intent.getStringExtra("previews");
		_previewIdx = intent.getIntExtra("previewIndex", 0);
		// Without the extra there is nothing to show, so the activity closes.
		if (previewsString == null)
		{
			this.finish();
		}
		else
		{
			try 
			{
				_previews = new JSONArray(previewsString);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				_preview = null;
			}
			
			// A parse failure leaves _previews null, which also closes the activity.
			if (_previews == null)
			{
				this.finish();
			}
			else
			{
				RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("lookbook");
				updateToPreviewIdx(_previewIdx);
			}
		}
	}
	
	private void updateToPreviewIdx(int previewIdx)
	{
		// An index outside the list returns without changing the shown preview. The prev/next
		// arrows are hidden at the ends, so clicks normally stay in range.
		if (previewIdx < 0 || previewIdx >= _previews.length())
		{
			return;
		}
		
		_previewIdx = previewIdx;
		// optJSONObject gives null when the entry is not a JSON object.
		_preview = _previews.optJSONObject(previewIdx);
		// The cache is emptied before the new preview's images are requested; the same downloader
		// is handed to the new adapter below.
		_downloader.clearCache();
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("preview_remind");
		this.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
        		boolean alarmSet = _alarmManager.boutiqueHasAlarm(_preview);
        		// The global "allAlarms" preference, written by PreviewSettingsActivity, shows the
        		// button as set whether or not this preview has its own alarm.
        		boolean allAlarms = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("allAlarms", false);
        		if (allAlarms)
        		{
        			alarmSet = true;
        		}
				setRemindState(alarmSet);
				
				_productNameTextView.setText(_preview.optString("name", ""));
				
				_previewImages = _preview.optJSONArray("images");
				
				// A new adapter is installed on each switch so the gallery rebuilds its pages from
				// the new _previewImages.
				_gallery.setAdapter(new PreviewEventAdapter(PreviewEventActivity.this, _downloader));
				
				TimeZone tz = TimeZone.getDefault();
				// Seconds are converted to milliseconds for Date, e.g. 1000 becomes 1000000; a
				// missing key gives 0, the epoch.
				long startTimestamp = _preview.optLong("startdate") * 1000;
				Date startDate = new Date(startTimestamp);
				// The pattern gives a short month name, a two-digit day, the year, 12-hour time
				// and an am/pm marker. The time zone's short standard-time name is appended,
				// because the false argument ignores daylight saving, and the whole text is
				// upper-cased.
				CharSequence formattedDate = DateFormat.format("MMM dd, yyyy h:mmaa", startDate);
				formattedDate = "BOUTIQUE OPENS " + formattedDate + " " + tz.getDisplayName(false, TimeZone.SHORT);
				_startTextView.setText(formattedDate.toString().toUpperCase());
				
				boolean next = true;
				boolean prev = true;
				// With 3 previews, index 2 hides next and index 0 hides previous; with a single
				// preview both arrows are hidden.
				if (_previews.length() <= 1 || _previewIdx >= _previews.length() - 1)
				{
					next = false;
				}
				
				if (_previews.length() <= 1 || _previewIdx <= 0)
				{
					prev = false;
				}
				
				_previousLayout.setVisibility(prev ? View.VISIBLE : View.INVISIBLE);
				_nextLayout.setVisibility(next ? View.VISIBLE : View.INVISIBLE);
				
				// do a gc here just in case
				System.gc();
			}
		});
	}
	
	/**
	 * Any tap on any image toggles all three overlay views; the position is not used.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		_showingTools = !_showingTools;
		_titleBar.setVisibility(_showingTools ? View.VISIBLE : View.INVISIBLE);
		_bottomBar.setVisibility(_showingTools ? View.VISIBLE : View.INVISIBLE);
		_startTextView.setVisibility(_showingTools ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Provides one gallery page per URL string in _previewImages, read from the outer activity at
	 * call time rather than copied.
	 */
	public class PreviewEventAdapter extends BaseAdapter 
	{
		UpdateImageDownloader _downloader;
		
		public PreviewEventAdapter(Context context, UpdateImageDownloader downloader)
		{
			super();
			_downloader = null;
			_downloader = downloader;
		}
		
	    public int getCount() {
	        return _previewImages.length();
	    }

	    public Object getItem(int position) 
	    {
	        return _previewImages.optString(position);
	    }

	    public long getItemId(int position) 
	    {
	        return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	// Recycled pages keep the downloader set at inflation; each call only gives them a new
	    	// URL.
	    	PreviewEventView v = (PreviewEventView) convertView;
	    	if (v == null)
	    	{
	    		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    		v = (PreviewEventView) inflater.inflate(R.layout.preview_individual_event_view, null);
	    		v.setDownloader(_downloader);
	    	}
	    	
	    	String url = _previewImages.optString(position);
	    	v.setURL(url);
	    	
	    	return v;
	    }
	}

	public void onClick(View v) 
	{
		// Clicks are told apart by view identity, since one listener serves all four controls.
		if (v == _shareButton)
		{
			ProductShare share = new ProductShare(ProductShare.ProductShareType.Boutique, this);
			// The shared image link is the preview's "image" path appended to the same fixed host
			// prefix used for gallery images.
			share.setProductDetails("http://203.0.113.10" + _preview.optString("image", ""), _preview.optString("name", ""), true);
			share.share();
		}
		else if(v == _remindButton)
		{
    		boolean allAlarms = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("allAlarms", false);
			
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("preview_reminder_settings");
    		// While all alarms are on, the per-preview toggle is skipped and a message is shown
    		// instead.
    		if (allAlarms)
    		{
        		ErrorDialogUtil util = new ErrorDialogUtil(this);
        		util.show(this.getString(R.string.all_boutiques_event), null);
    		}
    		else
    		{
    			// toggleAlarmForPreview returns the new state, which repaints the button.
    			boolean remindActive = _alarmManager.toggleAlarmForPreview(_preview);
    			setRemindState(remindActive);
    		}
		}
		else if (v == _previousLayout)
		{
			updateToPreviewIdx(_previewIdx - 1);
		}
		else if (v == _nextLayout)
		{
			updateToPreviewIdx(_previewIdx + 1);
		}
	}
	
	/**
	 * Shows the reminder button selected when on is true, and the normal pink background
	 * otherwise.
	 */
	private void setRemindState(boolean on)
	{
		_remindButton.setBackgroundResource(on ? R.drawable.pink_btn_selected : R.drawable.pink_button_background);
		// Setting a background drawable can replace the view's padding with the drawable's own, so
		// the 30-pixel horizontal padding is applied again.
		_remindButton.setPadding(30, 0, 30, 0);
	}
}
