/*
 * Shows one cart item as a table row built from a product JSON. setProduct binds the child views
 * on its first call, then fills name, quantity at unit price, line total and optional color and
 * size. It then asks the shared downloader for the thumbnail and shows a placeholder when none is
 * returned yet. imageDownloaded swaps in the image only when the URL still matches, and the remove
 * control reports clicks to the OnRemoveClickListener. setDownloader must be called before
 * setProduct, because setProduct uses the downloader directly.
 */
package com.lanvolix.ruelala.checkout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;

import org.json.JSONObject;

public class CheckoutItemListRow extends TableRow 
	implements 
		ImageDownloader.ImageDownloaderListener,
		View.OnClickListener
{

	/**
	 * Lets the row report a remove click without knowing how removal is confirmed or performed.
	 */
	public interface OnRemoveClickListener {
		public void onRemoveClick(CheckoutItemListRow row);
	}
	
 	OnRemoveClickListener _onRemoveClickListener;
	Activity _activity;
	UpdateImageDownloader _downloader;
	ImageView _imageView;
	TextView _productName;
	TextView _size;
	TextView _color;
	TextView _qtyPrice;
	TextView _subtotal;
	TextView _remove;
	View _bottomLine;
	
	String _imageURL;
	private JSONObject _product;
	
	public CheckoutItemListRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckoutItemListRow(Context context) {
		super(context);
	}

	public void setOnRemoveClickListener(OnRemoveClickListener listener) {
		_onRemoveClickListener = listener;
	}
	
	public void setDownloader(UpdateImageDownloader downloader) {
		_downloader = downloader;
	}
	
	public void setActivity(Activity activity) {
		_activity = activity;
	}

	public void setProduct(JSONObject product) {
		_product = product;

		// Views are looked up only once, so calling setProduct again on the same row just refills
		// them.
		if (_imageView == null) {	
			_imageView = (ImageView) findViewById(R.id.checkout_item_list_row_image_view);
			_productName = (TextView) findViewById(R.id.checkout_item_list_row_name);
			_size = (TextView) findViewById(R.id.checkout_item_list_row_size);
			_color = (TextView) findViewById(R.id.checkout_item_list_row_size);
			_qtyPrice = (TextView) findViewById(R.id.checkout_item_list_row_qty_price);
			_subtotal = (TextView) findViewById(R.id.checkout_item_list_row_subtotal);
			_remove = (TextView) findViewById(R.id.checkout_item_list_row_remove_button);
		
			_bottomLine = findViewById(R.id.checkout_item_list_row_bottom_line);
		}
		
		_productName.setText(Html.fromHtml(_product.optString("name", "")) );
		// Shows the quantity then the unit price, e.g. a quantity of 2 gives "2 @ " followed by
		// the price label; a missing price counts as 0.
		_qtyPrice.setText(String.format("%s @ %s", 
				_product.optString("qty"), 
				DisplayUtils.priceLabel(_product.optDouble("itemprice", 0), 0)
		) );
		_subtotal.setText(DisplayUtils.priceLabel(_product.optDouble("extprice"), 0) );
		
		JSONObject jsVals = _product.optJSONObject("attributes");
		String color = null, size = null;
		if(jsVals != null) {
			color = jsVals.optString("color");
			size = jsVals.optString("size");
		}
		// Empty or missing attributes leave the views at their layout defaults.
		if(color != null && !"".equals(color)) {
			_color.setText (String.format("Color: %s", color) );
			_color.setVisibility(View.VISIBLE);
		}
		if(size != null && !"".equals(size)) {
			_size.setText (String.format("Size: %s", size) );
			_color.setVisibility(View.VISIBLE);
		}
		
		_remove.setOnClickListener(this);
		
		// The built URL is also the key that imageDownloaded compares against.
		_imageURL = "http://203.0.113.40" + _product.optString("imageref", "");
		Bitmap bmp = _downloader.getImage(_imageURL, this);
		
		// A null bitmap shows the placeholder; the row was passed as listener so a later download
		// can reach imageDownloaded.
		if(bmp == null )
			_imageView.setImageResource(R.drawable.rll_loader_product_sm);
		else
			_imageView.setImageBitmap(bmp);
	}

	/**
	 * May be called before setProduct has bound the views, so it looks up the line itself.
	 */
	public void setBottomLineVisible(boolean visible) {
		if(_bottomLine == null)
			_bottomLine = findViewById(R.id.checkout_item_list_row_bottom_line);
		_bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public String getProductName() {
		// Strips HTML so the dialog gets plain text; returns null before any product is set.
		return _product != null ? Html.fromHtml(_product.optString("name", "")).toString() : null;
	}
	
	public JSONObject getProduct() { return _product; }
	
	//ImageDownloaderListener
	public void imageDownloaded(ImageDownloader downloaded, String url, Bitmap bmp) {
		// Ignores downloads for any other URL, such as one for a product this row showed earlier.
		if(_imageURL.equals(url)) {
			_downloader.updateImage(_imageView, bmp);
		}
	}

	
	
	/**
	 * Clicks are ignored when no listener has been set.
	 */
	public void onClick(View v) {
		if(v == _remove && _onRemoveClickListener != null) {
			_onRemoveClickListener.onRemoveClick(this);
		}
	}

}
