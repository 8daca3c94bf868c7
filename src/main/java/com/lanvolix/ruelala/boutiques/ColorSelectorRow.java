/*
 * Binds one ProductColor to a list row. It shows the color name, and greys out and disables the
 * row when the color is not available.
 */
package com.lanvolix.ruelala.boutiques;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.classes.ProductColor;

public class ColorSelectorRow extends RelativeLayout
{
	ProductColor _color;
	TextView _colorText;
	
	public ColorSelectorRow(Context context ) 
	{ 
		super(context); 
	}
	
	public ColorSelectorRow(Context context, AttributeSet attrs)
	{ 
		super(context, attrs); 
	}
	
	public ColorSelectorRow(Context context, AttributeSet attrs, int defStyle) 
	{ 
		super(context, attrs, defStyle); 
	}
	
	// ----------------------------------------------------
	private void findViews()
	{
		// The text view is looked up once and then reused, so setColor only works once the row's
		// child views exist.
		if( _colorText == null ) {
			_colorText = (TextView)findViewById(R.id.color_selector_list_row_color);
		}
	}
	
	public void setColor(ProductColor color)
	{
		_color = color;
		
		findViews();

		_colorText.setText(_color.getColor());

		// Available colors get white text and unavailable ones grey, matching the enabled state
		// set at the end.
		if(_color.isAvailable() )
		{
			_colorText.setTextColor(Color.rgb(255, 255, 255) );
		}
		else
		{
			_colorText.setTextColor(Color.rgb(128, 128, 128) );
		}
		
		setEnabled(_color.isAvailable());
	}
	
}
