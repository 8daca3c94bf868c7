/*
 * Shows one product passed in as JSON and lets the user narrow its SKUs with size, color or
 * chained selector pickers until exactly one SKU remains, which enables the quantity spinner and
 * the buy button. onCreate parses the "productJSON" extra, binds the views, renders the partial
 * product and then asks ProductDetail for the full record. ProducDetailReceived replaces _product,
 * loads images and derives sizes, colors, selectors and SKU lists, while onActivityResult folds
 * each picker result back in, refilters _possibleSKUs and redraws through updateDetails. Every
 * image download returns through imageDownloaded, which routes the bitmap by URL to the main
 * image, zoom view, thumbnails or map. A two-half 3D rotation flips the container between the
 * image side and the details side, and the "experience" extra switches the gallery, content text
 * and selector behaviour.
 */
package com.lanvolix.ruelala.live;

import android.app.AlertDialog;
import android.content.Context;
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
import com.lanvolix.ruelala.boutiques.ColorSelectorActivity;
import com.lanvolix.ruelala.boutiques.DescriptorSelectorActivity;
import com.lanvolix.ruelala.boutiques.SelectorView;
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

public class LiveStreamProductDetailActivity extends RLLSimpleBaseActivity implements ProductDetail.ProductDetailListener, ImageDownloader.ImageDownloaderListener, View.OnClickListener, AdapterView.OnItemSelectedListener, AddToCart.AddToCartListener, ViewSwitcher.ViewFactory , AdapterView.OnItemClickListener {
	/**
	 * Current product record; replaced by the detail response and by next/previous navigation, so
	 * all readers must re-read it rather than cache sub-objects.
	 */
	JSONObject _product;
	/**
	 * URL of the small main image; imageDownloaded compares incoming URLs against it, and share()
	 * sends it along.
	 */
	String _imageURL = null;
	Bitmap _imageBMP = null;
	ProgressBar _imageProgressBar = null;
	/**
	 * URL of the large image shown in the zoom view; loadProductImage evicts the previous one
	 * before replacing it.
	 */
	String _currentImageURL = null;
	UpdateImageDownloader _imageDownloader;
	
	ViewGroup _container;
	ViewGroup _productDetailsLayout;
	RelativeLayout _productImagesLayout;
	
	ImageZoomView _zoomView;
	ZoomControls _zoomWidget;
	BasicZoomControl _zoomControl;
	LongPressZoomListener _zoomListener;
	
	TextView _productNameView;
	TextView _productDescriptionView;
	TextView _productSalePrice;

	TextView _productMSRP;
	TextView _returnText;
	
	TableRow _productSizeRow;
	TableRow _productColorRow;
	
	TextView _productSizeSelectedTextView;
	TextView _productColorSelectedTextView;
	
	ImageView _productImageView;
	ProgressBar _largeImageProgress;
	
	Spinner _quantitySpinner;
	TableRow _quantityRow;
	
	TextView _productDetailsDescription;
	
	/**
	 * Thumbnail URLs are index-aligned with _zoomURLs: tapping thumbnail i loads _zoomURLs.get(i).
	 */
	ArrayList<String> _thumbnailURLs;
	ProductDetailThumbnailAdapter _thumbnailAdapter;
	LinearLayout _thumbnailLayout;
	GridView _gridLayout;

	View _sizeSelector = null;
	View _colorSelector = null;
	View _quantitySelector = null;
	
	/**
	 * One row per entry of _selectors, built lazily by updateDetails and dropped by reset so the
	 * next product builds its own.
	 */
	ArrayList<SelectorView> _selectorViews = null;
	JSONArray _selectors;
	LinearLayout _selectorViewArea = null;
	
	TextView _notificationTextView;
	
	View _previousButton;
	View _nextButton;
	View _topBar;
	
	Button _detailsButton;
	Button _buyButton;
	Button _shareButton;
	ImageView _mapImageView;
	
	ArrayList<String> _zoomURLs;
	
	String _currentMapURL;
	
	boolean _experience;
	
	ProgressUtil _progress;
	
	ArrayList<ProductDescriptor> _sizes = null;
	ArrayList<ProductColor> _colors = null;
	ProductDescriptor _selectedSize = null;
	ProductColor _selectedColor = null;
	
	/**
	 * Maps a selector's elementname to the chosen description; it feeds both the SKU filter and
	 * the selector row texts.
	 */
	HashMap<String, String> _selectedElements = new HashMap<String, String>();
	/**
	 * Copy of _selectedElements without the clicked selector and every selector after it; it
	 * limits which values the picker offers and becomes the base of the new selection.
	 */
	HashMap<String, String> _displayElements = new HashMap<String, String>();
	
	boolean _colorChoices;
	boolean _sizeChoices;
	
	/**
	 * All SKUs of the product, while _possibleSKUs holds the subset matching the current criteria.
	 */
	ArrayList<JSONObject> _skus;
	ArrayList<JSONObject> _possibleSKUs;
	
	AlertDialog _messageDialog;
	String _message;

	/**
	 * Request codes that tell onActivityResult which picker returned.
	 */
	public static final int REQUEST_CODE_SIZE = 101;
	public static final int REQUEST_CODE_COLOR = 102;
	public static final int REQUEST_CODE_SELECTOR = 103;
	
	/**
	 * Both limits are overwritten from "maxpercart" and "availtosell" once details arrive; the
	 * starting value 1 keeps the buy button enabled for the partial product.
	 */
	long _maxPerCart = 1;
	long _selectedQuantity;
	long _availableToSell = 1;
	
	/**
	 * Set only when filtering leaves exactly one SKU, or the product has exactly one SKU; buy()
	 * refuses to add to the cart while it is null.
	 */
	JSONObject _selectedSKU = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		
		Intent startingIntent = getIntent();
		// If the JSON is missing or does not parse, _product stays null and the activity finishes
		// without building any views.
		String productString = startingIntent.getStringExtra("productJSON");
		String title = startingIntent.getStringExtra("title");
		_experience = startingIntent.getBooleanExtra("experience", false);
		
		_imageDownloader = new UpdateImageDownloader(this);
        
		try{
			_product = new JSONObject(productString);
		}catch(JSONException e){
			_product = null;
			e.printStackTrace();
		}
        
