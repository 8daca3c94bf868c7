/*
 * Shows the products of one event, loaded through ProductList with this activity as its listener.
 * A load starts in onCreate, when the refresh banner is tapped, from a repeating timer, and when a
 * selection result arrives in onActivityResult; each shows the progress dialog and calls exec.
 * Results come back in ProductListReceived, which rebuilds _products and a new adapter, or in
 * APIError, which shows an error dialog. Tapping a row sends that product's JSON to
 * ProductDetailActivity. _landingPage, read once from the intent, changes the header style and
 * which row layout the multibrand adapter inflates.
 */
package com.lanvolix.ruelala.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.ProductList;
import com.lanvolix.ruelala.boutiques.ProductDetailActivity;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamProductListActivity extends RLLSimpleBaseListActivity
		implements ProductList.ProductListListener, View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Request code checked in onActivityResult; only a result with this code starts a new product
	 * load.
	 */
	public static final int		PRODUCT_EVENT_SELECTION_REQUEST	= 12346;

	JSONObject					_facets							= null;
	long						_rootEventId					= 0;			// the event id of the standard product list
	/**
	 * refreshProducts resets this to 0, onActivityResult sets it from the selection, and each
	 * received list overwrites it with the event id that came back.
	 */
	long						_selectedEventId				= 0;			// the event id of the secondary product list (if applicable)
	String						_bannerText						= "";
	boolean						_isExperience					= false;

	/**
	 * Null until the first list arrives, then replaced on every ProductListReceived; the current
	 * adapter holds this same list.
	 */
	ArrayList<JSONObject>		_products						= null;
	ArrayList<JSONObject>		_events							= null;			// for the array of events used in multibrand mode
	String						_landingPage					= null;

	LiveStreamProductListAdapter	_adapter						= null;

	TextView					_titleText						= null;
	TextView					_titleHeaderText				= null;
	ListView					_listView						= null;
	LinearLayout				_container						= null;
	RelativeLayout				_topBar							= null;

	/**
	 * Tapping anywhere in this area runs refreshProducts.
	 */
	RelativeLayout				_refresh_banner					= null;

	boolean						_gridDisplayShowing				= false;
	boolean						_multibrandMode					= false;
	String						_title							= null;

	ProgressUtil				_progress						= null;
	ProductList					_product_list					= null;

	/**
	 * java.util.Timer runs this on its own background thread, not the main thread, so the refresh
	 * (which shows the progress dialog) goes to the UI thread. ProductListReceived sets the
	 * adapter through runOnUiThread for the same reason.
	 */
	TimerTask					refreshTimerTask				= new TimerTask()
																{
																	@Override
																	public void run()
																	{
																		runOnUiThread(new Runnable()
																		{
																			public void run()
																			{
																				refreshProducts();
																			}
																		});
																	}
																};

	/**
	 * One Timer per activity instance; its thread runs refreshTimerTask until onDestroy cancels
	 * it.
	 */
	Timer						refreshTimer					= new Timer();


	/**
	 * Runs before onCreate, so this ProgressUtil is built before the activity has a window;
	 * onCreate replaces it with a new one.
	 */
	public LiveStreamProductListActivity()
	{
		Log.d("g","RUE: LiveStreamProductListActivity");


		_progress = new ProgressUtil(this, "Loading...", "Loading... please wait");
	}

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.live_stream_layout);

		// These lookups need the layout set just above; before setContentView, findViewById finds
		// nothing.
		_titleText = (TextView) findViewById(R.id.title_text);
		_titleHeaderText = (TextView) findViewById(R.id.product_list_title_block);
		_container = (LinearLayout) findViewById(R.id.live_stream_product_list_container);
		_listView = (ListView) findViewById(android.R.id.list);

		_refresh_banner = (RelativeLayout) findViewById(R.id.live_stream_refresh_banner_area);
		// The string resource holds markup, so Html.fromHtml is used to show it as styled text
		// instead of raw tags.
		TextView bannerText = (TextView) _refresh_banner.findViewById(R.id.live_stream_refresh_text);
		String formattedText = RueLaLaActivity.getMainActivity().getString(
				R.string.refresh_banner_static_text_formatted);
		bannerText.setText(Html.fromHtml(formattedText));

		_refresh_banner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				refreshProducts();
			}
		});

		Intent intent = getIntent();
		_title = intent.getStringExtra("title");

		if (_title != null)
		{
			_titleText.setText(_title);
		}
		
		_landingPage = intent.getStringExtra("landingpage");
		if (_landingPage != null)
		{
			// For the "parenttextlinks" landing page the header becomes dark grey, rgb(94, 97,
			// 103), with white 14-size text; any other value keeps the layout's style.
			if (_landingPage.equals("parenttextlinks"))
			{
				_titleHeaderText.setBackgroundColor(Color.rgb(94, 97, 103));
				_titleHeaderText.setTextColor(0xFFFFFFFF);
				_titleHeaderText.setTextSize(14.0f);
			}
		}

		_progress = new ProgressUtil(this, "Loading...", "Loading... Please wait.");

		// request the products from the service
		refreshProducts();
		
		// refresh every ten minutes
		refreshTimer.schedule(refreshTimerTask, 600000, 600000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this cancel the timer thread would keep calling refreshProducts every ten
		// minutes after the activity is destroyed.
		refreshTimer.cancel();
	}

	/**
	 * Refresh the products when the refresh button is clicked
	 */
	public void refreshProducts()
	{
		// With no user ID nothing happens: no request, and no progress dialog.
		if (AuthenticationManager.getDefaultManager().getUserID() != null)
		{
			_selectedEventId = 0;
			// Re-read from the intent on each refresh, so every timer or banner refresh goes back
			// to the root event; 0 if the extra is missing.
			_rootEventId = getIntent().getLongExtra("eventid", 0);
			_product_list = new ProductList(_rootEventId, 0, this, true);

			// Shown before exec so the dialog covers the whole load; ProductListReceived or
			// APIError hides it.
			_progress.show();

			Log.d("g","RUE: product list: " + _product_list.toString());
			// The result comes back through the ProductListListener methods of this activity.
			_product_list.exec();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("g","RUE: onActivityResult");

		// Any result code except cancel passes, not only RESULT_OK.
		if (resultCode != Activity.RESULT_CANCELED)
		{
			if (requestCode == PRODUCT_EVENT_SELECTION_REQUEST)
			{
				Log.d("f","RUE: selecting");
				long id = data.getLongExtra(
						LiveStreamProductListEventSelectionActivity.RESULT_EVENT_SELECTION_ID, 0);
				// An id of 0, the "Everything" row of the selection screen, falls back to the root
				// event: 0 gives _rootEventId, 42 gives 42.
				_selectedEventId = id != 0 ? id : _rootEventId;
				long stylenum = data.getLongExtra("style", 0);
				long eventnum = data.getLongExtra("event", 0);
				boolean isExper = true;

				_progress.show();
				// This request uses the "event" and "style" extras, each 0 if absent, not the id
				// chosen above.
				ProductList productList = new ProductList(eventnum, stylenum, this, isExper);
				productList.exec();
			}
		}
		Log.d("f","RUE: all fine in the selection request");
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("selected_product");

		// position comes from the list view or from onItemClick; the item is read from the
		// adapter's current product list.
		JSONObject product = _adapter.getItem(position);
		boolean isExperience = false;

		try
		{
		
			// toString(1) may throw; if it does, the lines below are skipped and isExperience
			// stays false.
			Log.d("j","RUE: what we clicked" + product.toString(1));

			String experienceStr = product.optString("experience");
			// optString gives "" when the key is missing, and parseBoolean is true only for "true"
			// in any case, so a missing or other value means false.
			isExperience = Boolean.parseBoolean(experienceStr);

			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("selected_products");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// The whole product is passed as a JSON string, so ProductDetailActivity gets every field
		// without a new request.
		String productString = product.toString();

		// Use the default classic product image view
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("experience", isExperience);
		intent.putExtra("productJSON", productString);
		intent.putExtra("title", _title);
		startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// Passes null for the list and view; onListItemClick uses only the position.
		onListItemClick(null, null, position, id);
	}

	/**
	 * Called by ProductList when a load succeeds, for both the refresh and the selection requests.
	 */
	@Override
	public void ProductListReceived(long eventId, JSONArray productList, JSONArray childevents, JSONObject facets,
			String bannerText, boolean showSizeSelector, boolean experience)
	{
		Log.d("d","RUE: we're in here");

		try
		{
			// toString(4) only pretty-prints for the log; a failure is printed and ignored.
			Log.d("ProductListReceived", "RUE: " + productList.toString(4));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		_selectedEventId = eventId;
		_facets = facets;

		_products = new ArrayList<JSONObject>(productList.length());

		for (int i = 0; i < productList.length(); i++)
		{
			// Entries that are not JSON objects are skipped, so [obj, 5, obj] gives two products.
			JSONObject product = productList.optJSONObject(i);
			if (product != null)
            {
				_products.add(product);
            }
		}
		
		/*
		 * Only fill the child events once, and only if a list of events was actually received.
		 */
		
		if (_events == null && childevents != null)                 
		{
			// After the first list with child events, later lists never replace _events.
			_events = new ArrayList<JSONObject>(childevents.length());
			for (int i = 0; i < childevents.length(); i++)
			{
				JSONObject event = childevents.optJSONObject(i);
				if (event != null)
                {
					_events.add(event);
                }
			}
		}
		
		_progress.hide();
    

		// A new adapter wraps the new _products each time; the previous adapter and its downloader
		// are dropped.
		_adapter = new LiveStreamProductListAdapter(this, 0, _products, this);
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				setListAdapter(_adapter);
			}
		});
	}

	@Override
	public void MultibrandEventsReceived(JSONArray events, boolean experience)
	{
	}

	@Override
	public void APIError(JsonRpcApi api)
	{
		// Hides the progress dialog; _progress stays for the next refresh. The error dialog's
		// button then finishes the activity.
		if (_progress != null)
		{
			_progress.hide();
		}

		ErrorDialogUtil errorHelper = new ErrorDialogUtil(this);
		errorHelper.show(api.getErrorString(), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		});
	}

	/**
	 * Rows are LiveStreamProductListRow views from live_stream_product_list_row_layout; recycled
	 * rows get only a new product.
	 */
	public class LiveStreamProductListAdapter extends ArrayAdapter<JSONObject>
	{
		ArrayList<JSONObject>		_displayProducts	= null;
		Activity					_activity;
		UpdateImageDownloader		_downloader;

		public LiveStreamProductListAdapter(Context context, int textViewResourceId, ArrayList<JSONObject> objects,
				Activity activity)
		{
			super(context, textViewResourceId, objects);

			_activity = activity;
			// One downloader per adapter, shared by every row this adapter inflates.
			_downloader = new UpdateImageDownloader(LiveStreamProductListActivity.this);
			_displayProducts = objects;
		}

		
		@Override
		public JSONObject getItem(int position)
		{
			Log.d("f","RUE: POS: " + position);
			return _displayProducts.get(position);
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			JSONObject product = _displayProducts.get(position);

			// The cast assumes convertView is a row this adapter inflated, which is what the list
			// view hands back for recycling.
			LiveStreamProductListRow v = (LiveStreamProductListRow) convertView;

			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = (LiveStreamProductListRow) vi.inflate(R.layout.live_stream_product_list_row_layout, null);
				// Downloader and activity are set only on new rows; recycled rows keep them, while
				// the product is set on every call.
				v.setDownloader(_downloader);
				v.setActivity(LiveStreamProductListActivity.this);
			}

			v.setProduct(product);

			return v;
		}

		@Override
		public int getCount()
		{
			// Returns 0 when no product list was given.
			return _displayProducts == null ? 0 : _displayProducts.size();
		}
	}

	/**
	 * Adapter for the list of events of a multibrand event
	 */
	public class MultibrandListAdapter extends ArrayAdapter<JSONObject>
	{
		Activity					_activity		= null;
		ArrayList<JSONObject>		_events			= null;
		UpdateImageDownloader		_downloader		= null;
		boolean						_isExperience	= false;

		public MultibrandListAdapter(Activity context, int textViewResourceId, ArrayList<JSONObject> objects,
				boolean experience)
		{
			super(context, textViewResourceId, objects);
			_downloader = new UpdateImageDownloader(context);
			_isExperience = experience;
			_events = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;

			// A recycled view keeps the layout it was built with; this holds because _isExperience
			// is fixed per adapter and _landingPage is set only in onCreate.
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (_isExperience)
				{
					if (_landingPage != null)
					{
						if (_landingPage.equals("parenttextlinks"))
						{
							v = vi.inflate(R.layout.boutique_multibrand_text_list_row, null);
						} else
						{
							v = vi.inflate(R.layout.boutique_multibrand_experience_list_row, null);
						}
					} else
					{
						v = vi.inflate(R.layout.boutique_multibrand_experience_list_row, null);
					}
				} else
				{
					v = vi.inflate(R.layout.boutique_multibrand_list_row, null);
				}
			}

			JSONObject event = _events.get(position);

			try
			{
				Log.d("Event", event.toString(4));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}

			TextView nameView;

			// Same test as the inflation choice, so experience rows are cast to
			// LiveStreamProductListMultibrandRow and other rows are filled by view id.
			if (_isExperience && !(_landingPage != null && _landingPage.equals("parenttextlinks")))
			{
				LiveStreamProductListMultibrandRow row = (LiveStreamProductListMultibrandRow) v;
				row.setExperience(event, _downloader);

			} else
			{
				nameView = (TextView) v.findViewById(R.id.boutique_multibrand_list_row_name);
				nameView.setText(event.optString("name", ""));

				View soldout = v.findViewById(R.id.boutique_multibrand_list_row_soldout);
				// soldout defaults to false, so events without the key hide the sold-out view.
				soldout.setVisibility(event.optBoolean("soldout", false) ? (View.VISIBLE) : (View.GONE));
			}

			return v;
		}
	}
}
