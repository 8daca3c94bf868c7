/*
 * Shows a single-choice list of events, with an "Everything" entry first, and returns the picked
 * event's id and name to the caller. onCreate parses the events JSON array from the launching
 * intent into two parallel lists, one of names and one of ids, and works out which name to check
 * from the selected-id extra. The inner adapter draws those names and puts a check mark beside the
 * row matching the activity's selected name. A tap reads both lists at the tapped position, sets
 * an OK result carrying the id and name, and finishes the activity.
 */
package com.lanvolix.ruelala.boutiques;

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

public class ProductListEventSelectionActivity extends RLLSimpleBaseActivity implements AdapterView.OnItemClickListener
{
    public final static String EVENTS_EXTRA = "EventsExtraKey";
    public final static String SELECTED_EVENT_EXTRA = "SelectedEventExtraKey";
    public final static String RESULT_EVENT_SELECTION_ID = "ResultEventSelectionIdKey";
    public final static String RESULT_EVENT_SELECTION_NAME = "ResultEventSelectionNameKey";

    /**
     * Parallel to _ids: index i of each list describes the same row, and index 0 is always the
     * "Everything" entry.
     */
    ArrayList<String> _names = new ArrayList<String>();
    ArrayList<Long> _ids = new ArrayList<Long>();
    String _selectedName;

    FilterOptionsAdapter _filterEventsAdapter;
    ListView _eventOptionsList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, true);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.product_list_filter_layout);

        String eventsJSON;
        JSONArray events;
        try {
            eventsJSON = this.getIntent().getStringExtra(EVENTS_EXTRA);
            events = new JSONArray(eventsJSON);
        } catch (JSONException e) {
            // If the extra is not valid JSON, the list falls back to empty and only "Everything"
            // is offered.
            events = new JSONArray();
        }

        // "Everything" is seeded with id 0, and the selected-id extra also defaults to 0, so when
        // no selection is passed "Everything" starts checked.
        _names.add("Everything");
        _ids.add(0L);
        _selectedName = "Everything";
        long selectedId = this.getIntent().getLongExtra(SELECTED_EVENT_EXTRA, 0);

        for (int i = 0; i < events.length(); ++i)
        {
            JSONObject event = events.optJSONObject(i);
            String name = event.optString("name", null);
            long id = event.optLong("id");

            // Events without a name are skipped in both lists at once, which keeps names and ids
            // aligned by position.
            if (name != null)
            {
                _names.add(name);
                _ids.add(id);
                // Example: selectedId 42 and event {"name":"Shoes","id":42} give _selectedName
                // "Shoes". If several events match, the last one wins. An event with no id reads
                // as 0 through optLong, so it matches the default selection.
                if (id == selectedId)
                {
                    _selectedName = name;
                }
            }
        }

        _filterEventsAdapter = new FilterOptionsAdapter(this, _names, _selectedName);
        _eventOptionsList = (ListView)findViewById(R.id.product_filter_list);
        _eventOptionsList.setAdapter(_filterEventsAdapter);
        _eventOptionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The position indexes straight into the parallel lists because the adapter's count and
        // items both come from _names.
        long eventId = _ids.get(position);
        String eventName = _names.get(position);
        Intent result = new Intent();
        result.putExtra(RESULT_EVENT_SELECTION_ID, eventId);
        result.putExtra(RESULT_EVENT_SELECTION_NAME, eventName);
        setResult(RESULT_OK, result);
        finish();
    }

    public class FilterOptionsAdapter extends ArrayAdapter<String>
    {
        ArrayList<String> _names;

        public FilterOptionsAdapter(Context context, ArrayList<String> names, String selectedName)
        {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0);
            _names = names;
        }

        @Override
        public String getItem(int position) {
            // getItem and getCount read the shared _names list, not the ArrayAdapter's internal
            // storage, which stays empty.
            return _names.get(position);
        }

        @Override
        public int getCount() {
            return _names.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused when one is given; a new row is inflated only when
            // convertView is null.
            RelativeLayout layout = (RelativeLayout)convertView;
            if (layout == null)
            {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout)inflater.inflate(R.layout.product_list_filter_row_layout, null);
            }

            // Get the name for the current position. If this
            // is the current name, show the check mark.
            String name = getItem(position);
            ImageView imageView = (ImageView)layout.findViewById(R.id.product_list_filter_checkbox);
            // The check compares against the activity's _selectedName field, not the constructor
            // argument. If several rows share that name, all of them show the mark.
            imageView.setVisibility(name.equals(_selectedName) ? View.VISIBLE : View.GONE);

            TextView textView = (TextView)layout.findViewById(R.id.product_list_filter_row_text);
            textView.setText(getItem(position));

            return layout;
        }
    }
}
