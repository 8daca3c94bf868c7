/*
 * Shows one product's details screen, seeded from a product JSON string passed in the launching
 * Intent and then filled in by a ProductDetail request whose callback replaces _product with the
 * full record. From that record the activity derives size, color and generic selector choices from
 * the SKU list, and narrows the candidate SKUs as the user picks values in child selector
 * activities, until exactly one SKU remains to enable quantity and buying. Images come from an
 * UpdateImageDownloader that either returns a cached bitmap at once or later calls
 * imageDownloaded, where the URL is matched against the main, zoom, thumbnail and map images. View
 * changes go through runOnUiThread so they land on the UI thread whichever thread calls them, and
 * a two-half 3D flip swaps the details pane and the image pane.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.widget.ZoomControls;

import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;
import com.lanvolix.ruelala.api.AddToCart;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.ProductDetail;
import com.lanvolix.ruelala.api.RueLaLaAPI;
import com.lanvolix.ruelala.checkout.CheckoutActivity;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProductColor;
import com.lanvolix.ruelala.classes.ProductDescriptor;
import com.lanvolix.ruelala.classes.ProductShare;
import com.lanvolix.ruelala.classes.ProgressUtil;
import com.lanvolix.ruelala.classes.Rotate3dAnimation;
import com.lanvolix.ruelala.classes.zoom.BasicZoomControl;
import com.lanvolix.ruelala.classes.zoom.ImageZoomView;
import com.lanvolix.ruelala.classes.zoom.LongPressZoomListener;
import com.lanvolix.ruelala.classes.zoom.ZoomState;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for product detail and add-to-cart API results, image
 * downloads, clicks, spinner and grid selections and view creation, so all of these callbacks read
 * and write the fields below.
 */
public class ProductDetailActivity extends RLLSimpleBaseActivity implements ProductDetail.ProductDetailListener, ImageDownloader.ImageDownloaderListener, View.OnClickListener, AdapterView.OnItemSelectedListener, AddToCart.AddToCartListener, ViewSwitcher.ViewFactory, AdapterView.OnItemClickListener {
	// Fields
	JSONObject _product;
	JSONObject _productDetails;
	String _message;
	AlertDialog _messageDialog;
	
	// UI
	TextView _productNameView;
	TextView _productDescriptionView;
	ImageView _productImageView;
	TextView _returnText;
	TextView _productMSRP;
	TextView _productSalePrice;
	ViewGroup _productDetailsLayout;
	
	/**
	 * True when the product JSON has no "refeventid" (the -1 default is seen); it switches
	 * getProductDetails to the "style" and "event" keys and hides the top bar.
	 */
	boolean _isLiveStream = false;
	TextView _notificationTextView;
	
	/**
	 * Read from the "experience" extra; picks the grid or linear gallery, the "altviewlarge" or
	 * "altviewzoom" image set, the content text source and the thumbnail cap, and enables the
	 * selector rows in onClick.
	 */
	boolean _experience;
	
	Button _detailsButton;
	Button _shareButton;
	TextView _productDetailsDescription;
	LinearLayout _selectorViewArea = null;
	View _quantitySelector = null;
	
	TableRow _productSizeRow;
	TableRow _productColorRow;
	TableRow _quantityRow;
	
	View _sizeSelector = null;
	View _colorSelector = null;
	TextView _productSizeSelectedTextView;
	TextView _productColorSelectedTextView;
	Spinner _quantitySpinner;
	Button _buyButton;
	/**
	 * One-based quantity set from the spinner position plus one; stays 0 until the spinner reports
	 * a selection.
	 */
	long _selectedQuantity;
	
	View _previousButton;
	View _nextButton;
	
	/**
	 * Main image URL; imageDownloaded compares incoming URLs against it to know when to fill
	 * _productImageView.
	 */
	String _imageURL = null;
	Bitmap _imageBMP = null;
	ProgressBar _imageProgressBar = null;
	
	RelativeLayout _productImagesLayout;
	LinearLayout _thumbnailLayout;
	
	GridView _gridLayout;
	
	ViewGroup _container;
	
	View _topBar;
	
	ZoomControls _zoomWidget;
	BasicZoomControl _zoomControl;
	
	/**
	 * URL of the bitmap in the zoom view; loadProductImage evicts the old one from the downloader
	 * before storing the new one.
	 */
	String _currentImageURL = null;
	LongPressZoomListener _zoomListener;
	UpdateImageDownloader _imageDownloader;
	ProgressBar _largeImageProgress;	
	
