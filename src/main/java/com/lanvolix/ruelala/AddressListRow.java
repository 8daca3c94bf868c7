/*
 * Is a row view for an address list. Once it is inflated from layout XML, it looks up its six text
 * views and keeps them in package-level fields so that callers can set the text directly.
 */
package com.lanvolix.ruelala;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AddressListRow extends LinearLayout {
		
	TextView preferredText;
	TextView fullnameText;
	TextView addressline1Text;
	TextView addressline2Text;
	TextView cityStateZipText;
	TextView phoneText;

	
	public AddressListRow(Context context) {
		super(context);
	}
	
     /**
      * Layout inflation calls this two-argument constructor.
      */
     public AddressListRow(Context context, AttributeSet att) {
		 super(context, att);
     }
     
     @Override
     protected void onFinishInflate(){
    	preferredText = (TextView)findViewById(R.id.address_list_row_preferred_text);
		fullnameText = (TextView)findViewById(R.id.address_list_row_fullname_text);
		addressline1Text = (TextView)findViewById(R.id.address_list_row_addressline1_text);
		addressline2Text = (TextView)findViewById(R.id.address_list_row_addressline2_text);
		cityStateZipText = (TextView)findViewById(R.id.address_list_row_city_state_zip_text);
		phoneText = (TextView)findViewById(R.id.address_list_row_phone_text);
     }
}
