package com.lanvolix.ruelala;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row in the list of available credit cards attached to the RueLaLa account.
 * TODO: This is specific to credit card and should probably be 
 * named CreditCardListRow. In addition, selection processing 
 * shouldn't be done in the collection view adapter.
 */
public class PaymentListRow extends LinearLayout {
	TextView preferredText;
	TextView nameText;
	TextView numberText;
	TextView expirationText;
	TextView cardTypeText;
	
	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		// Child views exist only after inflation. A row built in code without inflating the layout
		// keeps these fields null.
		this.preferredText = (TextView)findViewById(R.id.payment_list_row_preferred_text);
		this.nameText = (TextView)findViewById(R.id.payment_list_row_name_text);
		this.numberText = (TextView)findViewById(R.id.payment_list_row_number_text);
		this.expirationText = (TextView)findViewById(R.id.payment_list_row_expiration_text);
		this.cardTypeText = (TextView)findViewById(R.id.payment_list_row_card_type);
	}

	/**
	 * Constructs programmatically with the supplied context.
	 * 
	 * @param context
	 */
	public PaymentListRow(Context context) {
		super(context);
	}

	/**
	 * Constructs from XML.
	 *  
	 * @param context
	 * @param attrs
	 */
	public PaymentListRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
