/*
 * A RelativeLayout toolbar whose two child buttons contact customer service. The call button
 * starts ACTION_CALL with a tel: URI, and the email button starts ACTION_VIEW with a mailto: URI.
 * Both the number and the address come from string resources.
 */
package com.lanvolix.ruelala;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ConciergeToolbar
extends RelativeLayout
implements View.OnClickListener {			

	private Button _callButton;
	private Button _emailButton;
	
	public ConciergeToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ConciergeToolbar(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public ConciergeToolbar(Context context){
		super(context);
	}
	
	@Override
	protected void onFinishInflate(){
		
		// The buttons are looked up in onFinishInflate because children exist only after
		// inflation. The inflated layout must contain both ids, or setOnClickListener throws.
		_callButton = (Button)this.findViewById(R.id.concierge_call_btn);
		_emailButton = (Button)this.findViewById(R.id.concierge_email_btn);		
		
		_callButton.setOnClickListener(this);
		_emailButton.setOnClickListener(this);
	}

	public void onClick(View view) {
		
		if(view == _callButton){
			// ACTION_CALL dials at once rather than opening the dialer, which requires the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(String.format("tel:%s", this.getResources().getString(R.string.customer_service_telephone))));
			getContext().startActivity(intent);
		}else if (view == _emailButton){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(String.format("mailto:%s", this.getResources().getString(R.string.customer_service_email))));
			getContext().startActivity(intent);
		}
	}
}
