/*
 * Lists help topics from JSON and lets the user drill into them. With no JSON extra, the screen
 * loads a bundled raw resource as the root list and shows the email and call area. A launch that
 * carries a JSON extra shows that object's items and hides the area. Each row is one object from
 * the "items" array. Tapping a row with a "file" opens a static content screen, and tapping one
 * without starts another instance of this activity on that row's JSON, so nesting goes as deep as
 * the data does.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.raizlabs.rzutils.RZStringUtils;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//*********************************************************************************************************************
public class AtYourServiceActivity extends RLLBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener
//*********************************************************************************************************************
{
    AtYourServiceListAdapter _contentListAdapter;
    ListView _contentListView;

    RelativeLayout _emailArea;
    RelativeLayout _callArea;

    /**
     * Intent extra key that holds the serialized JSON object whose "items" this screen lists;
     * onItemClick sets it when opening a nested level.
     */
    public static final String CONTENT_LIST_JSON_EXTRA = "ContentListJsonKey";

    //=================================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    //=================================================================================================================
    {
        Intent receivedIntent = getIntent();

        // Parsing happens before super.onCreate because the title handed to the base class comes
        // from the JSON's "name".
        JSONObject contentJSON = null;
        String jsonString = receivedIntent.getStringExtra(CONTENT_LIST_JSON_EXTRA);

        String title = null;
        if (jsonString != null)
        {
            try
            {
                contentJSON = new JSONObject(jsonString);
                // optString returns an empty string, not null, when "name" is absent, so a parsed
                // object without a name gets an empty title rather than the default below.
                title = contentJSON.optString("name");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // Reached when there was no extra or it failed to parse; a top-level launch, for example,
        // gets the title "At Your Service".
        if (title == null)
            title = "At Your Service";

        super.onCreate(savedInstanceState, R.layout.at_your_service_layout, title, true);

        // A non-null object here means a nested level, which hides the contact area and leaves
        // _emailArea and _callArea null.
        if (contentJSON != null)
        {
            LinearLayout conciergeArea = (LinearLayout)findViewById(R.id.at_your_service_concierge_area);
            conciergeArea.setVisibility(View.GONE);
        }
        else
        {
            // At the top level the root list comes from the raw resource, read as UTF-8; if
            // reading or parsing throws, contentJSON stays null.
            InputStream inputStream = getResources().openRawResource(R.raw.at_your_service);
            try
            {
                jsonString = RZStringUtils.streamToString(inputStream, "UTF-8");
                contentJSON = new JSONObject(jsonString);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            _emailArea = (RelativeLayout)findViewById(R.id.at_your_service_email_button);
            _emailArea.setOnClickListener(this);
            _callArea = (RelativeLayout)findViewById(R.id.at_your_service_call_button);
            _callArea.setOnClickListener(this);
        }

        // The adapter reads contentJSON's "items" array in its constructor, so it expects a parsed
        // object that has that array.
        _contentListAdapter = new AtYourServiceListAdapter(this, contentJSON);

        _contentListView = (ListView)findViewById(R.id.at_your_service_list);
        _contentListView.setAdapter(_contentListAdapter);

        _contentListView.setOnItemClickListener(this);

        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("service");
    }

    //=================================================================================================================
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    //=================================================================================================================
    {
        // optString gives an empty string when "file" is missing, and that empty string routes a
        // row to the nested-list branch.
        JSONObject itemJSON = _contentListAdapter.getItem(position);
        String filename = itemJSON.optString("file");

        Intent nextIntent;
        if (!"".equals(filename))
        {
            nextIntent = new Intent(this, StaticContentDisplayActivity.class);
            nextIntent.putExtra("HtmlContentFilenameKey", filename);
            nextIntent.putExtra("JSONDescription", itemJSON.toString());
            startActivity(nextIntent);
        }
        else
        {
            nextIntent = new Intent(this, AtYourServiceActivity.class);
            // The row's JSON becomes the new screen's root, so its own "items" array fills the
            // next list and its "name" becomes the title.
            nextIntent.putExtra(CONTENT_LIST_JSON_EXTRA, itemJSON.toString());
            startActivity(nextIntent);
        }
    }

    //=================================================================================================================
    @Override
    public void onClick(View view)
    //=================================================================================================================
    {
        // This listener is attached only to the two top-level contact areas.
        if (view == _callArea)
        {
            // ACTION_CALL dials the configured customer service number directly instead of opening
            // the dialer, which on Android needs the call-phone permission.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(String.format("tel:%s", getResources().getString(R.string.customer_service_telephone))));
            startActivity(callIntent);
        }
        else if (view == _emailArea)
        {
            // ACTION_VIEW with a mailto URI hands the configured customer service address to a
            // mail app.
            Intent mailIntent = new Intent(Intent.ACTION_VIEW);
            mailIntent.setData(Uri.parse(String.format("mailto:%s", getResources().getString(R.string.customer_service_email))));
            startActivity(mailIntent);
        }
    }

    //*****************************************************************************************************************
    private class AtYourServiceListAdapter extends ArrayAdapter<JSONObject>
    //*****************************************************************************************************************
    {
        /**
         * The raw array is kept alongside the adapter's own list of its elements; rows are served
         * from that list through getItem.
         */
        JSONArray _items = null;

        //=============================================================================================================
        public AtYourServiceListAdapter(Context context, JSONObject rootObject)
        //=============================================================================================================
        {
            super(context, 0);
            _items = rootObject.optJSONArray("items");
            for(int i = 0; i < _items.length(); i++)
               add(_items.optJSONObject(i));
        }

        //=============================================================================================================
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        //=============================================================================================================
        {
            // Recycled rows are reused as they are; the cast assumes the row layout inflates to an
            // AtYourServiceListRow.
            AtYourServiceListRow atYourServiceRow = (AtYourServiceListRow)convertView;
            if (atYourServiceRow == null)
            {
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                atYourServiceRow = (AtYourServiceListRow)layoutInflater.inflate(R.layout.at_your_service_list_row_layout, null);
            }
            // A row shows only the item's "name"; onItemClick reads the other keys.
            JSONObject jsonObject = getItem(position);
            String title = jsonObject.optString("name");
            atYourServiceRow.setNameText(title);
            return atYourServiceRow;
        }
    };
}
