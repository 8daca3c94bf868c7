/*
 * A list row view for one boutique that shows the event's door image, a sold-out badge and a
 * days-plus-clock countdown to the event's end. The adapter sets downloader, adapter, time offset
 * and activity, then calls setEvent, and afterwards calls tick once a second on the UI thread. The
 * row unregisters itself from the adapter when detached. Image loads are matched by URL, so a
 * recycled row ignores bitmaps meant for its previous event.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;

import java.util.Timer;

import org.json.JSONObject;

public class BoutiqueListRow extends RelativeLayout implements ImageDownloader.ImageDownloaderListener {

	public BoutiqueListRow(Context context) {
		super(context);
	}

	public BoutiqueListRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BoutiqueListRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	JSONObject _event;
	ImageView _imageView;
	ImageView _soldOutImageView;
	TextView _timeRemainingTextView;
	UpdateImageDownloader _downloader;
	long _timeOffset;
	long _endDate;
	Activity _activity;
	BoutiqueListActivity.BoutiqueListAdapter _adapter;
	Timer _timer;
	
	/**
	 * URL of the image this row currently wants; it is used to skip reloading the same image and
	 * to drop late downloads for an old event.
	 */
	String _currentImageURL;
	
	public void setDownloader(UpdateImageDownloader downloader) {
		this._downloader = downloader;
	}
	
	public void setActivity(Activity activity) {
		this._activity = activity;
	}	
	
	public void setTimeOffset(long timeOffset) {
		this._timeOffset = timeOffset;
	}
	
	public void setAdapter(BoutiqueListActivity.BoutiqueListAdapter adapter) {
		this._adapter = adapter;
	}
	
	public void setEvent(JSONObject event) {
		this._event = event;
		
        String doorimg = event.optString("doorimg");
        // enddate is read as seconds and stored in milliseconds; a missing value gives 0, so the
        // countdown shows zero.
        _endDate = event.optLong("enddate",0) * 1000;
        if (doorimg != null) {
            // The door image path is appended to a fixed host prefix.
            String imageURL = "http://203.0.113.10" + doorimg;
            if (this._imageView == null) {
                this._imageView = (ImageView) findViewById(R.id.boutique_list_row_image_view);
            }
            
            if ((this._downloader != null) && ((this._currentImageURL == null) || (!this._currentImageURL.equals(imageURL)))) {
            	_currentImageURL = imageURL;
            	// The row passes itself as listener. A null result shows the loader placeholder,
            	// and a later imageDownloaded for the same URL replaces it.
            	Bitmap bmp = this._downloader.getImage(_currentImageURL, this);
            	if (bmp != null) {
            		_imageView.setImageBitmap(bmp);
            	} else {
            		_imageView.setImageResource(R.drawable.rll_loader_boutiques);
            	}
            }
            
            _timeRemainingTextView = (TextView) findViewById(R.id.boutique_list_row_timer);
        }
        
		boolean soldOut = event.optBoolean("soldout", false);
		if (this._soldOutImageView == null) {
			this._soldOutImageView = (ImageView) findViewById(R.id.boutique_list_row_sold_out);
		}
		_soldOutImageView.setVisibility(soldOut ? VISIBLE : INVISIBLE);
	}

	public void tick() {
		if (this._timeRemainingTextView != null) {
			// work out the time remaining
			long timeRemaining = (this._endDate - System.currentTimeMillis()) - _timeOffset;
			if (timeRemaining < 0) {
				timeRemaining = 0;
			}
			
			// Calculate the days
			long days = timeRemaining / (1000 * 60 * 60 * 24);
			
			// Calculate the time string
			timeRemaining -= (days * 24 * 60 * 60 * 1000);
			// Example: 90,061,000 ms left is 1 day with 3,661,000 ms remaining, so the text is "1
			// DAY, " plus 3,661 seconds formatted as elapsed time. Any other day count, including
			// 0, uses "DAYS, ".
			CharSequence timeRemainingString = DateUtils.formatElapsedTime(timeRemaining / 1000);
			String daysString = Long.toString(days) + " DAY"; 
			daysString += (days == 1 ? ", " : "S, ");
			
			_timeRemainingTextView.setText(daysString + timeRemainingString);
		}
	}

	public void imageDownloaded(ImageDownloader downloaded, String url, Bitmap bmp) {
		if (url.equals(this._currentImageURL)) {
			_downloader.updateImage(this._imageView, bmp);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops this row from being ticked after it leaves the window.
		_adapter.removeRow(this);
	}
}
