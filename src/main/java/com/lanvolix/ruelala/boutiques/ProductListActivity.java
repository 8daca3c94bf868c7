/*
 * Shows the products of one sale event, which it requests from the server by event id; ProductList
 * reports back through ProductListReceived, MultibrandEventsReceived or APIError, and view changes
 * are then posted through runOnUiThread. Products are kept in full in _products and wrapped in one
 * ProductListAdapter that serves both the ListView and the GridView, while its Filter narrows the
 * shown subset. The size and filter buttons open sub-activities, and onActivityResult either
 * applies the returned constraint or requests a different child event. The grid button flips the
 * container in two 3D half-turns, swapping list and grid at the 90-degree edge-on point, and in
 * multibrand mode the list shows child events whose taps open another instance of this screen.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.ProductList;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProgressUtil;
import com.lanvolix.ruelala.classes.Rotate3dAnimation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for ProductList results, for taps on the three top-bar buttons and for grid item taps;
 * list row taps arrive through the inherited onListItemClick.
 */
public class ProductListActivity extends RLLSimpleBaseListActivity implements ProductList.ProductListListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Request codes that onActivityResult compares against to tell which sub-activity returned;
	 * the two values must stay distinct.
	 */
	public static final int PRODUCT_FILTER_REQUEST=12345;
	public static final int PRODUCT_EVENT_SELECTION_REQUEST=12346;

	/**
	 * The constructor runs before onCreate, so the progress helper already exists when onCreate
	 * shows it.
	 */
	public ProductListActivity() {
		/** Create our progress dialog in case its needed */
		_progress = new ProgressUtil(this,"Loading","Loading... please wait");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before the view lookups below, which search the layout passed here.
		RLLBaseActivity.setTitleBar(this,R.layout.product_list_layout, R.layout.text_title_bar);

		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("product_list");
		
		_titleText = (TextView) findViewById(R.id.title_text);
		_titleHeaderText = (TextView)findViewById(R.id.product_list_title_block);
		_container = (LinearLayout)findViewById(R.id.product_list_container);
    	_gridView = (GridView)findViewById(R.id.product_list_grid_view);
    	_gridButton = (ImageView)findViewById(R.id.product_list_grid_button);
    	_filterButton = (Button)findViewById(R.id.product_list_filter_button);
    	_sizeButton = (Button)findViewById(R.id.product_list_size_button);
		// android.R.id.list is the list id that setListAdapter and onListItemClick work against.
		_listView = (ListView)findViewById(android.R.id.list);
		_topBar = (RelativeLayout)findViewById(R.id.product_list_top_bar);

		_gridButton.setOnClickListener(this);
		_filterButton.setOnClickListener(this);
		_sizeButton.setOnClickListener(this);
		// Only the grid needs an explicit item listener; list taps reach onListItemClick without
		// one.
		_gridView.setOnItemClickListener(this);
		
		/** Next set the title of the Activity to reflect the page */
        Intent intent = this.getIntent();
        
        //Do we have a title?
    	_title = intent.getStringExtra("title"); 
    	
    	// When the extra is missing the title bar keeps its layout text, and _title stays null for
    	// the detail screen and the multibrand header.
    	if (_title != null) _titleText.setText(_title);
    	
    	// check for our landing page
    	_landingPage = intent.getStringExtra("landingpage");
    	
    	// The null check comes first so equals is never called on null; only the "parenttextlinks"
    	// landing page restyles this header, and it also picks the text row layout in
    	// MultibrandListAdapter.
    	if ((_landingPage != null) && _landingPage.equals("parenttextlinks")) {
    		
    		// colors based on landing page
    		_titleHeaderText.setBackgroundColor(Color.rgb(94, 97, 103));
    		_titleHeaderText.setTextColor(Color.WHITE);
    		_titleHeaderText.setTextSize(14);
    	}
    	 
		//Get our product list from the server
		if(AuthenticationManager.getDefaultManager().getUserID()!=null)
		{	
			// The selected id is reset here and set to the server's event id once
			// ProductListReceived runs; with no user id nothing is requested and the screen stays
			// empty.
			_selectedEventId = 0;
	    	// A missing "eventid" extra yields 0.
	    	_rootEventId=getIntent().getLongExtra("eventid", 0);
			_progress.show();
			// The result comes back through this activity's listener methods, which hide the
			// progress dialog in every case.
			ProductList productList = new ProductList(_rootEventId,this);
			productList.exec();
		}
		
		
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu handling is shared with other screens through static helpers on the base classes.
		return RLLSimpleBaseActivity.onOptionsItemSelected(this, item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
	}
	

	/**
	 * Any result other than RESULT_CANCELED is handled, and data is read without a null check, so
	 * both sub-activities must return an Intent with their result extras.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//RESULT_CANCELED is pressing the back button
		if (resultCode != RESULT_CANCELED) {
			
			if (requestCode == PRODUCT_FILTER_REQUEST) {
				// Filter.filter runs performFiltering on a worker thread and then publishResults
				// on the UI thread, so the list changes after this method returns.
				ProductFilterConstraint resultFilter = (ProductFilterConstraint)data.getSerializableExtra("ResultFilterConstraintKey");
				this._adapter.getFilter().filter(resultFilter.getConstraint());
								
				// Padding is read first because setBackgroundDrawable can replace the view's
				// padding with the drawable's; it is restored below with zero top and bottom.
				int paddingLeft = this._sizeButton.getPaddingLeft();
				int paddingRight = this._sizeButton.getPaddingRight();
				Drawable d;

				//update the selection
				if ("RUELALA_ALL_FILTER_OPTION".equalsIgnoreCase(resultFilter.getCategory())) {
					d = getResources().getDrawable(R.drawable.short_gray_button_background);
				}
				else {
					d = getResources().getDrawable(R.drawable.short_pink_button_background);
				}
				
				this._sizeButton.setBackgroundDrawable(d);
				this._sizeButton.setPadding(paddingLeft, 0, paddingRight, 0);
			}
			else if (requestCode == PRODUCT_EVENT_SELECTION_REQUEST) {
				// A missing id yields 0, which stands for the whole event and is mapped to the
				// root id below.
				long eventSelectionId = data.getLongExtra("ResultEventSelectionIdKey", 0);
				String eventSelectionName = data.getStringExtra("ResultEventSelectionNameKey");
				
				// Refetch only when the pick differs from the current event; for example, with
				// root 500 shown and the user choosing id 0, 0 != 500, so event 500 is requested
				// again.
				if (this._selectedEventId != eventSelectionId) {
					//tag the event
					RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_child_event");
					
					//set the name
					if (eventSelectionName == null) {
						// A missing name is treated as "everything", which also selects the gray
						// background below.
						eventSelectionName = "EVERYTHING";
					}
					else {
						eventSelectionName = eventSelectionName.toUpperCase();
					}
					
					int paddingLeft = this._filterButton.getPaddingLeft();
					int paddingRight = this._filterButton.getPaddingRight();
					Drawable d;

					//update the selection
					if (eventSelectionName.equalsIgnoreCase("EVERYTHING")) {
						d = getResources().getDrawable(R.drawable.short_gray_button_background);
					}
					else {
						d = getResources().getDrawable(R.drawable.short_pink_button_background);
					}
					
					this._filterButton.setBackgroundDrawable(d);
					this._filterButton.setPadding(paddingLeft, 0, paddingRight, 0);
					
					this._filterButton.setText(eventSelectionName);
					
					//refetch the (filtered) events...
					this._selectedEventId = (eventSelectionId == 0) ? this._rootEventId : eventSelectionId;
					
					// The new response replaces _adapter in ProductListReceived, so any size or
					// category filter applied before is dropped.
					this._progress.show();
					ProductList productList = new ProductList(this._selectedEventId, this);
					productList.exec();
				}
			}
		}
    }
	
	/**
	 * Also reached from the grid through onItemClick, with null list and view; only position is
	 * used.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		//Multi brand mode or a product?
		if(this._events!=null && this._multibrandMode)
		{
			//Found the selected event...
			JSONObject event = this._events.get(position);
			// A child event without an "id" is opened with event id 0.
			long eventid = event.optLong("id", 0);
			String name = event.optString("name");
			
			// Multibrand rows open another instance of this activity for the chosen child event.
			Intent intent = new Intent(this,ProductListActivity.class);
			intent.putExtra("experience", _isExperience);
			intent.putExtra("eventid", eventid);
			intent.putExtra("title",name);
			
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("selected_boutique_from_landingscreen");
			
	    	startActivity(intent);
		}
		else
		{
			//Selected a product...
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("selected_product");
			
			// The adapter returns items from its filtered list, so position matches the row the
			// user sees.
			JSONObject product = this._adapter.getItem(position);
			
			//Display product details
			Intent intent = new Intent(this,ProductDetailActivity.class);
	    	// The product travels to the detail screen as JSON text because JSONObject cannot be
	    	// put in an Intent directly.
	    	String productString = product.toString();
	    	
	    	intent.putExtra("experience", this._isExperience);
	    	intent.putExtra("productJSON", productString);
	    	intent.putExtra("title", this._title);
	    	startActivity(intent);
		}
	}	
	
	
	/**
	 * 
	 * Product list received
	 * @param productList
	 * @param childevents
	 */

	public void ProductListReceived(long eventId, JSONArray productList,JSONArray childevents, JSONObject facets, String bannerText, boolean showSizeSelector, boolean experience)
	{
		// Product mode: clearing _multibrandMode makes taps open product details instead of child
		// events.
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("loaded_product_list");
		
		_multibrandMode = false;
		
		try {
			// toString with an indent can throw JSONException; the catch only affects this debug
			// log.
			Log.d("ProductListReceived",productList.toString(4));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The id reported by the server becomes the current selection that onActivityResult
		// compares against.
		_selectedEventId = eventId;
		
		//Turn into arraylist for easy handling
		_facets = facets;
		// Null entries are skipped, so the list may be shorter than the JSON array.
		_products = new ArrayList<JSONObject>(productList.length());
		_bannerText = bannerText;
		_showSizeSelector = showSizeSelector;
		_isExperience = experience;
		
		
		for(int x=0;x<productList.length();x++)
		{
			JSONObject jo = productList.optJSONObject(x);
			if(jo!=null)
			{
				_products.add(jo);
			}
		}
		
		// Child events are parsed only when no list exists yet, so later refetches of a child
		// event keep the list from the first load for the event selector.
		if (_events == null) {
			//Parse out the categories for child events
			_events= new ArrayList<JSONObject>(childevents.length());
			for(int x=0;x<childevents.length();x++)
			{
				JSONObject jo = childevents.optJSONObject(x);
				if(jo!=null)
				{
					_events.add(jo);
				}
			}
		}	
		
		//Create handy adapter
		_adapter = new ProductListAdapter(this,0,_products,this);

		
		// The progress dialog is hidden before the view updates are posted.
		_progress.hide();
		// runOnUiThread runs the block at once when already on the UI thread, otherwise it is
		// queued there.
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
				//set the list view
				setListAdapter(_adapter);
				// One adapter backs both views; ProductListAdapter.getView tells them apart by the
				// parent it is given.
				_gridView.setAdapter(_adapter);
				
				//experience boutiques hide the top bar
				if (_isExperience) {
					_topBar.setVisibility(View.GONE);
				}
				else {
					_topBar.setVisibility(View.VISIBLE);
					_sizeButton.setVisibility(_showSizeSelector ? View.VISIBLE : View.GONE);
					_filterButton.setVisibility(View.VISIBLE);
					_gridButton.setVisibility(View.VISIBLE);
				}
				
				// The header block is hidden in product mode; MultibrandEventsReceived shows it
				// for experience boutiques.
				_titleHeaderText.setVisibility(View.GONE);
            }
    	});		

	}
	
	/**
	 * Error
	 * @param request
	 */
	public void APIError(JsonRpcApi request)
	{
		// Dismissing the error dialog finishes the activity, returning to the previous screen.
		_progress.hide();
		ErrorDialogUtil errorHelper = new ErrorDialogUtil(this);
		errorHelper.show(request.getErrorString(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//Go back
				ProductListActivity.this.finish();
			}
		});
	}
	
	//Multibrand sale support
	
	public void MultibrandEventsReceived(JSONArray events, boolean experience)
	{
		// Multibrand mode makes list taps open child events through onListItemClick.
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("loaded_multibrand_boutique_list");
		
		_multibrandMode = true;
		
		//Turn into arraylist for easy handling
		_events = new ArrayList<JSONObject>(events.length());
		
		_isExperience = experience;
		
		for(int x=0;x<events.length();x++)
		{
			JSONObject jo = events.optJSONObject(x);
			if(jo!=null)
			{
				_events.add(jo);
			}
		}
		
		
		//No longer loading
		_progress.hide();
		//Jump back to the main thread
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
				//Create the view and set its adapter
				MultibrandListAdapter adapter = new MultibrandListAdapter(ProductListActivity.this,0,_events,_isExperience);
				setListAdapter(adapter);
				
            	// Hiding the top bar removes the grid, size and filter controls in this mode.
            	_topBar.setVisibility(View.GONE);
            	if (_isExperience) {
            		_titleHeaderText.setVisibility(View.VISIBLE);
            		_titleHeaderText.setText(_title);
            	}
            }
    	});		
	}
	//Multibrand Listadapter
	public class MultibrandListAdapter extends ArrayAdapter<JSONObject> 
	{
        /**
         * Holds the same list object as the activity's _events, so getView indexes exactly what
         * the adapter was built with.
         */
        ArrayList<JSONObject> _events = null;
        Activity _activity;
        UpdateImageDownloader _downloader;
        boolean _isExperience;
        
        // Constructor
        public MultibrandListAdapter(Activity context, int textViewResourceId,ArrayList<JSONObject> objects, boolean experience) 
        {
                super(context, textViewResourceId, objects);
                _downloader = new UpdateImageDownloader(context);
                _isExperience = experience;
                _events = objects;
        }

        /**
         * Picks one of three row layouts from the experience flag and the landing page, then fills
         * it from the event JSON.
         */
        public View getView(int position, View convertView,ViewGroup parent) 
        {
                View v = convertView;
                
            	// This runs for every row bound, so the screen tag is sent again on each scroll.
            	RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("multibrand_boutique_list");

            	if (v == null) 
                {
                    //Inflate the row for this kind of boutique
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Experience rows use the text layout for the "parenttextlinks" landing page
                    // and the image row otherwise; plain boutiques use the basic row.
                    if (_isExperience) {
                    	if ((_landingPage != null) && _landingPage.equals("parenttextlinks")) {
                    		v = vi.inflate(R.layout.boutique_multibrand_text_list_row, null);
                    	}
                    	else {
                    		v = vi.inflate(R.layout.boutique_multibrand_experience_list_row, null);
                    	}
                    }
                    else {
                    	v = vi.inflate(R.layout.boutique_multibrand_list_row, null);
                    }
                }

                // Recycled views skip inflation; the flags that chose the layout do not change
                // while the adapter lives, so a reused view has the right type.
                JSONObject event = this._events.get(position);

            	try {
            		Log.d("Event",event.toString(4));
            	} catch (JSONException e) {
            		e.printStackTrace();
            	}

            	// Same condition as the inflation above, so the cast only applies to the
            	// experience row layout.
            	if (_isExperience && !((_landingPage != null) && _landingPage.equals("parenttextlinks"))) {
                	ProductListMultibrandRow row =  (ProductListMultibrandRow)v;
                	row.setExperience(event,this._downloader);
                }
            	else {
            		TextView name = (TextView)v.findViewById(R.id.boutique_multibrand_list_row_name);
            		// Missing fields fall back to an empty name and a hidden sold-out marker.
            		name.setText(event.optString("name", ""));
                
            		View soldout = v.findViewById(R.id.boutique_multibrand_list_row_soldout);
            		soldout.setVisibility(event.optBoolean("soldout",false) ? View.VISIBLE : View.GONE);
            	}
                return v;
        }
	}
	
	
	//Members
	JSONObject _facets = null;
	/**
	 * Event id from the launching Intent; an event selection of 0 maps back to it.
	 */
	long _rootEventId = 0;
	/**
	 * Event currently shown, as last reported by the server.
	 */
	long _selectedEventId = 0;
	String _bannerText = "";
	boolean _showSizeSelector = false;
	boolean _isExperience = false;
	/**
	 * Full unfiltered products; the filter always reads from this list, never from the filtered
	 * one.
	 */
	ArrayList<JSONObject> _products = null;
	/**
	 * Child events in product mode or the boutiques in multibrand mode, indexed by list position
	 * in onListItemClick.
	 */
	ArrayList<JSONObject> _events = null;
	String _landingPage = null;
	
	//Widgets
	ProductListAdapter _adapter = null;

	TextView _titleText = null;
	TextView _titleHeaderText = null;
	GridView _gridView = null;
	ImageView _gridButton = null;
	Button _filterButton = null;
	Button _sizeButton = null;
	ListView _listView = null;
	LinearLayout _container = null;
	RelativeLayout _topBar = null;
	
	//Animation control
	boolean _gridDisplayShowing = false;
	
	//multibrand sale bits
	boolean _multibrandMode = false;
	/**
	 * Launch title, reused for the product detail screen and the multibrand experience header.
	 */
	String _title = null;
	ProgressUtil _progress = null;
	
	/**
	 * Custom list adapter
	 *
	 */
	public class ProductListAdapter extends ArrayAdapter<JSONObject> 
	{
		/**
		 * Starts with a fresh constraint and is replaced on each filtering pass, including by null
		 * when the constraint text is null; it is sent to the size screen.
		 */
		ProductFilterConstraint _currentConstraint = new ProductFilterConstraint();
        /**
         * Starts as the same list object passed in as objects, i.e. the full product list, until a
         * filter publishes a subset.
         */
        ArrayList<JSONObject> _displayProducts = null;  //filtered by constraint
        Activity _activity;
        UpdateImageDownloader _downloader;
        ProductListFilter _filter = null;
        
        // Constructor
        public ProductListAdapter(Context context, int textViewResourceId,ArrayList<JSONObject> objects, Activity activity) 
        {
                // The base class also gets the full list, but getItem, getCount and getView are
                // overridden to read _displayProducts instead.
                super(context, textViewResourceId, objects);
                _activity = activity;
                _downloader = new UpdateImageDownloader(ProductListActivity.this);
                _displayProducts = objects;
        }
        
        public ProductFilterConstraint getCurrentConstraint() {
        	return this._currentConstraint;
        }
        
        /**
         * Indexes the filtered list, so positions match the rows currently on screen.
         */
        public JSONObject getItem(int position) {
        	return this._displayProducts.get(position);
        }

        public View getView(int position, View convertView,ViewGroup parent) 
        {
                JSONObject product = this._displayProducts.get(position);

            	ProductListRow v = null;
            	ProductListGridCell gridCell = null;

                View root = null;
                
            	// Parent identity decides the cell type: the list gets ProductListRow rows and the
            	// grid gets ProductListGridCell cells.
            	if(parent == _listView)
            	{
            		
	            	// A recycled view comes from the same parent, so the cast matches the layout
	            	// inflated for that parent.
	            	v =  (ProductListRow)convertView;
        			
	                if (v == null) 
	                {
	                    //Inflate a list row
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = (ProductListRow)vi.inflate(R.layout.product_list_row_layout, null);
	                    v.setDownloader(_downloader);
	                    // The row gets a reference to this activity for its list-specific views.
	                    v.setActivity(ProductListActivity.this); //give the cell a reference to us for list-specific views
	                }
	            	
	            	v.setProduct(product,ProductListActivity.this._isExperience);
	            	
	                root = v;
            	}
            	else if(parent == _gridView)
            	{
            		
	            	gridCell = (ProductListGridCell)convertView;
	                // Check if an existing view is being reused, otherwise inflate the view
	                if (gridCell == null) 
	                {
	                    //Inflate a grid cell
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    gridCell = (ProductListGridCell)vi.inflate(R.layout.product_list_grid_cell_layout, null);
	                    gridCell.setDownloader(_downloader);
	                }
	            	
	                gridCell.setProduct(product);
	            	
	                root = gridCell;
            	}

            	return root;
        }

        public int getCount() 
        {
        	// Null-safe count of the filtered list.
        	return this._displayProducts == null ? 0 : this._displayProducts.size();
        }
        
        /**
         * The filter is created once and reused on later calls.
         */
        public Filter getFilter() {
        	if (this._filter == null) {
        		this._filter = new ProductListFilter();
        	}
        	
        	return this._filter;
        }
        
        public class ProductListFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				
				ProductFilterConstraint filter = null;
				
				boolean shouldReturnAll = false;
				boolean categoryFilterEnabled = false;
				boolean sizeFilterEnabled = false;
				
				//Find out if we are filtered or not
				if(constraint == null) {
					shouldReturnAll = true;		
				} else {
					filter = new ProductFilterConstraint(constraint);
					// The all-option sentinel turns off that dimension; when both are off, every
					// product is returned.
					categoryFilterEnabled = !"RUELALA_ALL_FILTER_OPTION".equals(filter.getCategory());
					sizeFilterEnabled = !"RUELALA_ALL_FILTER_OPTION".equals(filter.getSize());
					shouldReturnAll = !categoryFilterEnabled && !sizeFilterEnabled;
				}
				
				//Recall the filter so it is available for subsequent perfoms
				ProductListAdapter.this._currentConstraint = filter;
				
				if (shouldReturnAll) {
					// The full list itself is returned, not a copy, so the display list then
					// points at _products.
					results.count = _products.size();
					results.values = _products;
				}				
				else {
					// We need to filter our list
					ArrayList<JSONObject> resultsList = new ArrayList<JSONObject>();
					
					for(int i=0; i < _products.size(); ++i) {
						
						JSONObject product = _products.get(i);
						boolean resultFound = true;
						JSONArray productSizes = null;
						boolean sizeFlagFound = false;
						
						if (categoryFilterEnabled) {
							// Exact, case-sensitive match; a product without "category" reads as
							// an empty string and fails.
							resultFound = filter.getCategory().equals(product.optString("category"));
						}
						
						//If the item is still good
						if(resultFound && sizeFilterEnabled) {
							productSizes=product.optJSONArray("sizes");
							//Does this product have any sizes AT ALL?
							if(productSizes==null || productSizes.length()<1) {
								resultFound = false;
							}
							else {
								//Search for the size
								sizeFlagFound = false;
								for(int z=0;z<productSizes.length();z++) {
									// Each size entry is read as a string and compared exactly;
									// the loop stops at the first match.
									if(filter.getSize().equals(productSizes.optString(z))) {
										sizeFlagFound = true;
										break;
									}
								}
	
								//If we did not find the size, then the item is not good.
								if(!sizeFlagFound)
									resultFound=false;
							}
						}


						//If everything is copacetic, add to result set
						if(resultFound) {
							resultsList.add(product);
						}
					}
					
					//Copy into the resultsList as speced by FilterResults
					results.count = resultsList.size();
					results.values = resultsList;
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Swaps in the filtered list and redraws through the activity's adapter field,
				// which is this adapter until a new response replaces it.
				ProductListAdapter.this._displayProducts = (ArrayList<JSONObject>)results.values;
				ProductListActivity.this._adapter.notifyDataSetChanged();
			}
        }
	}

	//
	// Grid display for product index
	//
	
    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param start the start angle at which the rotation must begin
     * @param end the end angle of the rotation
     */
    private void applyRotation(float start, float end) {
        // Find the center of the container
        final float centerX = _container.getWidth() / 2.0f;
        // The rotation turns about the container's centre, so both half-turns pivot on the same
        // axis.
        final float centerY = _container.getHeight() / 2.0f;
 
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
            new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, false);
        // Each half lasts 500 ms; fillAfter keeps the container edge-on at 90 degrees until
        // SwapViews starts the second half.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // onClick toggles _gridDisplayShowing before calling here, so the listener gets the target
        // state: true means switch to the grid.
        rotation.setAnimationListener(new DisplayNextView(_gridDisplayShowing));
 
        _container.startAnimation(rotation);
    }
 
    /**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        /**
         * True when the swap should show the grid, false to return to the list.
         */
        private final boolean mMainView;
 
        private DisplayNextView(boolean mainView) {
            mMainView = mainView;
        }
 
        @Override
        public void onAnimationStart(Animation animation) {
        }
 
        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting defers the swap to the next UI message, after this animation callback has
            // returned.
            _container.post(new SwapViews(mMainView));
        }
 
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
 
    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private final boolean mMainView;
 
        public SwapViews(boolean mainView) {
            mMainView = mainView;
        }
 
        /**
         * Swaps visibility while the container is edge-on, then turns it from -90 back to 0
         * degrees so the new view faces the user.
         */
        public void run() {
            final float centerX = _container.getWidth() / 2.0f;
            final float centerY = _container.getHeight() / 2.0f;
            Rotate3dAnimation rotation;
 
            if (mMainView) {
            	_listView.setVisibility(View.GONE);
            	_gridView.setVisibility(View.VISIBLE);
            	_gridView.requestFocus();
            	
            	RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_size_list");
                
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            } else {
            	_gridView.setVisibility(View.INVISIBLE);
            	_listView.setVisibility(View.VISIBLE);
                _listView.requestFocus();
                
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            }
            //Set the duration of the animation
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
 
            _container.startAnimation(rotation);
        }
    }
    
	public void onClick(View v) {
		
		//Grid animator
		if (v == this._gridButton) {
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_layout_button_pressed");
			
			// The state is flipped first, so the tags, the button icon and the rotation all use
			// the new mode.
			this._gridDisplayShowing = !this._gridDisplayShowing;
			
			if (this._gridDisplayShowing) {
				RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_grid_view");
			}
			else {
				RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_list_view");
			}
			
			//Set the background
			this._gridButton.setBackgroundResource(this._gridDisplayShowing ? R.drawable.list_button_background : R.drawable.grid_button_background); 
			// Only the first half-turn starts here; DisplayNextView and SwapViews finish it.
			applyRotation(0, 90);
		}
		else if (v == this._sizeButton) {
    		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_size_list");
			Intent intent = new Intent(this,ProductListFilterActivity.class);
			// Facets travel as JSON text, and the adapter's current constraint travels as a
			// Serializable extra.
			intent.putExtra("FilterFacetsExtraKey", this._facets.toString());
			intent.putExtra("FilterConstraintExtraKey", this._adapter.getCurrentConstraint());
	    	startActivityForResult(intent,PRODUCT_FILTER_REQUEST);
		}
		else if (v == this._filterButton) {
    		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_filter_pressed");
    		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_list_show_filter");
    		Intent intent = new Intent(this, ProductListEventSelectionActivity.class);
    		// The event list is sent through ArrayList.toString, which wraps each object's JSON
    		// text in brackets separated by commas.
    		intent.putExtra("EventsExtraKey", this._events.toString());
    		intent.putExtra("SelectedEventExtraKey", this._selectedEventId);
    		startActivityForResult(intent,PRODUCT_EVENT_SELECTION_REQUEST);
		}
	}

	/**
	 * Grid taps reuse the list tap handling, which needs only the position.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		//Pass the event
		onListItemClick(null, null, position, id);			
	}
}
