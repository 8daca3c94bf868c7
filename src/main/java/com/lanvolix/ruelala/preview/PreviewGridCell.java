/*
 * Grid cell for one upcoming boutique preview, showing its image, the month and day it opens, and
 * a reminder checkbox. Callers set the downloader and then call setPreview. setPreview binds the
 * JSON object and alarm manager, fills the views and starts the image load, and imageDownloaded
 * later places the bitmap if the cell still wants it. Tapping the checkbox or its text toggles the
 * reminder through PreviewAlarmsManager, unless the global "allAlarms" preference is on, in which
 * case a message is shown instead.
 */
package com.lanvolix.ruelala.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;

import org.json.JSONObject;

public class PreviewGridCell extends RelativeLayout implements ImageDownloader.ImageDownloaderListener, View.OnClickListener
{
	UpdateImageDownloader _downloader;
	ImageView _imageView;
	TextView _monthTextView;
	TextView _dayTextView;

	JSONObject _previewObj;
	
	ImageView _reminderCheckbox;
	TextView _reminderTextView;
	
	PreviewAlarmsManager _alarmManager;
	
	/**
	 * URL the cell is waiting for. It stays null when the preview has no image, so imageDownloaded
	 * then ignores every result.
	 */
	String _currentURL = null;
	
	public PreviewGridCell(Context context) {
		super(context);
	}
	
	public PreviewGridCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PreviewGridCell(Context context, AttributeSet attrs,
			int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public void setDownloader(UpdateImageDownloader downloader)
	{
		_downloader = downloader;
	}
	
	public JSONObject getPreview() {
		return _previewObj;
	}
	
	/**
	 * Views are looked up only on the first bind; later binds on a reused cell only replace the
	 * data and refresh every view.
	 */
	public void setPreview(JSONObject preview, PreviewAlarmsManager alarmManager)
	{
		_alarmManager = alarmManager;
		if (_imageView == null)
		{
			_imageView = (ImageView) this.findViewById(R.id.preview_grid_image_view);
			_monthTextView = (TextView) this.findViewById(R.id.preview_grid_month_text_view);
			_dayTextView = (TextView) this.findViewById(R.id.preview_grid_day_text_view);
			_reminderCheckbox = (ImageView) this.findViewById(R.id.preview_grid_reminder_checkbox);
			_reminderTextView = (TextView) this.findViewById(R.id.preview_grid_reminder_text);
		}
		_previewObj = preview;
		
		_reminderCheckbox.setOnClickListener(this);
		_reminderTextView.setOnClickListener(this);
		
		// The checkbox shows checked if this boutique has an alarm or if all alarms are on.
		boolean alarmSet = _alarmManager.boutiqueHasAlarm(_previewObj);
		boolean allAlarms = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getBoolean("allAlarms", false);
		if (allAlarms)
		{
			alarmSet = true;
		}
		_reminderCheckbox.setImageResource(alarmSet ? R.drawable.rll_circular_checkbox_checked : R.drawable.rll_circular_checkbox);
		String url = _previewObj.optString("image");

		Bitmap bmp = null;
		// "startdate" is in seconds and is converted to milliseconds. "MMM" gives a short month
		// name that is then upper-cased, and "d" gives the day without a leading zero, e.g. 5
		// rather than 05.
		long startDate = _previewObj.optLong("startdate") * 1000;
		CharSequence month = DateFormat.format("MMM", startDate);
		CharSequence day = DateFormat.format("d", startDate);
	    _monthTextView.setText(month.toString().toUpperCase());
		_dayTextView.setText(day);
				
		// With no URL, bmp stays null and no earlier download lands in this cell.
		_currentURL = null;
		// optString returns an empty string when the key is missing, so the length test covers
		// both a missing and an empty image.
		if (url != null && url.length() > 0)
		{
			_currentURL = "http://203.0.113.10" + url;
			bmp = _downloader.getImage(_currentURL, this);
		}
		
		_downloader.updateImage(_imageView, bmp);
	}

	public void imageDownloaded(ImageDownloader downloader, String url, Bitmap bmp) 
	{
		// Written as url.equals(_currentURL) so that a null _currentURL simply never matches.
		if (url.equals(_currentURL))
		{
			_downloader.updateImage(_imageView, bmp);
		}
	}

	public void onClick(View v) 
	{
		if (v == _reminderCheckbox || v == _reminderTextView)
		{
			Log.d("PreviewGridCell", "set reminder");
			
			boolean allAlarms = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getBoolean("allAlarms", false);
			if (allAlarms)
			{
				// The cast relies on the cell being inflated with an Activity context.
				ErrorDialogUtil util = new ErrorDialogUtil((Activity) getContext());
				util.show(getContext().getString(R.string.all_boutiques), null);
			}
			else
			{
				// The toggle returns the new state, which decides the checkbox image.
				boolean alarmSet = _alarmManager.toggleAlarmForPreview(_previewObj);
				_reminderCheckbox.setImageResource(alarmSet ? R.drawable.rll_circular_checkbox_checked : R.drawable.rll_circular_checkbox);
			}
		}
	}
}
