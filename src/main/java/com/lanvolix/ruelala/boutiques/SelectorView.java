package com.lanvolix.ruelala.boutiques;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the product page's choices: the choice's label (Size, Width...) and the value chosen,
 * blank until one is.
 */
public class SelectorView extends LinearLayout {

	private final TextView _label;
	private final TextView _value;

	public SelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setClickable(true);
		_label = new TextView(context);
		_value = new TextView(context);
		addView(_label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(_value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public void setLabelText(String text) {
		_label.setText(text);
	}

	public void setValueText(String text) {
		_value.setText(text);
	}
}
