/*
 * Shows the upcoming lookbook previews in a grid and keeps them fresh. onResume starts a Lookbooks
 * request unless the last success was under 30 minutes ago. The listener callbacks then store the
 * JSON array and bind a new adapter, or show an error. The adapter builds PreviewGridCell views
 * that share one image downloader and one PreviewAlarmsManager. Tapping a cell opens
 * PreviewEventActivity, and the reminder button opens PreviewSettingsActivity.
 */
package com.lanvolix.ruelala.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.Lookbooks;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreviewActivity extends RLLSimpleBaseActivity implements
		Lookbooks.LookbooksListener, AdapterView.OnItemClickListener, View.OnClickListener {

	GridView _gridView;
	Button _reminderButton;
	JSONArray _lookbooksArray;
	/**
	 * Starting at 0 makes the first onResume always fetch, since now minus 0 exceeds the 30-minute
	 * window.
	 */
	long _lastRetrievedTime = 0l;
	/**
	 * Set only while a request is in flight, and cleared by either callback.
	 */
	ProgressUtil _progress;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// pass true call super.onCreate because we are in preview.
		super.onCreate(savedInstanceState, true);
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("preview");
		
		this.setContentView(R.layout.preview_list_layout);

		_gridView = (GridView) this
				.findViewById(R.id.prewivew_list_grid_view);
		_reminderButton = (Button) this.findViewById(R.id.preview_list_reminder_button);
		
		_gridView.setOnItemClickListener(this);
		_reminderButton.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Invalidating makes the grid call getView again for every cell, so each cell gets
		// setPreview afresh when the user returns.
		if (_lookbooksArray != null) {
			LookbookListAdapter adapter = (LookbookListAdapter) _gridView.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetInvalidated();
			}
		}
		
		// Don't redownload previews if we just got them already.
		if (System.currentTimeMillis() - _lastRetrievedTime <= 30 * 60 * 1000) {
			return;
		}

		_progress = new ProgressUtil(this, "Loading", "Please wait while we load the previews...");
		_progress.show();
		
		Lookbooks lookbooksAPI = new Lookbooks(this);
		// The result comes back through LookbooksReceived or APIError, because this activity is
		// the listener.
		lookbooksAPI.exec();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return RLLSimpleBaseActivity.onOptionsItemSelected(this, item);
	}

	/* (non-Javadoc)
	 * @see com.lanvolix.ruelala.api.Lookbooks.LookbooksListener#LookbooksReceived(org.json.JSONArray)
	 */
	@Override
	public void LookbooksReceived(JSONArray lookbooks) {
		// Both fields are set before posting, so the runnable reads the new array. The time is
		// stamped only on success, so failures retry on the next resume.
		_lookbooksArray = lookbooks;
		_lastRetrievedTime = System.currentTimeMillis();
		
		// Posting to the UI thread lets the grid be changed whichever thread the callback runs on.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LookbookListAdapter adapter = new LookbookListAdapter(_lookbooksArray);
				_gridView.setAdapter(adapter);
			}
		});
		
		// This relies on onResume having created _progress before starting the request.
		_progress.hide();
		_progress = null;
	}

	/* (non-Javadoc)
	 * @see com.lanvolix.ruelala.api.Lookbooks.LookbooksListener#APIError(com.lanvolix.ruelala.api.JsonRpcApi)
	 */
	@Override
	public void APIError(JsonRpcApi api) {
		// _progress may already be null, so it is checked before hiding.
		if (_progress != null) {
			_progress.hide();
			_progress = null;
		}
		
		ErrorDialogUtil util = new ErrorDialogUtil(this);
		util.show(api.getErrorString(), null);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View clickedView,
			int position, long id) {
		// Cells are inflated from preview_grid_cell_layout in getView, so the clicked view is
		// expected to be a PreviewGridCell.
		PreviewGridCell gridCell = (PreviewGridCell)clickedView;
		JSONObject preview = gridCell.getPreview();

		if (preview != null) {
			Intent intent = new Intent(this, PreviewEventActivity.class);
			intent.putExtra("preview", preview.toString());
			// The full array and the clicked position travel as extras along with the single
			// preview's JSON string.
			intent.putExtra("previews", _lookbooksArray.toString());
			intent.putExtra("previewIndex", position);

			this.startActivity(intent);
		}
	}
	
	/**
	 * Wraps one JSONArray for the grid. A single alarm manager and a lazily built downloader are
	 * shared by every cell it creates.
	 */
	public class LookbookListAdapter extends BaseAdapter {
		JSONArray _lookbookArray;
		UpdateImageDownloader _downloader;
		PreviewAlarmsManager _alarmManager;
		
		public LookbookListAdapter(JSONArray lookbookArray) {
			_alarmManager = new PreviewAlarmsManager(PreviewActivity.this);
			_lookbookArray = lookbookArray;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// optJSONObject gives null for out-of-range or non-object entries. In that case the
			// recycled view, which may be null, is returned unchanged.
			JSONObject preview = _lookbookArray.optJSONObject(position);
			
			if (preview == null) {
				return convertView;
			}

			View v = convertView;
			PreviewGridCell cell = (PreviewGridCell)v;
			
			// A new cell is inflated only when there is no recycled view to reuse.
			if (cell == null) {
	            LayoutInflater vi = (LayoutInflater) PreviewActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            cell = (PreviewGridCell) vi.inflate(R.layout.preview_grid_cell_layout, null);

	            // The downloader is created on the first inflate and handed to each new cell.
	            // Recycled cells keep the one they already have.
	            if(_downloader == null) {
	                _downloader = new UpdateImageDownloader(
	                		PreviewActivity.this);
	            }
	            cell.setDownloader(_downloader);
	        }
			
			
			// Both new and recycled cells are rebound here, so a reused cell shows this position's
			// preview.
			cell.setPreview(preview, _alarmManager);

			return cell;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			// The count includes any non-object entries, which getView handles by returning
			// convertView.
			return _lookbookArray.length();
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int index) {
			return _lookbookArray.optJSONObject(index);
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int index) {
			// The position doubles as the item id.
			return index;
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Compared by identity against the view found in onCreate.
		if (v == _reminderButton ) {
			Intent intent = new Intent(this, PreviewSettingsActivity.class);
			this.startActivity(intent);
		}
	}

}
