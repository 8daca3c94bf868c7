/*
 * Lists the events from a JSON array extra, with an "Everything" entry of id 0 first, and puts a
 * check mark on the row of the preselected event. Tapping a row returns that row's id and name
 * with RESULT_OK and finishes. _names and _ids are parallel lists whose indexes match the list
 * positions.
 */
package com.lanvolix.ruelala.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that allows for the selection of an event on the product lists
 * 
 */
public class LiveStreamProductListEventSelectionActivity extends RLLSimpleBaseActivity implements AdapterView.OnItemClickListener
{
	public static final String	EVENTS_EXTRA						= "EventsExtraKey";
	public static final String	SELECTED_EVENT_EXTRA				= "SelectedEventExtraKey";
	public static final String	RESULT_EVENT_SELECTION_ID			= "ResultEventSelectionIdKey";
	public static final String	RESULT_EVENT_SELECTION_NAME			= "ResultEventSelectionNameKey";

	ListView					_eventOptionsList					= null;
	FilterOptionsAdapter		_filterEventsAdapter				= null;

	/**
	 * Kept in step: each event adds to both lists or to neither, so one position gives a matching
	 * name and id.
	 */
	ArrayList<String>			_names								= new ArrayList<String>();
	ArrayList<Long>				_ids								= new ArrayList<Long>();
	String						_selectedName						= null;

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		super.onCreate(savedInstanceBundle, true);

		// Must come before setContentView; requesting a window feature after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_list_filter_layout);

		// add all of the events
		JSONArray events = null;

		try
		{
			String eventsJSON = getIntent().getStringExtra(EVENTS_EXTRA);
			events = new JSONArray(eventsJSON);
		} catch (JSONException impossible)
		{
			// Malformed JSON leaves only the "Everything" row.
			events = new JSONArray(); // just use empty array as a fallback
		}

		_names.add("Everything");
		_ids.add(0L);
		_selectedName = "Everything";

		// _selectedName ends as the last listed event whose id equals this, or stays "Everything";
		// with no extra this is 0, so an event lacking "id" (optLong gives 0) would match.
		long selectedId = getIntent().getLongExtra(SELECTED_EVENT_EXTRA, 0);
		for (int i = 0; i < events.length(); i++)
		{
			JSONObject event = events.optJSONObject(i);
			String name = event.optString("name", null);
			long id = event.optLong("id");

			// Events without a name are left out of both lists, keeping them aligned.
			if (name != null)
			{
				_names.add(name);
				_ids.add(id);

				if (id == selectedId)
				{
					_selectedName = name;
				}
			}
		}

		_filterEventsAdapter = new FilterOptionsAdapter(this, _names, _selectedName);
		_eventOptionsList = (ListView) findViewById(R.id.product_filter_list);
		_eventOptionsList.setAdapter(_filterEventsAdapter);
		_eventOptionsList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		long eventId = _ids.get(position);
		String eventName = _names.get(position);

		Intent data = new Intent();
		data.putExtra(RESULT_EVENT_SELECTION_ID, eventId);
		data.putExtra(RESULT_EVENT_SELECTION_NAME, eventName);

		// The caller receives this in onActivityResult, where id 0 means the root event.
		setResult(RESULT_OK, data);
		finish();
	}

	public class FilterOptionsAdapter extends ArrayAdapter<String>
	{
		ArrayList<String>	_names	= null;

		/**
		 * selectedName is not stored; getView compares each row with the activity's _selectedName.
		 * super gets no resource and no items, so getCount and getItem read _names instead.
		 */
		public FilterOptionsAdapter(Context context, ArrayList<String> names, String selectedName)
		{
			super(context, 0);
			_names = names;
		}

		@Override
		public String getItem(int position)
		{
			return _names.get(position);
		}

		@Override
		public int getCount()
		{
			return _names.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			RelativeLayout rowLayout = (RelativeLayout) convertView;
			if (rowLayout == null)
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowLayout = (RelativeLayout) vi.inflate(R.layout.product_list_filter_row_layout, null);
			}

			String name = getItem(position);

			ImageView checkbox = (ImageView) rowLayout.findViewById(R.id.product_list_filter_checkbox);
			// Matching is by name, so every row with the selected name shows the check mark.
			checkbox.setVisibility(name.equals(_selectedName) ? View.VISIBLE : View.GONE);

			TextView text = (TextView) rowLayout.findViewById(R.id.product_list_filter_row_text);
			text.setText(getItem(position));

			return rowLayout;
		}
	}
}