	/**
	 * Stays null unless the product has valid coordinates, and the map view is hidden while it is
	 * null.
	 */
	String _currentMapURL;
	ImageView _mapImageView;
	/**
	 * Posts to the UI thread so download callbacks and click handlers alike can toggle the large
	 * progress spinner.
	 */
	private void startProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_largeImageProgress.setVisibility(View.VISIBLE);
			}
		});
	}
	private void stopProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_largeImageProgress.setVisibility(View.INVISIBLE);
			}
		});
	}

	
	/**
	 * One inflated row per entry in _selectors, built lazily by updateDetails and removed by reset
	 * when switching products.
	 */
	ArrayList<SelectorView> _selectorViews = null;

	
	ArrayList<ProductDescriptor> _sizes = null;
	ArrayList<ProductColor> _colors = null;
	
	ProductDescriptor _selectedSize = null;
	ProductColor _selectedColor = null;
	/**
	 * Maps a selector's "elementname" to the chosen description; _displayElements is a working
	 * copy holding only the choices made before the row being edited.
	 */
	HashMap<String, String> _selectedElements = new HashMap<String, String> ();
	HashMap<String, String> _displayElements = new HashMap<String, String> ();
	
	/**
	 * Set when more than one SKU carries a non-null color (or size), counting SKUs and not
	 * distinct values, so two SKUs both "Red" still give true.
	 */
	boolean _colorChoices;
	boolean _sizeChoices;
	
	/**
	 * Both start at 1 so the buy button is enabled before details arrive; ProducDetailReceived
	 * overwrites them from the server record.
	 */
	long _maxPerCart = 1;
	long _availableToSell = 1;
	
	/**
	 * Set only when the SKU list, or its filtered subset, has exactly one entry; buy() and the
	 * quantity spinner depend on it.
	 */
	JSONObject _selectedSKU = null;
	ArrayList<JSONObject> _skus;
	/**
	 * _skus holds every SKU object; _possibleSKUs is the subset matching the current size, color
	 * and selector criteria.
	 */
	ArrayList<JSONObject> _possibleSKUs;
	JSONArray _selectors;
	
	/**
	 * Non-null while a modal progress dialog is shown; every completion path hides it and sets it
	 * back to null.
	 */
	ProgressUtil _progress = null;
	
	
    /**
     * Distinguish the size, color and generic selector results in onActivityResult.
     */
    public static final int REQUEST_CODE_SIZE = 101;
    public static final int REQUEST_CODE_COLOR = 102;
    public static final int REQUEST_CODE_SELECTOR = 103;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("product_detail");

		Intent intent = getIntent();
		
		// If the extra is missing or does not parse, _product becomes null and the activity
		// finishes below and again in onResume.
		final String productString = intent.getStringExtra("productJSON");
		String title = intent.getStringExtra("title");
		_experience = intent.getBooleanExtra("experience", false);
		
		_imageDownloader = new UpdateImageDownloader(this);

		try {
			_product = new JSONObject(productString);
			Log.d("h","RUE: product detail activity recieved: "+productString);
			_isLiveStream=_product.optDouble("refeventid", -1)==-1;
		} catch (JSONException e) {
			_product = null;
			e.printStackTrace();
		}

		
		if(_product != null) {
			// The layout must be set by setTitleBar before any findViewById call below can find
			// views.
			RLLBaseActivity.setTitleBar(this, R.layout.product_detail_layout, R.layout.text_title_bar);
			TextView titleText = (TextView)findViewById(R.id.title_text);
			titleText.setText(title);
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

			_container = (ViewGroup)findViewById(R.id.product_detail_container);
			_productDetailsLayout = (ViewGroup) findViewById(R.id.product_details_layout);
			FrameLayout productDetailsFrame = (FrameLayout) findViewById(R.id.product_details_frame);
			
			// The gallery layout is inflated without a parent and then added to the details frame,
			// so its views become findable through the activity.
			int imagesLayout = _experience?R.layout.product_detail_grid_gallery_layout:R.layout.product_detail_linear_gallery_layout;
			_productImagesLayout = (RelativeLayout) inflater.inflate(imagesLayout, null);
			productDetailsFrame.addView(_productImagesLayout);
			
			try {
				// An empty array lets updateDetails call _selectors.length() before the server's
				// "skuselectors" arrive.
				_selectors = new JSONArray("[]");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Created in both modes; in linear mode it only builds thumbnail views by hand in
			// updateImagesForConfiguration.
			_thumbnailAdapter = new ProductDetailThumbnailAdapter();
			
			if( _experience) {
				_gridLayout = (GridView)findViewById(R.id.product_detail_image_grid_view);
				_gridLayout.setAdapter(_thumbnailAdapter);
				_gridLayout.setOnItemClickListener(this);
			}
			else {
				_thumbnailLayout = (LinearLayout)findViewById(R.id.product_detail_thumbnails_layout);
			}

			// Keeps the drawing cache for animations, which the 3D flip of _container uses.
			_container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
			
			_productNameView = (TextView)findViewById(R.id.product_detail_name);
			_productDescriptionView = (TextView)findViewById(R.id.product_detail_desc);
			_productImageView = (ImageView)findViewById(R.id.product_detail_image_view);
			_returnText = (TextView)findViewById(R.id.product_detail_return_text);
			_imageProgressBar = (ProgressBar)findViewById(R.id.product_detail_image_progress);
			_productMSRP = (TextView)findViewById(R.id.product_detail_msrp);
			_productSalePrice = (TextView)findViewById(R.id.product_detail_sale_price);
			_productSizeRow = (TableRow)findViewById(R.id.product_detail_size_row);
			_productColorRow = (TableRow)findViewById(R.id.product_detail_color_row);
			_sizeSelector = findViewById(R.id.product_detail_size_selector);
			_colorSelector = findViewById(R.id.product_detail_color_selector);
			_detailsButton = (Button)findViewById(R.id.product_detail_details_button);
			_productDetailsDescription = (TextView)findViewById(R.id.product_detail_description);
			_selectorViewArea = (LinearLayout) findViewById(R.id.product_detail_selector_area);
			_quantitySelector = findViewById(R.id.product_detail_quantity_selector);
			_quantitySpinner = (Spinner)findViewById(R.id.product_detail_quantity_spinner);
			// Disabled until a single SKU is selected, as updateDetails re-enables it only then.
			_quantitySpinner.setEnabled(false);
			_quantityRow = (TableRow)findViewById(R.id.product_detail_quantity_row);
			_notificationTextView = (TextView)findViewById(R.id.product_detail_notification);
			_productSizeSelectedTextView = (TextView)findViewById(R.id.product_detail_size_selector_selected_size);
			_productColorSelectedTextView = (TextView)findViewById(R.id.product_detail_color_selector_selected_color);
			_buyButton = (Button)findViewById(R.id.product_detail_buy_button);
			_shareButton = (Button)findViewById(R.id.product_detail_share_button);
			_topBar = findViewById(R.id.product_detail_top_bar);
			_mapImageView = (ImageView) findViewById(R.id.product_detail_map_image_view);
			
			_zoomView = (ImageZoomView)findViewById(R.id.product_detail_zoomview);
			_zoomControl = new BasicZoomControl();
            // The zoom view and the zoom control share one ZoomState, so pan and zoom changes made
            // through the control redraw the view after notifyObservers.
            _zoomView.setZoomState(_zoomControl.getZoomState());
            _zoomControl.setAspectQuotient(_zoomView.getAspectQuotient());
			_zoomListener = new LongPressZoomListener(getApplicationContext());
            _zoomListener.setZoomControl(_zoomControl);
            _zoomView.setOnTouchListener(_zoomListener);
            _zoomView.setOnClickListener(this);
            
            _zoomWidget = (ZoomControls) findViewById(R.id.product_detail_zoom_control);
            _zoomWidget.setOnZoomInClickListener(this);
            _zoomWidget.setOnZoomOutClickListener(this);
            // Hidden until SwapViews flips to the image pane in non-experience mode.
            _zoomWidget.setVisibility(View.INVISIBLE);

            _largeImageProgress = (ProgressBar) findViewById(R.id.product_detail_large_image_progress);
			
			_nextButton = findViewById(R.id.product_detail_next);
			_previousButton = findViewById(R.id.product_detail_previous);
			
			_sizeSelector.setOnClickListener(this);
			_colorSelector.setOnClickListener(this);
			_buyButton.setOnClickListener(this);
			_productImageView.setOnClickListener(this);
			_detailsButton.setOnClickListener(this);
			_shareButton.setOnClickListener(this);
			_nextButton.setOnClickListener(this);
			_previousButton.setOnClickListener(this);
			_mapImageView.setOnClickListener(this);
			
			// updateDetails shows what the intent JSON already has, while getProductDetails starts
			// the request whose callback fills in SKUs, images and availability.
			updateDetails();
			getProductDetails();
		}
		else {
			finish();
		}

	}
		
	@Override
	public void onResume() {
		super.onResume();
		// Guards against resuming with no product, since onCreate skips all view setup in that
		// case.
		if(_product == null ) {
			finish();
		}
	}

	private void getProductDetails() {
		if(_product != null) {
			// Both ids default to 0 when absent; live-stream products carry them under "style" and
			// "event" instead.
			long styleNumber = _product.optLong("stylenumber", 0);
			long eventID  = _product.optLong("eventid", 0);
			
			if(_isLiveStream){
				styleNumber = _product.optLong("style", 0);
				eventID = _product.optLong("event", 0);

			} 
			// ProductDetail reports back through ProducDetailReceived on success or APIError on
			// failure.
			ProductDetail detail = new ProductDetail(styleNumber, eventID, this);
			detail.exec();
		}
	}

	
	/**
	 * The size row appears only for two or more distinct size descriptors; a product with a single
	 * size keeps it hidden.
	 */
	private boolean productHasSizeChoices() {
		return _sizes != null && _sizes.size() > 1;
	}
	
	/**
	 * Collects one ProductColor per distinct "color" value, deduplicated through the type's
	 * equals, and marks it available if any SKU of that color has qty above 0; e.g. Red qty 0 then
	 * Red qty 2 gives one available Red.
	 */
	private ArrayList<ProductColor> colorsFromSkus(JSONArray skuArray) {
		ArrayList<ProductColor> colors = new ArrayList<ProductColor>();
		
		for(int i = 0; i < skuArray.length(); i++) {
			JSONObject sku = skuArray.optJSONObject(i);
			if(sku != null) {
				String sizeString = sku.optString("color", null);
				int qty = sku.optInt("qty", 0);
				if(sizeString != null) {
					ProductColor size = new ProductColor(sizeString, qty > 0);
					if(!colors.contains(size)) {
						colors.add(size);
					}
					else if(qty > 0) {
						ProductColor existingColor = colors.get(colors.indexOf(size));
						existingColor.setIsAvailable(true);
					}
				}
			}
		}
		return colors;
	}
	
	/**
	 * Same merge as colorsFromSkus for "size"; the price stored is that of the first SKU seen for
	 * each size, and later duplicates can only turn availability on.
	 */
	private ArrayList<ProductDescriptor> sizesFromSkus(JSONArray skuArray) {
		ArrayList<ProductDescriptor> sizes = new ArrayList<ProductDescriptor>();
		
		for(int i = 0; i < skuArray.length(); i++) {
			JSONObject sku = skuArray.optJSONObject(i);
			if(sku != null) {
				String sizeString = sku.optString("size", null);
				double sizePrice = sku.optDouble("price", 0);
				int qty = sku.optInt("qty", 0);
				if(sizeString != null) {
					ProductDescriptor size = new ProductDescriptor(sizeString, sizePrice, qty > 0);
					if(!sizes.contains(size)) {
						sizes.add(size);
					}
					else if(qty > 0) {
						ProductDescriptor existingSize = sizes.get(sizes.indexOf(size));
						existingSize.setIsAvailable(true);
					}
				}
			}
		}
		return sizes;

	}
	
	/**
	 * Generic form of sizesFromSkus for any element key over an already filtered list, used to
	 * offer only values that still match earlier selector choices; qty is read as a double and
	 * counts as available when above 0.
	 */
	private ArrayList<ProductDescriptor> valuesForElementFromSkus(String element, ArrayList<JSONObject> skuList) {
		ArrayList<ProductDescriptor> values = new ArrayList<ProductDescriptor>();
		
		for(int i = 0; i < skuList.size(); i++) {
			JSONObject sku = skuList.get(i);
			if(sku != null) {
				String valueString = sku.optString(element, null);
				double valuePrice = sku.optDouble("price", 0);
				double qty = sku.optDouble("qty", 0);
				if(valueString != null) {
					ProductDescriptor value = new ProductDescriptor(valueString, valuePrice, qty > 0);
					if(!values.contains(value)) {
						values.add(value);
					}
					else if(qty > 0) {
						ProductDescriptor existingValue = values.get(values.indexOf(value));
						existingValue.setIsAvailable(true);
					}
				}
			}
		}
		return values;
		
	}
	
	/**
	 * Builds an HTML string and renders it through Html.fromHtml into the details text, using the
	 * per-configuration "content" object in experience mode and the ship message plus "features"
	 * otherwise.
	 */
	void updateContentText() {
		String str = "<html>";
		boolean contentAdded = false;
		// Get details data
		JSONObject content = _product.optJSONObject("content");
		if(_experience && content != null) {
			// Get the selector key
			String configuration = _selectedElements.get(_product.optString("imagearrayselector"));
			if(configuration == null) configuration = _product.optString("defaultarraykey");

			JSONObject selectorContent = content.optJSONObject(configuration);
		
			// There are 3 keys in this data: highlights, details and terms
			String keys[] = { "highlights", "details", "terms" };
			
			for(int i=0; i < keys.length; i++) {
				String key = keys[i];				
				// With no content for the configuration every key is skipped, yet contentAdded is
				// still set, so the view is shown with no body.
				JSONArray subObjs = selectorContent == null ? null : selectorContent.optJSONArray(key);
				Log.d("KEY", key);
				if(subObjs != null) {
					// Now we cycle through all the sub objects
					for(int j = 0; j < subObjs.length(); j++) {
						JSONObject subObj = subObjs.optJSONObject(j);
						// There are two keys, format and text
						String formatType = subObj.optString("format");
						String text = subObj.optString("text");
						
						Log.d("g","RUE: "+formatType);
						Log.d("g","RUE:   "+text);
						
						// A key's heading is written only before its first entry and only when
						// that entry has text; an empty first entry means no heading for that key.
						if(j == 0 && text.length() > 0) {
							str += "<br/><font size=\"+3\"><b>" + key.toUpperCase() + "</b></font><br/>";
						}
						
						// Entries whose format is none of the five handled values add nothing.
						if("h1".equalsIgnoreCase(formatType)) {
							str += "<h1>" + text + "</h1>";
						}
						else if("h2".equalsIgnoreCase(formatType)) {
							str += "<h2>" + text + "</h2>";
						}
						else if("li".equalsIgnoreCase(formatType)) {
							str += "<br/>" + text + "<br/>";
						}
						else if("body".equalsIgnoreCase(formatType)) {
							str += "<br/>" + text + "<br/>";
						}
						else if("blockquote".equalsIgnoreCase(formatType)) {
							str += "<div style='margin-left:30px'>" + text + "</div>";
						}
					}
				}
			}
			contentAdded = true;
		}
		else {
			// optString returns an empty string for a missing key, so content counts as present
			// when the ship message is non-empty or a "features" array exists.
			String shipMessage = _product.optString("shipmessage");
			JSONArray features = _product.optJSONArray("features");
			if((shipMessage == null || shipMessage.length() <= 0) && features == null) {
				contentAdded = false;
			}
			else {
				contentAdded = true;
				// The colored ship message is shown only outside experience mode.
				if(shipMessage != null && !_experience) {
					str += "<font color=\"#A90061\">" + shipMessage + "</font><br/><br/>";
				}
				if(features != null) {
					str += "<font size=\"+2\"><b>DETAILS</b></font><br/><br/>";
					for(int i=0; i < features.length(); i++) {
						String desc = features.optString(i);
						if(desc != null) str += desc + "<br/><br/>";
					}
				}
			}
		}
		
		

		str += "</html>";

		// Hides the description view when neither source produced content.
		if(contentAdded) {
			_productDetailsDescription.setText(Html.fromHtml(str));
			_productDetailsDescription.setVisibility(View.VISIBLE);
		} else
			_productDetailsDescription.setVisibility(View.GONE);

	}

	
	/**
	 * Re-derives every product view from the current fields in one UI-thread pass; callers change
	 * state first and then call this method.
	 */
	void updateDetails() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			
				if(_product != null) {
					// Enabled when stock is positive; before details arrive _availableToSell is
					// still its initial 1.
					_buyButton.setEnabled(_availableToSell > 0);
		
					// The name may carry HTML entities, so it is decoded to plain text before
					// backslashes are stripped.
					String productName = Html.fromHtml(_product.optString("name", "")).toString();
					productName = productName.replace("\\", "");// Remove backslashes
					_productNameView.setText(productName);
					String productDesc = Html.fromHtml(_product.optString("desc", "")).toString();
					productDesc = productDesc.replace("\\", "");// Remove backslashes
					_productDescriptionView.setText(productDesc);
					double msrpMin = _product.optDouble("msrpmin", 0);
					double msrpMax = _product.optDouble("msrpmax", 0);
					// A price line is hidden when both bounds are 0, which is what missing keys
					// produce.
					_productMSRP.setVisibility(((msrpMin == 0.0 && msrpMax == 0.0)?View.INVISIBLE:View.VISIBLE));
					_productMSRP.setText(DisplayUtils.priceLabel(msrpMin, msrpMax, true));
					double saleMin = _product.optDouble("salemin", 0);
					double saleMax = _product.optDouble("salemax", 0);
					_productSalePrice.setVisibility(((saleMin == 0.0 && saleMax == 0.0)?View.INVISIBLE:View.VISIBLE));
					_productSalePrice.setText(DisplayUtils.priceLabel(saleMin, saleMax,false));
					
					String returnText = _product.optString("returnmessage");
					if(returnText == null || returnText.length() <= 0) {
						_returnText.setVisibility(View.INVISIBLE);
					}
					else {
						_returnText.setVisibility(View.VISIBLE);
						_returnText.setText(returnText);
					}
					
					updateContentText();
					
					boolean showSizeRow = productHasSizeChoices();
					if(showSizeRow) {
						_productSizeRow.setVisibility(View.VISIBLE);
						if(_selectedSize != null) {
							_productSizeSelectedTextView.setText(_selectedSize.getDescription());
						}
						else {
							_productSizeSelectedTextView.setText("");
						}
					}
					else {
						_productSizeRow.setVisibility(View.GONE);
						_productSizeSelectedTextView.setText("");

					}
					
					if(_colorChoices) {
						_productColorRow.setVisibility(View.VISIBLE);
						if(_selectedColor != null)
							_productColorSelectedTextView.setText(_selectedColor.getColor());
						else 
							_productColorSelectedTextView.setText("");
					}
					else  {
						_productColorRow.setVisibility(View.GONE);
					}
					
					// Selector rows are built once per product; only the first starts visible and
					// onActivityResult reveals the rest one at a time.
					if(_selectorViews == null && _selectors.length() > 0) {
						_selectorViews = new ArrayList<SelectorView> ();
						LayoutInflater inflator = (LayoutInflater)getSystemService
								(LAYOUT_INFLATER_SERVICE);
						for(int i=0; i < _selectors.length(); i++) { 
							SelectorView row = (SelectorView) inflator.inflate(
									R.layout.selector_table_row_layout, null, false);
							row.setVisibility(i > 0 ? View.GONE : View.VISIBLE);
							row.setOnClickListener(ProductDetailActivity.this);
							_selectorViews.add(row);
							_selectorViewArea.addView(row);
						}
					}

					// Refreshes each row's label and chosen value; a selector not yet chosen gets
					// a null value text.
					if(_selectorViews != null) {
						for(int i = 0; i < _selectorViews.size(); i++) {
							JSONObject selector = _selectors.optJSONObject(i);
							SelectorView row = _selectorViews.get(i);
							row.setLabelText(selector.optString("label"));
							String desc = _selectedElements.get(selector.optString("elementname"));
							row.setValueText(desc);
						}
					}

					// One SKU shows its exact price, otherwise the range over the remaining SKUs
					// is shown; e.g. prices 20, 35 and 25 give a 20 to 35 label.
					if(_selectedSKU != null) {
						_productSalePrice.setText(DisplayUtils.priceLabel(_selectedSKU.optDouble("price"), 0));
					}
					else if(_possibleSKUs != null) {
						double minPrice = Double.MAX_VALUE;
						double maxPrice = 0;
						for(JSONObject sku: _possibleSKUs) {
							double price = sku.optDouble("price");
							if(minPrice > price) minPrice = price;
							if(maxPrice < price) maxPrice = price;
						}
						_productSalePrice.setText(DisplayUtils.priceLabel(minPrice, maxPrice));
					}
					// Quantities are offered only once a single SKU is selected; setQuantities
					// rebuilds the list from stock.
					_quantitySpinner.setEnabled(_selectedSKU != null);
					setQuantities();
					
					// A selected SKU's notifications replace the product's, and only the first
					// entry is displayed.
					JSONArray notifications;
					if(_selectedSKU != null) {
						notifications = _selectedSKU.optJSONArray("notifications");
					}
					else {
						notifications = _product.optJSONArray("notifications");
					}
					
					if(notifications != null && notifications.length() > 0) {
						_notificationTextView.setText(notifications.optString(0, ""));
						_notificationTextView.setVisibility(View.VISIBLE);
					}
					else {
						_notificationTextView.setText("");
						_notificationTextView.setVisibility(View.GONE);
					}

				}
			}
		});
		
	}
	
	/**
	 * Derives sizes, colors, the selector list and the SKU list from the server's arrays;
	 * selectors are replaced only when the server sent them.
	 */
	private void getDataFromSKUs(JSONArray skuArray, JSONArray selectors) {
		_sizes = sizesFromSkus(skuArray);
		_colors = colorsFromSkus(skuArray);
		if(selectors != null) _selectors = selectors;
		// Entries that are not JSON objects are skipped, so _skus can be shorter than the array.
		_skus = new ArrayList<JSONObject>(skuArray.length());
		int colorCount = 0;
		int sizeCount = 0;
		for(int i = 0; i < skuArray.length(); i++) {
			JSONObject sku = skuArray.optJSONObject(i);
			if(sku != null) {
				_skus.add(sku);
				
				String color = sku.optString("color", null);
				// The literal string "null" is treated like a missing value when counting SKUs
				// that have a color or size.
				if(color!=null&&!color.equals("null")) 
					colorCount++;
				
				String size = sku.optString("size", null);
				if(size!=null&&!size.equals("null")) 
					sizeCount++;
	
			}
		}
		_colorChoices = colorCount > 1;
		_sizeChoices = sizeCount > 1;
		// A shallow copy, so later filtering of _possibleSKUs never removes entries from _skus.
		_possibleSKUs = (ArrayList<JSONObject>) _skus.clone();
		// A product with exactly one SKU is selected at once, with no user choice needed.
		if(_skus.size() == 1) _selectedSKU = _skus.get(0);
		
		updateDetails();
	}
	
	/**
	 * Returns the URL array stored under the configuration key in the given section, falling back
	 * to the section's first key when that configuration is absent; each path gets a fixed host
	 * prefix, and null is returned when the section or array is missing.
	 */
	private ArrayList<String> getURLs(String section, String configurationKey) {
		ArrayList<String> theURLs = null;
		
		JSONObject urlSection = _product.optJSONObject(section);
		if(urlSection != null) {
			JSONArray urls = urlSection.optJSONArray(configurationKey);
			if(urls == null) {
				urls = urlSection.optJSONArray(urlSection.names().optString(0));
			}
			
			if(urls != null) {
				theURLs = new ArrayList<String> (urls.length());
				for(int i = 0; i < urls.length(); i++) {
					String urlString = urls.optString(i);
					if(urlString != null) {
						theURLs.add("http://203.0.113.10" + urlString);
					}
				}
			}
		}
		
		return theURLs;
	}
	
	
	
	/**
	 * Replaces the seed product with the detailed "product" object, which also carries the
	 * "nextproduct" and "prevproduct" links used for navigation.
	 */
	@Override
	public void ProducDetailReceived(JSONObject productDetails) {
		///////////////////////////////////////////
		// Get data
		_product= productDetails.optJSONObject("product");
		
		/////////////////////////////////////////
		// Map
		/////////////////////////////////////////
		JSONObject location = _product.optJSONObject("location");
		if(location != null) {
			// The defaults -91 and -181 fall outside the open ranges tested below, so a missing
			// coordinate skips the map; e.g. no latitude gives -91, which fails latitude > -90.
			double latitude = location.optDouble("latitude", -91);
			double longitude = location.optDouble("longitude", -181);
			if(latitude > -90.0 && latitude < 90 && longitude > -180 && longitude < 180) {
				// The map image is requested at 126 by 90; a cached bitmap is applied here and a
				// miss arrives later in imageDownloaded.
				_currentMapURL = RueLaLaAPI.MapURL(latitude, longitude, 126, 90);
				Bitmap bmp = _imageDownloader.getImage(_currentMapURL, this);
				if(bmp != null) {
					_imageDownloader.updateImage(_mapImageView, bmp);
				}
			}
		}
		
		/////////////////////////////////////////
		// Images
		/////////////////////////////////////////
		String imageConffigKey = _product.optString("defaultarraykey");
		// A color picked earlier chooses the image configuration; reset clears it when moving to
		// another product.
		if(_selectedColor != null) {
			imageConffigKey = _selectedColor.getColor();
		}
		updateImagesForConfiguration(imageConffigKey);
		
		
		// Navigation arrows show only when a neighbor exists; the top bar is hidden for
		// live-stream products and, in experience mode, when there are no neighbors.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Buttons, i.e. next and previous
				JSONObject nextProduct = _product.optJSONObject("nextproduct");
				JSONObject prevProduct = _product.optJSONObject("prevproduct");
				
				_nextButton.setVisibility(nextProduct == null ? View.INVISIBLE : View.VISIBLE);
				_previousButton.setVisibility(prevProduct == null ? View.INVISIBLE : View.VISIBLE);
				
				if (_isLiveStream)
					_topBar.setVisibility(View.GONE);
				else {
					if(_experience)
						_topBar.setVisibility(prevProduct == null && nextProduct == null ? View.GONE :  View.VISIBLE);
					else
						_topBar.setVisibility(View.VISIBLE);
					
				}
				_mapImageView.setVisibility(_currentMapURL == null ? View.GONE : View.VISIBLE);
				
			}
		});
		
		

		JSONArray skus = _product.optJSONArray("skus");
		JSONArray skuSelectors = _product.optJSONArray("skuselectors");
		if(skus != null) {
			// getDataFromSKUs already calls updateDetails, and the call below runs again after
			// availability is known.
			getDataFromSKUs(skus, skuSelectors);
		}
		
		
		// A missing "availtosell" gives 0 and disables buying; "maxpercart" falls back to the
		// available stock.
		_availableToSell = _product.optLong("availtosell", 0);
		_maxPerCart = _product.optLong("maxpercart", _availableToSell);
		
		updateDetails();
		
		// Hides the loading dialog that gotoNextProduct shows.
		if(_progress != null) {
			_progress.hide();
			_progress = null;
		}
	}


	@Override
	public void imageDownloaded(ImageDownloader downloader, String url,	Bitmap image) {
		if(_imageURL != null && _imageURL.equals(url)) {
			((UpdateImageDownloader) downloader).updateImage(_productImageView, image);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_imageProgressBar.setVisibility(View.INVISIBLE);
				}
			});
			System.gc();
		}
		
		// A new zoom bitmap resets pan to the center and zoom to 1 so the view starts from the
		// full image.
		if(url.equals(_currentImageURL)) {
			((UpdateImageDownloader) downloader).updateImage(_zoomView, image, _largeImageProgress);
			stopProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			_zoomControl.getZoomState().setPanX(0.5f);
        			_zoomControl.getZoomState().setPanY(0.5f);
                	_zoomControl.getZoomState().setZoom(1f);
                	_zoomControl.getZoomState().notifyObservers();
                }
            });
		}
		
		// In grid mode the items are set again so the grid redraws with the now cached bitmap; in
		// linear mode the child at the same index is updated.
		if(_thumbnailURLs != null) {
			int index = _thumbnailURLs.indexOf(url);
			if(index >= 0) 
				if(_experience) {
					_thumbnailAdapter.setItems(_thumbnailURLs);
				}
				else {
					ImageView thumbView = (ImageView)_thumbnailLayout.getChildAt(index);
					((UpdateImageDownloader) downloader).updateImage(thumbView, image);
				}
		}

		if(_currentMapURL != null && url.equals(_currentMapURL)) {
			_imageDownloader.updateImage(_mapImageView, image);
		}
	}
	


	/**
	 * Clears all per-product selection, selector rows, thumbnails and cached images before a
	 * neighbor product loads, so choices and bitmaps from the previous product do not carry over.
	 */
	private void reset() {
		_selectedSKU = null;
		_sizes = null;
		_selectedSize = null;
		_selectedColor = null;
		_colors = null;
		_colorChoices = false;
		_sizeChoices = false;
		_selectedElements.clear();
		_displayElements.clear();
		_possibleSKUs = null;
		_skus = new ArrayList<JSONObject>();
		_selectors = new JSONArray();
		if(_selectorViews != null) {
			for(View row : _selectorViews) {
				_selectorViewArea.removeView(row);
			}
			_selectorViews = null;
		}
		_imageDownloader.clearCache();
		// A null bitmap blanks the main image, and the progress bar stays visible until the new
		// main image arrives.
		_imageDownloader.updateImage(_productImageView, null);
		_imageProgressBar.setVisibility(View.VISIBLE);
		if( _experience) {
			_thumbnailAdapter.clear();
			_thumbnailAdapter.notifyDataSetChanged();
		}
		else {
			_thumbnailLayout.removeAllViews();
		}
		_imageDownloader.updateImage(_zoomView, null, _largeImageProgress);
		updateDetails();

	}
	
	/**
	 * The neighbor's summary JSON becomes _product, and the loading dialog is hidden by
	 * ProducDetailReceived or APIError once the request ends.
	 */
	private void gotoNextProduct() {
		System.gc();
		JSONObject nextProduct = _product.optJSONObject("nextproduct");
		if(nextProduct != null) {
			_product = nextProduct;
			reset();
			_progress = new ProgressUtil(this, "Loading...","Loading... please wait");
			_progress.show();
			getProductDetails();
		}
	}
	
	private void gotoPreviousProduct() {
		System.gc();
		JSONObject prevProduct = _product.optJSONObject("prevproduct");
		if(prevProduct != null) {
			_product = prevProduct;
			reset();
			getProductDetails();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == _sizeSelector) {
			Intent intent = new Intent(this, DescriptorSelectorActivity.class);
			// optString yields an empty string when there is no size chart, so the
			// "referenceChart" extra is set on every size click.
			intent.putParcelableArrayListExtra("descriptors", _sizes);
			String sizeChartImageUrl = _product.optString("sizechart");
			if(sizeChartImageUrl != null) {
				intent.putExtra("referenceChart", sizeChartImageUrl);
			}
			
			startActivityForResult(intent, REQUEST_CODE_SIZE);
		}
		else if(v == _colorSelector) {
			Intent intent = new Intent(this, ColorSelectorActivity.class);
			intent.putParcelableArrayListExtra("colors", _colors);
			
			startActivityForResult(intent, REQUEST_CODE_COLOR);
		}
		else if(v == _productImageView) {
			// Tapping the main image resets zoom and flips to the image pane; the details button
			// or the zoom view flips back.
			resetImageZoom();
			applyRotation(false, 0, 90);
			
		}
		else if (v == _detailsButton || v == _zoomView) {
			applyRotation(true, 0, 90);
		}
		else if (v == _buyButton) {
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("buy_product_pressed");
			buy();
		}
		else if(v == _shareButton) {
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("share_button_pressed");
			share();
		}
		else if (v == _zoomWidget.getChildAt(0)) {
			Log.d("Zoom", "Zoom Out was pressed");
			ZoomState state = _zoomControl.getZoomState();
			float z = state.getZoom()/2;
			if(z < 1.0f) z = 1.0f;
			state.setZoom(z);
			state.notifyObservers();
		}
		else if (v == _zoomWidget.getChildAt(1)) {
			Log.d("Zoom", "Zoom in was pressed");
			ZoomState state = _zoomControl.getZoomState();
			float z = state.getZoom()*2;
			state.setZoom(z);
			state.notifyObservers();
		}
		else if(v == _nextButton) {
			gotoNextProduct();
		}
		else if(v == _previousButton) {
			gotoPreviousProduct();
		}
		else if(v == _mapImageView) {
			JSONObject location = _product.optJSONObject("location");
			if(location != null) {
				double latitude = location.optDouble("latitude");
				double longitude = location.optDouble("longitude");
				
				// Builds a geo URI that centers on and queries the same coordinates, then hands it
				// to any activity that handles the view action.
				Uri geoUri = Uri.parse("geo:" + location.optDouble("latitude") + "," +
						location.optDouble("longitude") + "?q=" +
								latitude + "," + longitude);
				
				Log.d("MapClicked","Launching Google Maps with Uri: (" + geoUri + ")");
				
				Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoUri);
				startActivity(mapIntent);
			}
		}
		else if(_thumbnailLayout != null) {
			for(int i = 0; i < _thumbnailLayout.getChildCount(); i++) {
				View view = _thumbnailLayout.getChildAt(i);
				if(view == v) {
					loadProductImage(_zoomURLs.get(i));
					break;
				}
			}
		}
		
		// In experience mode, clicking selector row i clears choices for row i and every later
		// row, hides rows after i, and opens the selector with only values still possible under
		// the earlier choices; e.g. with size then color rows, clicking size clears both and hides
		// color.
		if (_selectorViews != null && _experience) {
			for(int i=0; i < _selectorViews.size(); i++) {
				View selectorView = _selectorViews.get(i);
				if(v == selectorView) {
					JSONObject selector = _selectors.optJSONObject(i);
					String elementName = selector.optString("elementname");
					
					// A copy is edited so _selectedElements keeps its values if the selector is
					// cancelled; onActivityResult copies it back only on OK.
					_displayElements = (HashMap<String, String>) _selectedElements.clone();
					for(int j = i; j < _selectors.length(); j++) {
						JSONObject selector2 = _selectors.optJSONObject(j);
						String element2 = selector2.optString("elementname");
						_displayElements.remove(element2);
						SelectorView selectorView2 = _selectorViews.get(j);
						selectorView2.setValueText("");
						if(j > i) {
							selectorView2.setVisibility(View.GONE);
						}
					}
					
					ArrayList<JSONObject> filteredSKUs = filterSKUs(_skus, _displayElements);
					Intent intent = new Intent(this, DescriptorSelectorActivity.class);
					// Prices are hidden because a value here may span SKUs with different prices.
					intent.putExtra("showPrices", false);
					intent.putExtra("selector", elementName);
					intent.putExtra("title", selector.optString("label"));
					intent.putParcelableArrayListExtra("descriptors", valuesForElementFromSkus(elementName, filteredSKUs));
					
					startActivityForResult(intent, REQUEST_CODE_SELECTOR);
					break;
				}
			}
			
		}
}
	
	
	
	
	
	/******************
	 * 
	 * 
	 * 
	 * 
	 * 	ANIMATION
	 * 	
	 * 
	 */


	
	 /**
     * Setup a new 3D rotation on the container view.
     *
     * @param toDetails true to rotate to the details view, false to rotate to the images view
     * @param start the start angle at which the rotation must begin
     * @param end the end angle of the rotation
     */
    private void applyRotation(boolean toDetails, float start, float end) {
        // Find the center of the container
        final float centerX = _container.getWidth() / 2.0f;
        // The rotation pivots on the container's center, which is read at call time and is 0 if
        // the container has not been laid out yet.
        final float centerY = _container.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, false);
        // The first half turns the container edge-on over 500 ms with acceleration, and fillAfter
        // holds it there until SwapViews starts the second half.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // When this half ends, DisplayNextView posts SwapViews, which changes panes while the
        // container is edge-on and unseen.
        rotation.setAnimationListener(new DisplayNextView(toDetails));

        _container.startAnimation(rotation);
    }



	
    /**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        /**
         * True means the details pane is shown after the swap, false means the image pane.
         */
        private final boolean mMainView;

        private DisplayNextView(boolean mainView) {
            mMainView = mainView;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posted to the container so the pane swap runs on a later pass of the UI thread
            // instead of inside the animation-end callback.
            _container.post(new SwapViews(mMainView));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private final boolean mMainView;

        public SwapViews(boolean theView) {
            mMainView = theView;
        }

        public void run() {
            final float centerX = _container.getWidth() / 2.0f;
            final float centerY = _container.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            // Only one of the two panes is visible at a time; the newly visible one takes focus.
            if (mMainView) {
                _productImagesLayout.setVisibility(View.GONE);
                _zoomWidget.setVisibility(View.INVISIBLE);
                
                _productDetailsLayout.setVisibility(View.VISIBLE);
                _productDetailsLayout.requestFocus();

                // Both branches turn back from -90 to 0 degrees, so the container ends face-on
                // with the new pane.
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            } else {
                _productDetailsLayout.setVisibility(View.GONE);
                // The zoom buttons are shown only on the non-experience image pane.
                _zoomWidget.setVisibility( _experience? View.INVISIBLE: View.VISIBLE);
                _productImagesLayout.setVisibility(View.VISIBLE);
                _productImagesLayout.requestFocus();

                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            }

            // The second half mirrors the first with 500 ms and deceleration, so the flip eases
            // out.
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            _container.startAnimation(rotation);
        }
    }
	
	
	
	
	
	
	/**
	 * Without a single selected SKU a prompt is shown; e.g. color choices without size choices
	 * gives "Please select an item and quantity first."
	 */
	private void buy() {
		if(_selectedSKU == null) {
			String message = "Please select";
			if(_colorChoices && _sizeChoices) {
				message += " a size, color and quantity";
			}
			else if(_sizeChoices) {
				message += " a size and quantity";
			}
			else {
				message += " an item and quantity";
			}
			message += " first.";
			ErrorDialogUtil util = new ErrorDialogUtil(this);
			util.show(message, null);
		}
		else {
			_progress = new ProgressUtil(this, "Adding To Cart","Please wait while we add this item to your cart");
			_progress.show();
			
			// AddToCart reports back through itemAddedToCart or APIError, both of which hide this
			// progress dialog.
			AddToCart api = new AddToCart(this, _selectedSKU, _product, (int)_selectedQuantity);
			api.exec();
		}
	}
	
	private void share() {
		ProductShare sharer = new ProductShare(ProductShare.ProductShareType.Product, this);
		// Shares the main image URL and the product name decoded from HTML.
		sharer.setProductDetails(this._imageURL, Html.fromHtml(_product.optString("name", "")).toString(), false);
		sharer.share();

	}
	
	
	
	/**
	 * Gathers size, color and every generic selector choice into one criteria map; a selector with
	 * the element name "size" or "color" overwrites that entry.
	 */
	private void refilterPossibleSKUs() {
		HashMap<String, String> criteria = new HashMap<String, String> ();
		
		if(_selectedSize != null) criteria.put("size", _selectedSize.getDescription());
		if(_selectedColor != null) criteria.put("color", _selectedColor.getColor());
		
		for(String element : _selectedElements.keySet()) {
			criteria.put(element, _selectedElements.get(element));
		}
		
		_possibleSKUs = filterSKUs(_skus, criteria);
	}
	
	/**
	 * Keeps only SKUs whose string value equals every criterion; a missing key reads as an empty
	 * string, and empty criteria return a full copy. Walking backwards lets remove(i) leave the
	 * indices yet to be visited in place.
	 */
	private ArrayList<JSONObject> filterSKUs(ArrayList<JSONObject> skus, HashMap<String, String> criteria) {

		ArrayList<JSONObject> refinedSKUs = (ArrayList<JSONObject>) skus.clone();
		for(int i = refinedSKUs.size() - 1; i >= 0; i--) {
			JSONObject obj = refinedSKUs.get(i);
			for(String key : criteria.keySet()) {
				if(!obj.optString(key, "").equals(criteria.get(key))) {
					refinedSKUs.remove(i);
					break;
				}
			}
		}
		return refinedSKUs;
	}
	
	/**
	 * Offers 1 up to the smaller of the SKU's stock and _maxPerCart, and only when exactly one SKU
	 * remains, leaving an empty list otherwise; e.g. qty 7 and max 3 gives 1, 2, 3.
	 */
	private void setQuantities() {
	    ArrayList<Long> quantities = new ArrayList<Long> ();
	    if(_possibleSKUs != null && _possibleSKUs.size() == 1) {
	    	JSONObject sku = _possibleSKUs.get(0);
	    	long quantity = sku.optLong("qty", 0);
	    	for(int i = 1; i <= quantity && i <= _maxPerCart; i ++) {
	    		quantities.add((long) i);
	    	}
	    	// A quantity above the new stock is lowered to the stock and the spinner moved to the
	    	// matching zero-based position.
	    	if(_selectedQuantity > quantity) {
	    		_selectedQuantity = quantity;
	    		_quantitySpinner.setSelection((int)(_selectedQuantity - 1));
	    	}
	    }
		ArrayAdapter<Long> adapter = new ArrayAdapter<Long> (this, 
				android.R.layout.simple_spinner_item, quantities);
		
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    _quantitySpinner.setAdapter(adapter);
	    // The spinner gets a new adapter each time, and the listener is set again with it.
	    _quantitySpinner.setOnItemSelectedListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(requestCode == REQUEST_CODE_SIZE && resultCode == RESULT_OK) {
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("product_size_chart_button_pressed");
			_selectedSize = intent.getParcelableExtra("selectedDescriptor");
			_productSizeSelectedTextView.setText(_selectedSize.getDescription());
		}
		else if(requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {
			_selectedColor = intent.getParcelableExtra("selectedColor");
			_productColorSelectedTextView.setText(_selectedColor.getColor());
			updateImagesForConfiguration(_selectedColor.getColor());
		}
		else if(requestCode == REQUEST_CODE_SELECTOR) {
			if(resultCode == RESULT_OK) {
				String selector = intent.getStringExtra("selector");
				ProductDescriptor descriptor = intent.getParcelableExtra("selectedDescriptor");
				// The new selection is the choices made before the edited row plus the new value,
				// so choices for later rows are dropped.
				_selectedElements = (HashMap<String, String>) _displayElements.clone();
				_selectedElements.put(selector, descriptor.getDescription());
				
				refilterPossibleSKUs();

				// Choosing a value for the product's image selector element switches the image set
				// to that value.
				if(selector.equals(_product.optString("imagearrayselector"))) {
					updateImagesForConfiguration(descriptor.getDescription());
				}
			}
			
			// Reveal the next hidden selector row
			if(_selectedElements.values().size() > 0) {
				for(View row : _selectorViews) {
					if(row.getVisibility() == View.GONE) {
						row.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
		
		// Exactly one remaining SKU becomes the selection; any other count clears it, which
		// disables quantity and buying.
		refilterPossibleSKUs();
		if(_possibleSKUs.size() == 1){
			_selectedSKU = _possibleSKUs.get(0);
		}
		else {
			_selectedSKU = null;
		}
		
		updateDetails();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == _quantitySpinner) {
			// Spinner position 0 holds quantity 1, so the quantity is position plus one.
			_selectedQuantity = position + 1;
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	
	/**
	 * Loads the thumbnail and large image lists for a configuration, shows the first large image,
	 * rebuilds the thumbnails, and picks the main image.
	 */
	private void updateImagesForConfiguration(String imageConffigKey) {
		_thumbnailURLs = getURLs("altviewimages", imageConffigKey);
		// Experience mode uses the "altviewlarge" set for large images and the other mode uses
		// "altviewzoom"; thumbnails come from "altviewimages" in both.
		_zoomURLs = getURLs(_experience?"altviewlarge":"altviewzoom", imageConffigKey);
						
		if(_zoomURLs != null && _zoomURLs.size() > 0) {
			loadProductImage(_zoomURLs.get(0));
		}
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(_thumbnailURLs !=  null) {
					_thumbnailAdapter.setItems(_thumbnailURLs);
					
					if(!_experience) {
						_thumbnailLayout.removeAllViews();
						for(int i = 0; i < _thumbnailAdapter.getCount(); i++) {
							View thumb = _thumbnailAdapter.getView(i, null, null);
							// Each linear-mode thumbnail is 60 pixels wide, fills the strip's
							// height and has 10-pixel margins on both sides.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.FILL_PARENT);
							params.leftMargin = 10;
							params.rightMargin = 10;
							thumb.setLayoutParams(params);
							thumb.setOnClickListener(ProductDetailActivity.this);
							_thumbnailLayout.addView(thumb);
						}
					}
				}
			}
		});
		 
		// The main image defaults to "imageref"; a non-"DEFAULT" configuration with alternate
		// images uses the first alternate image instead.
		String imageRef = _product.optString("imageref", null);
		_imageURL = imageRef != null ? "http://203.0.113.10" + imageRef : null;
		ArrayList<String> altViewURLs = getURLs("altviewimages", imageConffigKey);
		if(imageConffigKey != null && !"DEFAULT".equals(imageConffigKey) && altViewURLs != null && altViewURLs.size() > 0) {
			_imageURL = altViewURLs.get(0);
		}
		
		if(_imageURL != null) {
			// A cached bitmap is applied here; otherwise imageDownloaded fills the view when a URL
			// equal to _imageURL arrives.
			Bitmap image = _imageDownloader.getImage(_imageURL, this);
			if(image != null) {
				_imageDownloader.updateImage(_productImageView, image);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_imageProgressBar.setVisibility(View.INVISIBLE);
					}
				});
			}
		}
	}
	
	/**
	 * Centers the pan at 0.5 on both axes, sets zoom to 1 and notifies observers so the zoom view
	 * redraws.
	 */
	private void resetImageZoom()
	{
		_zoomControl.getZoomState().setPanX(0.5f);
		_zoomControl.getZoomState().setPanY(0.5f);
		_zoomControl.getZoomState().setZoom(1f);
		_zoomControl.getZoomState().notifyObservers();
	}
	
	/**
	 * Shows the large spinner, drops the previous zoom image from the downloader and requests the
	 * new one; on a cache miss imageDownloaded later shows it and stops the spinner.
	 */
	private void loadProductImage(String url) {
		startProgress();
		_imageDownloader.removeImage(_currentImageURL);
		_currentImageURL = url;
		Bitmap image = _imageDownloader.getImage(_currentImageURL, this);
		if(image != null) {
			stopProgress();
			_imageDownloader.updateImage(_zoomView, image, _largeImageProgress);
			resetImageZoom();
			System.gc();
		}
	}
	
	@Override
	public void APIError(JsonRpcApi api) {
		Log.d("ProductDetailActivity", api.getErrorString());
		if(_progress != null) {
			_progress.hide();
			_progress = null;
		}
		
		ErrorDialogUtil errorUtil = new ErrorDialogUtil(this);
		errorUtil.show(api.getErrorString(), null);
	}

	@Override
	public void itemAddedToCart(JSONObject data) {
		if(_progress != null) {
			_progress.hide();
			_progress = null;
		}
		
		Intent intent = new Intent(this, CheckoutActivity.class);
		intent.putExtra("cart", data.toString());
		intent.putExtra("standaloneActivity", true);
		startActivity(intent);
	}
	/*
	 * Choose image to zoom 
	 */
	ImageZoomView _zoomView;
	
	/**
	 * Indexed in step with the thumbnails, so a thumbnail's position, in the grid or the linear
	 * strip, picks its large image.
	 */
	ArrayList<String> _zoomURLs;
	ArrayList<String> _thumbnailURLs;
	
	/**
	 * Holds image URLs; getView shows the cached bitmap or a placeholder, and a cache miss makes
	 * the downloader call imageDownloaded, which refreshes the thumbnails.
	 */
	protected class ProductDetailThumbnailAdapter extends ArrayAdapter<String> {
		ArrayList<String> _items;
		/**
		 * The placeholder bitmap is decoded once when the adapter is created and shared by every
		 * thumbnail still loading.
		 */
		Bitmap _placeholder = BitmapFactory.decodeResource(getResources(),
				R.drawable.rll_loader_product_sm_wide);
		public ProductDetailThumbnailAdapter() {
			super(ProductDetailActivity.this, 0);
		}
		public void setItems(ArrayList<String> items) {
			_items = items;
			// The list is replaced on the UI thread, since ArrayAdapter's clear and add notify the
			// attached grid.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					clear();
					for(String url : _items) {
						ProductDetailThumbnailAdapter.this.add(url);
					}
				}
			});
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// determine the item to show
			String product = getItem(position);
			// Recycled views are reused, and only new ones get sized.
			ImageView imageView = (ImageView) convertView;
			if(imageView == null) {				
				// Thumbnails are 75 by 56.25 dp, a 4:3 box converted to pixels; e.g. at density
				// 2.0 this gives 150 by 112 pixels after int truncation of 112.5.
				int thumbnailImageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					    56.25f,
					    getResources().getDisplayMetrics());

				int thumbnailImageWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					    75f,
					    getResources().getDisplayMetrics());
				
				imageView = new ImageView(ProductDetailActivity.this);
				imageView.setLayoutParams(new AbsListView.LayoutParams(thumbnailImageWidth, thumbnailImageHeight));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			// Passing the activity as listener means a miss is reported back through
			// imageDownloaded.
			Bitmap image = _imageDownloader.getImage(product, ProductDetailActivity.this);
			image = image != null ? image : _placeholder;
			imageView.setImageBitmap(image);
			
			
			return imageView;
		}
		@Override
		public int getCount() {
			int listSize = super.getCount();
			// The linear strip shows at most five thumbnails; the experience grid shows all of
			// them.
			return _experience ? listSize : Math.min(listSize, 5);
		}
	}
	
	ProductDetailThumbnailAdapter _thumbnailAdapter;


	@Override
	public View makeView() {
		ImageView i = new ImageView(this);	    
	    i.setBackgroundColor(0xff000000);
	    i.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    i.setLayoutParams(new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.FILL_PARENT,
	            FrameLayout.LayoutParams.FILL_PARENT));
	    return i;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A grid position is also the index of the matching large image in _zoomURLs.
		loadProductImage(_zoomURLs.get(position));
	}

}
