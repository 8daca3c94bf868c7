/*
 * Renders one ProductDescriptor as a list row with a description and a price. setDescriptor fills
 * both texts, and it greys out and disables unavailable descriptors. setShouldShowPrice then shows
 * or hides the price. Both methods fetch the child views lazily through findViews.
 */
package com.lanvolix.ruelala.boutiques;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.classes.ProductDescriptor;

public class DescriptorSelectorRow extends RelativeLayout
{
	ProductDescriptor _descriptor;
	
	TextView _descriptionText;
	TextView _priceText;
	boolean _shouldShowPrice;
	
	public DescriptorSelectorRow(Context context) 
	{ 
		super(context); 
	}
	
	public DescriptorSelectorRow(Context context, AttributeSet attrs)
	{ 
		super(context, attrs); 
	}
	
	public DescriptorSelectorRow(Context context, AttributeSet attrs, int defStyle) 
	{ 
		super(context, attrs, defStyle); 
	}
	
	// ----------------------------------------------------
	public void setShouldShowPrice(boolean showPrice)
	{
		findViews();
		_shouldShowPrice = showPrice;
		// INVISIBLE rather than GONE keeps the price's space, so the row layout does not shift.
		// The null check lets this run even when the layout has no price view.
		if( _priceText != null ) _priceText.setVisibility(showPrice?VISIBLE:INVISIBLE);
	}
	
	
	// ----------------------------------------------------
	private void findViews()
	{
		// Both children are looked up together the first time, keyed on the description view, and
		// cached for later calls.
		if( _descriptionText == null ) {
			_descriptionText = (TextView)findViewById(R.id.descriptor_selector_list_row_description);
			_priceText = (TextView)findViewById(R.id.descriptor_selector_list_row_price);
		}
		
	}
	
	// ----------------------------------------------------
	public void setDescriptor(ProductDescriptor size)
	{
		_descriptor = size;
		
		findViews();
		
		_priceText.setText(DisplayUtils.priceLabel(size.getPrice(),0.0));
		_descriptionText.setText(_descriptor.getDescription());
		
		if(_descriptor.isAvailable() )
		{
			_descriptionText.setTextColor(Color.rgb(255, 255, 255) );
		}
		else
		{
			_descriptionText.setTextColor(Color.rgb(128, 128, 128) );
		}
		
		setEnabled(_descriptor.isAvailable());
	}
}