		if(null == _product)
			finish();
		else {
			RLLBaseActivity.setTitleBar(this, R.layout.product_detail_layout, R.layout.text_title_bar);
			
			TextView titleText = (TextView)findViewById(R.id.title_text);
			titleText.setText(title);
			
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			_container = (ViewGroup)findViewById(R.id.product_detail_container);
			_productDetailsLayout = (ViewGroup)findViewById(R.id.product_details_layout);
			FrameLayout productDetailsFrame = (FrameLayout)findViewById(R.id.product_details_frame);
			
			// The gallery layout must be added to the frame before the grid or thumbnail layout is
			// looked up, because those views live inside the inflated layout.
			int imagesLayout = _experience ? R.layout.product_detail_grid_gallery_layout : R.layout.product_detail_linear_gallery_layout;
			_productImagesLayout = (RelativeLayout)inflater.inflate(imagesLayout, null);
			productDetailsFrame.addView(_productImagesLayout);
			
			try {
				// An empty array lets updateDetails read _selectors.length() before any detail has
				// arrived.
				_selectors = new JSONArray("[]");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			_thumbnailAdapter = new ProductDetailThumbnailAdapter();
			
			
			// Experience mode shows thumbnails in a GridView fed by the adapter; otherwise the
			// adapter only builds views that updateImagesForConfiguration adds to a LinearLayout
			// by hand.
			if (_experience) {
				_gridLayout = (GridView)findViewById(R.id.product_detail_image_grid_view);
				_gridLayout.setAdapter(_thumbnailAdapter);
				_gridLayout.setOnItemClickListener(this);
			} else {
				_thumbnailLayout = (LinearLayout)findViewById(R.id.product_detail_thumbnails_layout);
			}
			
			
			// Keeps drawing caches around during animations, which the flip rotation of this
			// container runs on.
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
			_selectorViewArea = (LinearLayout)findViewById(R.id.product_detail_selector_area);
			
			_quantitySelector = findViewById(R.id.product_detail_quantity_selector);
			_quantitySpinner = (Spinner)findViewById(R.id.product_detail_quantity_spinner);
			// Stays disabled until a single SKU is selected; updateDetails toggles it on each
			// redraw.
			_quantitySpinner.setEnabled(false);
			_quantityRow = (TableRow)findViewById(R.id.product_detail_quantity_row);
		
			_notificationTextView = (TextView)findViewById(R.id.product_detail_notification);
			
			_productSizeSelectedTextView = (TextView)findViewById(R.id.product_detail_size_selector_selected_size);
			_productColorSelectedTextView = (TextView)findViewById(R.id.product_detail_color_selector_selected_color);
			
			_buyButton = (Button)findViewById(R.id.product_detail_buy_button);
			_shareButton = (Button)findViewById(R.id.product_detail_share_button);
			
			_topBar = findViewById(R.id.product_detail_top_bar);
			
			_mapImageView = (ImageView)findViewById(R.id.product_detail_map_image_view);
			
			_zoomView = (ImageZoomView)findViewById(R.id.product_detail_zoomview);
			// The control and the view share one ZoomState, so pan and zoom changes made through
			// the control or the widget buttons redraw the view once observers are notified.
			_zoomControl = new BasicZoomControl();
			_zoomView.setZoomState(_zoomControl.getZoomState());
		    _zoomControl.setAspectQuotient(_zoomView.getAspectQuotient());
		    _zoomListener = new LongPressZoomListener(getApplicationContext());
		    _zoomListener.setZoomControl(_zoomControl);
		    _zoomView.setOnTouchListener(_zoomListener);
		    _zoomView.setOnClickListener(this);
		    
		    _zoomWidget = (ZoomControls)findViewById(R.id.product_detail_zoom_control);
		    _zoomWidget.setOnZoomInClickListener(this);
		    _zoomWidget.setOnZoomOutClickListener(this);
		    // Hidden at first; SwapViews shows it only when the image side is visible outside
		    // experience mode.
		    _zoomWidget.setVisibility(View.INVISIBLE);
		    
		    _largeImageProgress = (ProgressBar)findViewById(R.id.product_detail_large_image_progress);
		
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
			
			// Renders whatever fields came with the intent, then the network request fills in the
			// rest through ProducDetailReceived.
			updateDetails();
	
			getProductDetails();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Guards a resume after onCreate already chose to finish because the product did not
		// parse.
		if(null == _product) {
			finish();
		}
	}
	
	private void getProductDetails() {
		if(null != _product) {
			// Missing keys fall back to 0; the reply arrives through ProducDetailReceived, or
			// through APIError on failure.
			long styleNumber = _product.optLong("stylenumber", 0);
			long eventID = _product.optLong("eventid", 0);
	
			ProductDetail pd = new ProductDetail(styleNumber, eventID, this);
			pd.exec();
		}
	}
	
	/**
	 * Counts distinct sizes, unlike _sizeChoices, which counts SKUs that carry a size: two SKUs
	 * both sized "M" in different colors give one size here, so the size row stays hidden, but
	 * _sizeChoices is true.
	 */
	private boolean productHasSizeChoices() {
		return null != _sizes && _sizes.size() > 1;
	}
	
	/**
	 * Merges SKUs by color using ProductColor equality; a color is available if any of its SKUs
	 * has qty above 0. For example a red SKU with qty 0 followed by a red SKU with qty 3 gives one
	 * red entry marked available.
	 */
	private ArrayList<ProductColor> colorsFromSkus(JSONArray skus) {
		
		ArrayList<ProductColor> colors = new ArrayList<ProductColor>();
		
		for(int idx = 0; idx < skus.length(); idx++){
			JSONObject sku = skus.optJSONObject(idx);
			if(null != sku){
				String sizeString = sku.optString("color", null);
				int qty = sku.optInt("qty", 0);
				if(null != sizeString){
					ProductColor color =  new ProductColor(sizeString, qty > 0 ? true : false);
					if(!colors.contains(color)){
						colors.add(color);
					} else if (qty > 0){
						ProductColor existingColor = colors.get(colors.indexOf(color));
						existingColor.setIsAvailable(true);
					}
				}
			}
		}
		
		return colors;
	}
	
	/**
	 * Same merge as colorsFromSkus but keyed on "size"; when two SKUs compare equal, the first
	 * entry and its price are kept and only its availability can be raised.
	 */
	private ArrayList<ProductDescriptor> sizesFromSkus(JSONArray skus){
		ArrayList<ProductDescriptor> sizes = new ArrayList<ProductDescriptor>();
		
		for(int idx = 0; idx < skus.length(); idx++){
			JSONObject sku = skus.optJSONObject(idx);
			if(null != sku){
				String sizeString = sku.optString("size", null);
				double sizePrice = sku.optDouble("price", 0);
				int qty = sku.optInt("qty", 0);
				if(null != sizeString){
					ProductDescriptor size =  new ProductDescriptor(sizeString, sizePrice, qty > 0 ? true : false);
					if(!sizes.contains(size)){
						sizes.add(size);
					} else if (qty > 0){
						ProductDescriptor existingSize = sizes.get(sizes.indexOf(size));
						existingSize.setIsAvailable(true);
					}
				}
			}
		}
		
		return sizes;
	}
	
	/**
	 * Generic form of sizesFromSkus for any selector element, run over an already filtered list so
	 * the picker offers only values still reachable.
	 */
	private ArrayList<ProductDescriptor> valuesForElementFromSkus(String element, ArrayList<JSONObject> skus){
		ArrayList<ProductDescriptor> values = new ArrayList<ProductDescriptor>();
		
		for(int idx = 0;idx < skus.size(); idx++){
			JSONObject sku = skus.get(idx);
			if(null != sku){
				String valueString = sku.optString(element, null);
				double valuePrice = sku.optDouble("price", 0);
				double qty = sku.optDouble("qty", 0);
				if(null != valueString){
					ProductDescriptor pd = new ProductDescriptor(valueString, valuePrice, qty > 0);
					if(!values.contains(pd)){
						values.add(pd);
					} else if(qty > 0){
						ProductDescriptor existingValue = values.get(values.indexOf(pd));
						existingValue.setIsAvailable(true);
					}
				}
			}
		}
		return values;
	}
	
	/**
	 * Builds the HTML shown on the details side; the experience branch reads content sections for
	 * the current configuration, otherwise the ship message and feature list are used.
	 */
	void updateContentText() {
		String html = "<html>";
		boolean show = true;

		JSONObject content = _product.optJSONObject("content");
		
		if (_experience && content != null) {
			// The configuration is the value chosen for the selector named by
			// "imagearrayselector", falling back to "defaultarraykey" before anything is chosen,
			// so the text follows the same key as the images.
			String configuration = this._selectedElements.get(this._product.optString("imagearrayselector"));
			if (configuration == null) {
				configuration = this._product.optString("defaultarraykey");
			}
			
			JSONObject selectorContent = content.optJSONObject(configuration);
			
			JSONArray currentSection;
						
			// Sections are rendered in this fixed order, each a JSON array of fragments with
			// "format" and "text".
			String keys[] = {"highlights", "details", "terms"};
			
			for (int section = 0; section < keys.length; section++) {
				String key = keys[section];
				currentSection = selectorContent != null ? selectorContent.optJSONArray(key) : null;
				Log.d("KEY", key);
				if (currentSection != null) {
					
					for (int idx = 0; idx < currentSection.length(); idx++) {
						JSONObject currentFragment = currentSection.optJSONObject(idx);
						String fragmentFormat = currentFragment.optString("format");
						String fragmentContent = currentFragment.optString("text");
						
						// A section header is written only when the first fragment has text, so a
						// section whose first fragment is empty appears without a heading.
						if (idx == 0 && fragmentContent.length() > 0) {
							html += "<br/><font size=\"+3\"><b>" + key.toUpperCase() + "</b></font><br/>";
						}
						
						// Formats other than the five handled here are dropped without output.
						if ("h1".equalsIgnoreCase(fragmentFormat)) {
							html += "<h1>" + fragmentContent + "</h1>";
						}
						else if ("h2".equalsIgnoreCase(fragmentFormat)) {
							html += "<h2>" + fragmentContent + "</h2>";
						}
						else if ("li".equalsIgnoreCase(fragmentFormat)) {
							html += "<br/>" + fragmentContent + "<br/>";
						}
						else if ("body".equalsIgnoreCase(fragmentFormat)) {
							html += "<br/>" + fragmentContent + "<br/>";
						}
						else if ("blockquote".equalsIgnoreCase(fragmentFormat)) {
							html += "<div style='margin-left:30px'>" + fragmentContent + "</div>";
						}
					}
				}
			}
		}
		else {
			String shipMessage = _product.optString("shipmessage");
			JSONArray arr = _product.optJSONArray("features");
			
			// The text block is hidden only when there is neither a ship message nor a features
			// array; in the experience branch it is always shown.
			if ((shipMessage == null || shipMessage.length() == 0) && arr == null)
				show = false;

			if (shipMessage != null && this._experience == false)
				html += "<font color=\"#A90061\">" + shipMessage + "</font><br/><br/>";
									
			if (arr != null) {
				html += "<font size=\"+2\"><b>DETAILS</b></font><br/><br/>";
				for (int idx = 0; idx < arr.length(); idx++)
				{
					String feature = arr.optString(idx);
					if (feature != null)
						html += feature + "<br/><br/>";
				}
			}
		}
		
		html += "</html>";
		// Html.fromHtml turns the markup into styled text for the TextView.
		if (show) {
			this._productDetailsDescription.setText(Html.fromHtml(html));
			this._productDetailsDescription.setVisibility(View.VISIBLE);
		}
		else
			this._productDetailsDescription.setVisibility(View.GONE);

	}
	
	void updateDetails() {
		// Wrapped in runOnUiThread because it is called from network callbacks as well as from UI
		// events.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(null != _product) {					
					// availtosell defaults to 0 in ProducDetailReceived, so a detail record
					// without it disables buying.
					_buyButton.setEnabled(_availableToSell > 0);
	
					String name = Html.fromHtml(_product.optString("name", "")).toString();
					// Backslashes are removed after HTML decoding so escape characters left in the
					// feed do not show.
					name = name.replace("\\", "");
					
					_productNameView.setText(name);
					String desc = Html.fromHtml(_product.optString("desc", "")).toString();
					desc = desc.replace("\\", "");
					_productDescriptionView.setText(desc);

					double msrpmin = _product.optDouble("msrpmin", 0);
					double msrpmax = _product.optDouble("msrpmax", 0);
					// Both bounds at zero means no MSRP, so the label is hidden while its text is
					// still set.
					_productMSRP.setVisibility(msrpmin == 0 && msrpmax == 0 ? View.INVISIBLE : View.VISIBLE);
					_productMSRP.setText(DisplayUtils.priceLabel(msrpmin, msrpmax, true));
					
					double salemin = _product.optDouble("salemin", 0);
					double salemax = _product.optDouble("salemax", 0);
					_productSalePrice.setVisibility(salemin == 0 && salemax == 0 ? View.INVISIBLE : View.VISIBLE);
					_productSalePrice.setText(DisplayUtils.priceLabel(salemin, salemax, false));
					
					String returnMessage = _product.optString("returnmessage");
					if(null != returnMessage && returnMessage.length() > 0) {
						_returnText.setVisibility(View.VISIBLE);
						_returnText.setText(returnMessage);
					} else {
						_returnText.setVisibility(View.INVISIBLE);
					}
					
					updateContentText();
					
					if(productHasSizeChoices()) {
						_productSizeRow.setVisibility(View.VISIBLE);
						if(null != _selectedSize) {
							_productSizeSelectedTextView.setText(_selectedSize.getDescription());
						} else {
							_productSizeSelectedTextView.setText("");
						}
					} else {
						_productSizeRow.setVisibility(View.GONE);
						_productSizeSelectedTextView.setText("");
					}
					
					
					if(_colorChoices) {
						_productColorRow.setVisibility(View.VISIBLE);
						if(null != _selectedColor) {
							_productColorSelectedTextView.setText(_selectedColor.getColor());
						} else {
							_productColorSelectedTextView.setText("");
						}
					} else {
						_productColorRow.setVisibility(View.GONE);
					}
					
					// Rows are created once per product: only the first is visible, and
					// onActivityResult reveals the next hidden one after each selection.
					if (_selectorViews == null && _selectors.length() > 0) {
						_selectorViews = new ArrayList<SelectorView>();
						LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
						for (int idx = 0; idx < _selectors.length(); idx++)
						{
							SelectorView v = (SelectorView)inflater.inflate(R.layout.selector_table_row_layout, null, false);
							v.setVisibility(idx <= 0 ? View.VISIBLE : View.GONE);
							v.setOnClickListener(LiveStreamProductDetailActivity.this);
							_selectorViews.add(v);
							_selectorViewArea.addView(v);
						}
					}
					
					// Labels and values are refreshed on every call; an unpicked selector gets a
					// null value from the map.
					if (_selectorViews != null) {
						for (int idx = 0; idx < _selectorViews.size(); idx++) {
							JSONObject selector = _selectors.optJSONObject(idx);
							SelectorView v = _selectorViews.get(idx);
							v.setLabelText(selector.optString("label"));
							String description = _selectedElements.get(selector.optString("elementname"));
							v.setValueText(description);
						}
					}
					
					// An exact SKU shows its own price; otherwise the label spans the cheapest to
					// dearest remaining SKU, for example prices 20, 35 and 25 give min 20 and max
					// 35.
					if(_selectedSKU != null) {
						_productSalePrice.setText(DisplayUtils.priceLabel(_selectedSKU.optDouble("price"), 0.0));
					} else if (_possibleSKUs != null) {							
						double min = Double.MAX_VALUE;
						double max = 0;

						for(JSONObject sku : _possibleSKUs){
							double price = sku.optDouble("price");
							if(min > price){
								min = price;
							}
							if(max < price){					
								max = price;
							}
						}
						_productSalePrice.setText(DisplayUtils.priceLabel(min, max));
					}
					
					// Quantities only make sense for one exact SKU, so the spinner follows
					// _selectedSKU and setQuantities rebuilds its choices.
					_quantitySpinner.setEnabled(_selectedSKU != null);
					setQuantities();
					
					JSONArray notifications;
					
					// Notifications of the chosen SKU take precedence over product-level ones, and
					// only the first entry is displayed.
					if(null != _selectedSKU){
						notifications = _selectedSKU.optJSONArray("notifications");
					} else {
						notifications = _product.optJSONArray("notifications");
					}
					
					if(null != notifications && notifications.length() > 0){
						_notificationTextView.setText(notifications.optString(0, ""));
						_notificationTextView.setVisibility(View.VISIBLE);
					} else {
						_notificationTextView.setText("");
						_notificationTextView.setVisibility(View.GONE);
					}
				}
			}
		
		});
	}

	/**
	 * Requires a non-null skus array; a null skuselectors keeps the current _selectors, which
	 * reset leaves empty.
	 */
	@SuppressWarnings("unchecked")
	private void getDataFromSKUs(JSONArray skus, JSONArray skuselectors) {

		_sizes = sizesFromSkus(skus);
		_colors = colorsFromSkus(skus);
		
		if (skuselectors != null)
			_selectors = skuselectors;
		
		// These count SKUs carrying a color or size, not distinct values; a JSON null comes back
		// from optString as the string "null" and is excluded.
		int colorCount = 0;
		int sizeCount = 0;
		
		_skus = new ArrayList<JSONObject>(skus.length());
		
		for(int idx = 0;idx < skus.length(); idx++){
			JSONObject sku = skus.optJSONObject(idx);
			if(null != sku){
				_skus.add(sku);
				String colorString = sku.optString("color", null);
				if(null != colorString && !colorString.equals("null")){
					colorCount++;
				}
				String sizeString = sku.optString("size", null);
				if(null != sizeString && !sizeString.equals("null")){
					sizeCount++;
				}
			}
		}
		_colorChoices = colorCount > 1;
		_sizeChoices = sizeCount > 1;
		// Before any choice every SKU is possible; a product with exactly one SKU is treated as
		// already selected.
		_possibleSKUs = (ArrayList<JSONObject>)_skus.clone();
		
		if(_skus.size() == 1){
			_selectedSKU = _skus.get(0);
		}
		updateDetails();
	}

	/**
	 * The section maps configuration keys to arrays of relative paths. If the requested key is
	 * absent, the first key of the section is used, so a color "Navy" with no entry falls back to
	 * whatever key is listed first. Returns null when the section itself is missing.
	 */
	private ArrayList<String> getURLs(String urlSection, String selectedColor) {
		ArrayList<String> urls = null;
		JSONObject urlsection = _product.optJSONObject(urlSection);
		
		if(null != urlsection) {
			JSONArray urlsByColor = urlsection.optJSONArray(selectedColor);
			if(null == urlsByColor){
				urlsByColor = urlsection.optJSONArray(urlsection.names().optString(0));
			}
			
			if(null != urlsByColor){
				urls = new ArrayList<String>(urlsByColor.length());
				for(int idx = 0; idx < urlsByColor.length(); idx++){
					String url = urlsByColor.optString(idx);
					if(null != url) {
						// Each relative path is prefixed with a fixed scheme and host.
						urls.add("http://203.0.113.10" + url);
					}
				}
			}
		}
		return urls;
	}

	
	@Override
	public void ProducDetailReceived(JSONObject productDetail) {
		// The detail's "product" object replaces the stub entirely, including its nextproduct and
		// prevproduct links.
		_product = productDetail.optJSONObject("product");
		Bitmap bmp;
		
		JSONObject location = _product.optJSONObject("location");
		
		if(null != location) {
			// The defaults lie outside the open ranges tested below, so a location without
			// coordinates produces no map; exact values of ±90 or ±180 are also excluded.
			double latitude = location.optDouble("latitude", -91.0);
			double longitude = location.optDouble("longitude", -181.0);
			
			if(-90 < latitude && 90 > latitude && -180 < longitude && 180 > longitude) {
				_currentMapURL =  RueLaLaAPI.MapURL(latitude, longitude, 126, 90);
				// A cached bitmap is shown now; otherwise the map is filled in by imageDownloaded
				// when its URL matches _currentMapURL.
				bmp = _imageDownloader.getImage(_currentMapURL, this);
				if(null != bmp) {
					_imageDownloader.updateImage(_mapImageView, bmp);
				}
			}
		}
		
		// A previously chosen color wins over the product's default key when picking the image
		// set.
		String selectedConfiguration = _product.optString("defaultarraykey");
		if(null != _selectedColor) {
			selectedConfiguration = _selectedColor.getColor();
		}
		updateImagesForConfiguration(selectedConfiguration);
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject next = _product.optJSONObject("nextproduct");
				JSONObject prev= _product.optJSONObject("prevproduct");
			
				_nextButton.setVisibility(null == next ? View.INVISIBLE : View.VISIBLE);
				_previousButton.setVisibility(null == prev ? View.INVISIBLE : View.VISIBLE);
				
				// In experience mode the top bar is removed when there is neither a previous nor a
				// next product.
				if (_experience == true)
					_topBar.setVisibility(prev == null && next == null ? View.GONE : View.VISIBLE);
				else
					_topBar.setVisibility(View.VISIBLE);
				_mapImageView.setVisibility(_currentMapURL == null ? View.GONE : View.VISIBLE);
			}
		});
		
		JSONArray skus = _product.optJSONArray("skus");
		JSONArray skuSelectors = _product.optJSONArray("skuselectors");
		
		if(null != skus) {
			getDataFromSKUs(skus, skuSelectors);
		}
		
		// These are read after getDataFromSKUs has already redrawn, so the updateDetails call
		// below is what applies them to the buy button and quantity list; maxpercart defaults to
		// availtosell.
		_availableToSell = _product.optLong("availtosell", 0);
		_maxPerCart = _product.optLong("maxpercart", _availableToSell);
		
		updateDetails();	

		// Dismisses the dialog shown by gotoNextProduct or buy().
		if(null != _progress) {
			_progress.hide();
			_progress = null;
		}
	}
	
	/**
	 * One callback serves every download, and a URL may match more than one target, so each check
	 * below runs independently.
	 */
	@Override
	public void imageDownloaded(ImageDownloader id, String url, Bitmap bmp) {
		
		if(null != _imageURL && _imageURL.equals(url)) {
			((UpdateImageDownloader)id).updateImage(_productImageView, bmp);
			
			this.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					_imageProgressBar.setVisibility(View.INVISIBLE);
				}
			});

			System.gc();
		}
		
		// A new large image resets pan to the centre and zoom to 1.
		if(url.equals(_currentImageURL)) {		
			((UpdateImageDownloader)id).updateImage(_zoomView, bmp, _largeImageProgress);
			
			stopProgress();
			this.runOnUiThread(new Runnable() {
				public void run()
				{
					_zoomControl.getZoomState().setPanX(0.5f);
					_zoomControl.getZoomState().setPanY(0.5f);
					_zoomControl.getZoomState().setZoom(1f);
					_zoomControl.getZoomState().notifyObservers();
				}
			});
		}
		
		// In experience mode the items are set again so the grid redraws with the now cached
		// bitmap; otherwise the child at the same index is updated, since children were added in
		// URL order.
		if(null != _thumbnailURLs) {
			int index = _thumbnailURLs.indexOf(url);
			if(0 <= index) {
				if (_experience == true) {
					this._thumbnailAdapter.setItems(_thumbnailURLs);
				}
				else {
					ImageView view = (ImageView)_thumbnailLayout.getChildAt(index);
					((UpdateImageDownloader)id).updateImage(view, bmp);
				}
			}
		}
		if(null != _currentMapURL && url.equals(_currentMapURL)) {
			_imageDownloader.updateImage(_mapImageView, bmp);
		}
	}

	private void startProgress() {
		runOnUiThread(new Runnable() {
			public void run(){
				_largeImageProgress.setVisibility(View.VISIBLE);
			}
		});		
	}
	
	private void stopProgress() {
		runOnUiThread(new Runnable() {
			public void run(){
				_largeImageProgress.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Clears per-product selection state and images before another product loads; it touches views
	 * directly, so it must run on the UI thread, which the onClick paths provide.
	 */
	private void reset() {
		_selectedSKU = null;
		_sizes = null;
		_selectedSize = null;
		_selectedColor = null;
		_selectedElements.clear();
		_displayElements.clear();
		_selectors = new JSONArray();
		if (_selectorViews != null) {
			for (SelectorView sv : _selectorViews)
				_selectorViewArea.removeView(sv);
		}
		_selectorViews = null;
		
		// Clearing the downloader cache makes the next product's images download afresh.
		_imageDownloader.clearCache();
		_imageDownloader.updateImage(_productImageView, null);
		_imageProgressBar.setVisibility(View.VISIBLE);
		if (_experience == true) {
			_thumbnailAdapter.clear();
			_thumbnailAdapter.notifyDataSetChanged();
		}
		else
			_thumbnailLayout.removeAllViews();
		
		_imageDownloader.updateImage(_zoomView, null, _largeImageProgress);
		// Redraws from the stub product so the old name and prices do not stay visible while the
		// detail request runs.
		updateDetails();
	}
	
	private void gotoNextProduct() {
		System.gc();
		JSONObject nextProduct = _product.optJSONObject("nextproduct");
		
		if(nextProduct != null) {
			// The neighbour stub becomes the current product and supplies stylenumber and eventid
			// for the next request.
			_product = nextProduct;
			reset();
			// The loading dialog is hidden again in ProducDetailReceived or APIError.
			_progress = new ProgressUtil(this, "Loading...", "Loading... please wait");
			_progress.show();
			getProductDetails();
		}
	}
	
	private void gotoPreviousProduct() {
		System.gc();
		JSONObject previousProduct = _product.optJSONObject("prevproduct");
		
		if(previousProduct != null) {
			_product = previousProduct;
			reset();
			getProductDetails();
		}
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		
		if(v == _sizeSelector){
			Intent intent = new Intent(this, DescriptorSelectorActivity.class);
			intent.putParcelableArrayListExtra("descriptors", _sizes);
			String sizeChart = _product.optString("sizechart");
			if(null != sizeChart){
				intent.putExtra("referenceChart", sizeChart);
			}
			this.startActivityForResult(intent, REQUEST_CODE_SIZE);
		} else if (v == _colorSelector){
			Intent intent = new Intent(this, ColorSelectorActivity.class);
			intent.putParcelableArrayListExtra("colors", _colors);
			this.startActivityForResult(intent, REQUEST_CODE_COLOR);
		} else if(v == _productImageView){
			resetImageZoom();
			// A tap on the image flips to the image side with zoom reset; the details button or a
			// tap on the zoom view flips back.
			applyRotation(false, 0, 90);
		} else if (v == _detailsButton || v == _zoomView) {
			applyRotation(true, 0, 90);
		} else if (v == _buyButton) {
			// Records an analytics event on the main activity's session before starting the cart
			// flow.
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("buy_product_pressed");
			buy();
		} else if (v == _shareButton) {
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("share_email_button_pressed");
			share();
		} else if (v == _zoomWidget.getChildAt(0)) {
			Log.d("Zoom", "Zoom Out was pressed");
			ZoomState currentZoomState = _zoomControl.getZoomState();
			// Halves the zoom but never goes below 1: 3 becomes 1.5, and 1.5 becomes 0.75, which
			// is raised to 1.
			float zoom = currentZoomState.getZoom() / 2;
			if(zoom < 1f)
				zoom = 1f; // Never zoom out smaller than fit
			currentZoomState.setZoom(zoom);
			currentZoomState.notifyObservers();
		} else if (v == _zoomWidget.getChildAt(1)) {
			Log.d("Zoom", "Zoom in was pressed");

			ZoomState currentZoomState = _zoomControl.getZoomState();
			// Doubles the zoom with no upper limit in this code.
			float zoom = currentZoomState.getZoom() * 2;
			currentZoomState.setZoom(zoom);
			currentZoomState.notifyObservers();
		} else if(v==_nextButton){
			gotoNextProduct();
		} else if(v==_previousButton){
			gotoPreviousProduct();
		} else if(v == _mapImageView){
			JSONObject location = _product.optJSONObject("location");
			if(null != location) {
				double latitude = location.optDouble("latitude");
				double longitude = location.optDouble("longitude");
				
				// The geo URI carries the coordinates both as the position and as the query, so a
				// map app opens centred on the point with a marker.
				Uri uri = Uri.parse("geo:"+location.optDouble("latitude")+","+location.optDouble("longitude")+"?q="+latitude+","+longitude);
				Log.d("MapClicked", "Launching Google Maps with Uri: ("+uri+")");
				
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
				
				startActivity(intent);
			}
		} else if(null != _thumbnailLayout) {
			// Thumbnail i maps to large image i; the return skips the selector check below.
			for(int idx = 0; idx < _thumbnailLayout.getChildCount();idx++){
				if( _thumbnailLayout.getChildAt(idx) == v ){
					loadProductImage(_zoomURLs.get(idx));
					return;
				}
			}
		} 
		
		// Reopening selector idx discards its own value and every later one, hides later rows, and
		// offers only values found in SKUs matching the earlier selections. With selectors style,
		// size and color, tapping size keeps the chosen style, hides color, and lists sizes of
		// that style only.
		if (_experience == true && _selectorViews != null) {
			for (int idx = 0; idx < _selectorViews.size(); idx++) {
				View objViewSelectorView = _selectorViews.get(idx);
				if (v == objViewSelectorView) {
					JSONObject selector = _selectors.optJSONObject(idx);
					String element = selector.optString("elementname");
							
					// _selectedElements itself is left unchanged until the picker returns
					// RESULT_OK, when it is rebuilt from this copy.
					_displayElements = (HashMap<String, String>)_selectedElements.clone();
					for (int idx2 = idx; idx2 < _selectors.length(); idx2++) {
						_displayElements.remove(_selectors.optJSONObject(idx2).optString("elementname"));
						SelectorView selectorView = _selectorViews.get(idx2);
						selectorView.setValueText("");
						
						if (idx2 > idx) {
							selectorView.setVisibility(View.GONE);
						}
					}	
					
					ArrayList<JSONObject> displaySKUs = filterSKUs(this._skus, _displayElements);
					
					Intent intent = new Intent(this, DescriptorSelectorActivity.class);
					intent.putExtra("showPrices", false);
					intent.putExtra("selector", element);
					intent.putExtra("title", selector.optString("label"));
					intent.putParcelableArrayListExtra("descriptors", valuesForElementFromSkus(element, displaySKUs));
					this.startActivityForResult(intent, REQUEST_CODE_SELECTOR);
					
					break;
				}
			}
		}
	}
	
	/**
	 * Turns the container 0 to 90 degrees around its centre; at 90 degrees it is edge-on, and
	 * DisplayNextView then swaps sides and runs the second half.
	 */
	private void applyRotation(boolean showMainView, float start, float end) {

		// Find the center of the container
        final float centerX = _container.getWidth() / 2.0f;
        final float centerY = _container.getHeight() / 2.0f;
        
        Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 0f, false);
        rotation.setDuration(500);
        // Keeps the end transform so the container stays edge-on until the swap starts the next
        // half.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(showMainView));

        _container.startAnimation(rotation);
		
	}

	private void buy(){
		
		// The prompt depends on which choices exist: sizes and colors, sizes only, or anything
		// else.
		if(_selectedSKU == null) {
			String message;
			if(_colorChoices && _sizeChoices){
				message = "Please select a size, color and quantity first.";
			} else if(_sizeChoices){
				message = "Please select a size and quantity first.";
			} else {
				message = "Please select an item and quantity first.";
			}
			
			ErrorDialogUtil eu = new ErrorDialogUtil(this);
			eu.show(message, null);
			return;
		}
		
		// The progress dialog is hidden in itemAddedToCart or APIError, whichever callback
		// arrives.
		_progress = new ProgressUtil(this, "Adding To Cart", "Please wait while we add this item to your cart");
		_progress.show();
		
		// The quantity is narrowed to int for the cart call; it is 1 or more only after the
		// spinner has reported a selection.
		AddToCart atc = new AddToCart(this, _selectedSKU, _product, (int) _selectedQuantity);
		atc.exec();
	}
	
	private void share(){
		ProductShare prodShare = new ProductShare(ProductShare.ProductShareType.Product, this);
		
		// Shares the main image URL and the HTML-decoded product name.
		prodShare.setProductDetails(this._imageURL, Html.fromHtml(_product.optString("name", "")).toString(), false);
		prodShare.share();
	}
	
	/**
	 * Builds criteria from the size, the color and every generic selection, then keeps the SKUs
	 * matching all of them; a generic selection with the key "size" or "color" overwrites the
	 * picker value.
	 */
	private void refilterPossibleSKUs(){
		HashMap<String, String> criteria = new HashMap<String, String>();
		
		if(null != _selectedSize) {
			criteria.put("size", _selectedSize.getDescription());
		}
		
		if(null != _selectedColor) {
			criteria.put("color", _selectedColor.getColor());
		}
		
		for (String element : this._selectedElements.keySet())
			criteria.put(element, this._selectedElements.get(element));
		
		this._possibleSKUs = this.filterSKUs(this._skus, criteria);
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList<JSONObject> filterSKUs(ArrayList<JSONObject> skusToFilter, HashMap<String, String> criteria) {
		ArrayList<JSONObject> possibleSKUs = (ArrayList<JSONObject>)skusToFilter.clone();
		
		// Iterates backwards so removing an entry does not shift entries not yet visited.
		for(int idx = possibleSKUs.size() - 1; idx >= 0; idx--){
			JSONObject obj = possibleSKUs.get(idx);
			for (String key : criteria.keySet())
				if (!obj.optString(key, "").equals(criteria.get(key))) {
					possibleSKUs.remove(idx);
					break;
				}
		}
		return possibleSKUs;
	}

	private void setQuantities() {
		
		// See what we can put on the quantity selector
		ArrayList<Long> quantities = new ArrayList<Long>();
		
		//If we only have one choice in the possible SKUS, then we know we have an exact quantity match
		if(_possibleSKUs != null && _possibleSKUs.size() == 1) {
			// Offers 1 up to the smaller of the SKU's qty and _maxPerCart: qty 4 with a cart limit
			// of 2 gives [1, 2], while qty 0 gives an empty list.
			long qty = _possibleSKUs.get(0).optLong("qty", 0);
			
			for(int idx = 1; idx <= qty && idx <= _maxPerCart; idx++){
				quantities.add((long) idx);
			}
			// A remembered quantity above the new SKU's stock is lowered to that stock.
			if(_selectedQuantity > qty){
				_selectedQuantity = qty;
				_quantitySpinner.setSelection((int) (_selectedQuantity - 1));
			}
		}
		
		// With more or fewer than one possible SKU the adapter is empty, leaving nothing to
		// select.
		ArrayAdapter<Long> adapter = new ArrayAdapter<Long>(this, android.R.layout.simple_spinner_item, quantities);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		_quantitySpinner.setAdapter(adapter);
		_quantitySpinner.setOnItemSelectedListener(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE_SIZE && resultCode == RESULT_OK){
			// The size picker returns a ProductDescriptor under "selectedDescriptor"; the color
			// picker returns a ProductColor under "selectedColor".
			_selectedSize = (ProductDescriptor) data.getParcelableExtra("selectedDescriptor");
			_productSizeSelectedTextView.setText(_selectedSize.getDescription());
			
		} else if(requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {
			_selectedColor = (ProductColor)data.getParcelableExtra("selectedColor");
			_productColorSelectedTextView.setText(_selectedColor.getColor());
			// A new color also switches the image set, since image sections are keyed by
			// configuration.
			updateImagesForConfiguration(_selectedColor.getColor());
			
		} else if(requestCode == REQUEST_CODE_SELECTOR) {
			
			if (resultCode == RESULT_OK) {
				String selector = data.getStringExtra("selector");
				ProductDescriptor value = (ProductDescriptor)data.getParcelableExtra("selectedDescriptor");
				// The new selection is built on _displayElements, so values of later selectors
				// cleared in onClick are dropped along with the old value of this one.
				_selectedElements = (HashMap<String, String>) this._displayElements.clone();
				_selectedElements.put(selector, value.getDescription());

				this.refilterPossibleSKUs();

				// Only the selector named by "imagearrayselector" changes which images are shown.
				if (selector.equals(this._product.optString("imagearrayselector"))) {
					this.updateImagesForConfiguration(value.getDescription());
				}
			}
			
			// Reveal the next hidden selector
			if (_selectedElements.values().size() > 0) {
				// Runs after a cancelled picker too, so a visible row count may grow as long as
				// some selection exists; _selectorViews is non-null here because only selector
				// rows start this request.
				for (View v : _selectorViews) {
					if (v.getVisibility() == View.GONE) {
						v.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
		
		// Every result, including cancellations and unrelated request codes, ends with a refilter,
		// and a SKU is selected only when exactly one remains.
		refilterPossibleSKUs();
		
		if(_possibleSKUs.size() == 1){
			_selectedSKU = _possibleSKUs.get(0);
		} else {
			_selectedSKU = null;
		}
		
		updateDetails();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,	long arg3) {
		if(parent == _quantitySpinner){
			// Spinner items start at 1, so position 0 means quantity 1.
			_selectedQuantity = position + 1;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}

	private void updateImagesForConfiguration(String configuration) {
		// Thumbnails come from "altviewimages"; large images come from "altviewlarge" in
		// experience mode and "altviewzoom" otherwise, and the first large image is loaded at
		// once.
		_thumbnailURLs = getURLs("altviewimages", configuration);
		_zoomURLs = getURLs(_experience ? "altviewlarge" : "altviewzoom", configuration);
		
		if(null != _zoomURLs && _zoomURLs.size() > 0) {
			loadProductImage(_zoomURLs.get(0));
		}

		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(null != _thumbnailURLs) {
					// Called on the UI thread, setItems' own runOnUiThread runs immediately, so
					// the adapter already holds the new URLs when getCount is read below.
					_thumbnailAdapter.setItems(_thumbnailURLs);
					if (_experience == false) {
						_thumbnailLayout.removeAllViews();
					
						for (int idx = 0; idx < _thumbnailAdapter.getCount(); idx++) {
							View thumb = _thumbnailAdapter.getView(idx, null, null);
							// Outside experience mode, at most five thumbnails are laid out
							// (getCount's limit), each 60 pixels wide with 10-pixel side margins,
							// and their taps go to onClick.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(60, ViewGroup.LayoutParams.FILL_PARENT);
							lp.leftMargin = 10;
							lp.rightMargin = 10;
							thumb.setLayoutParams(lp);
							thumb.setOnClickListener(LiveStreamProductDetailActivity.this);
							_thumbnailLayout.addView(thumb);
						}
					}
				}
			}
		});

		String imageRef = _product.optString("imageref", null);
		// The main image defaults to "imageref", but any configuration other than "DEFAULT" that
		// has alternate images uses its first alternate instead.
		_imageURL = null != imageRef ? "http://203.0.113.10" + imageRef : null;
		ArrayList<String> altImages = getURLs("altviewimages", configuration);		
		if(null != configuration && !"DEFAULT".equals(configuration) && null != altImages)
		{
			_imageURL = altImages.get(0);
		}
		if(null != _imageURL){
			// A cached bitmap is shown at once; otherwise imageDownloaded fills the view when the
			// URL matches _imageURL.
			Bitmap bmp = _imageDownloader.getImage(_imageURL, LiveStreamProductDetailActivity.this);
			if(null != bmp) {
				_imageDownloader.updateImage(_productImageView, bmp);
				this.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						_imageProgressBar.setVisibility(View.INVISIBLE);	
					}
				});
			}
		}
	}	
	
	private void resetImageZoom(){
		// Centring the pan at 0.5 and zooming to 1 shows the whole image fitted to the view.
		_zoomControl.getZoomState().setPanX(0.5f);
		_zoomControl.getZoomState().setPanY(0.5f);
		_zoomControl.getZoomState().setZoom(1f);
		_zoomControl.getZoomState().notifyObservers();
	}
	
	private void loadProductImage(String url) {
		// The spinner always starts and is stopped here for a cached bitmap, or by imageDownloaded
		// once the download completes.
		startProgress();
		// Evicts the previous large image from the downloader before switching, so only the
		// current one is held.
		_imageDownloader.removeImage(_currentImageURL);


		_currentImageURL = url;
		Bitmap bmp = _imageDownloader.getImage(_currentImageURL, LiveStreamProductDetailActivity.this);
		if(null != bmp) {
			stopProgress();
			_imageDownloader.updateImage(_zoomView, bmp, _largeImageProgress);
			resetImageZoom();
			System.gc();
		} 
	}
	
	@Override
	public void APIError(JsonRpcApi instance) {
		// Used for both the detail request and add-to-cart failures, so it clears whichever
		// progress dialog is showing.
		Log.d("ProductDetailActivity", instance.getErrorString());
		if(null != _progress) {
			_progress.hide();
			_progress = null;
		}
		
		ErrorDialogUtil eu = new ErrorDialogUtil(this);
		eu.show(instance.getErrorString(), null);
	}

	@Override
	public void itemAddedToCart(JSONObject cart) {
		if(null != _progress) {
			_progress.hide();
			_progress = null;
		}
		
		Intent intent = new Intent(this, CheckoutActivity.class);
		// The cart JSON is passed to checkout as a string extra.
		intent.putExtra("cart", cart.toString());
		intent.putExtra("standaloneActivity", true);
		startActivity(intent);
	}
	
	/**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
    	/**
    	 * true means the second half should reveal the details side; false reveals the image side.
    	 */
    	private final boolean mMainView;
    	private DisplayNextView(boolean mainView) {
            mMainView = mainView;
        }
    	
		@Override
		public void onAnimationStart(Animation animation) {}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap until after the animation callback has returned.
			_container.post(new SwapViews(mMainView));
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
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

        public void run() {
            // The centre is measured again at swap time rather than taken from applyRotation.
            final float centerX = _container.getWidth() / 2.0f;
            final float centerY = _container.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            if (mMainView) {
            	_productImagesLayout.setVisibility(View.GONE);
            	// The zoom buttons belong to the image side only, and in experience mode they stay
            	// hidden there as well.
            	_zoomWidget.setVisibility(View.INVISIBLE);
            	_productDetailsLayout.setVisibility(View.VISIBLE);
                _productDetailsLayout.requestFocus();
                
                // Both branches run the same -90 to 0 turn, so the newly visible side rotates in
                // from edge-on.
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            } else {
            	_productDetailsLayout.setVisibility(View.GONE);
            	_zoomWidget.setVisibility(_experience ? View.INVISIBLE : View.VISIBLE);
            	_productImagesLayout.setVisibility(View.VISIBLE);
                _productImagesLayout.requestFocus();

                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
            }

            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            _container.startAnimation(rotation);
        }
    }

	@Override
	public View makeView(){
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xff000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Grid position maps to the same index in _zoomURLs, like the linear thumbnails in
		// onClick.
		loadProductImage(_zoomURLs.get(position));
	}
	
	/**
	 * Feeds both the experience grid and the linear thumbnail strip; each item is a thumbnail URL
	 * whose bitmap is read from the shared image downloader.
	 */
	protected class ProductDetailThumbnailAdapter extends ArrayAdapter<String> {
		ArrayList<String> _items;
		/**
		 * Decoded once per adapter and shown for every thumbnail not yet downloaded.
		 */
		Bitmap _placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.rll_loader_product_sm_wide);
		
		public ProductDetailThumbnailAdapter() {
			super(LiveStreamProductDetailActivity.this, 0);
		}
		
		public void setItems(ArrayList<String> items) {
			// Kept in a field so the posted runnable refills the adapter from the latest list.
			_items = items;
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					clear();
					for (String item : ProductDetailThumbnailAdapter.this._items)
					{
						add(item);
					}
				}
			});
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView thumbnailImageView = (ImageView)convertView;
			
			if(null == convertView) {
				// Converts 75 by 56.25 dp, a 4:3 box, to pixels for the current screen density;
				// recycled views keep their size.
				final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.25f, getResources().getDisplayMetrics());
				final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, getResources().getDisplayMetrics());
			
				thumbnailImageView = new ImageView(LiveStreamProductDetailActivity.this);
				thumbnailImageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
				thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			final String imgURL = getItem(position);
			Bitmap bmp = _imageDownloader.getImage(imgURL, LiveStreamProductDetailActivity.this);
			
			// Show the placeholder until the thumbnail has been downloaded
			thumbnailImageView.setImageBitmap(bmp != null ? bmp : _placeholder);
			
			return thumbnailImageView;
		}

		@Override
		public int getCount() {
			int ret = super.getCount();
			// Outside experience mode only the first five thumbnails are counted, which caps the
			// linear strip.
			if (LiveStreamProductDetailActivity.this._experience == false)
				ret = Math.min(ret, 5);

			return ret;
		}
		
		
	}
}
