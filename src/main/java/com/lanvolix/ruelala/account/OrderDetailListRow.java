/*
 * Custom RelativeLayout used as the root of an order item row; it caches its three text views
 * after inflation, and the OrderDetailActivity adapter fills them through the setters.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;

public class OrderDetailListRow extends RelativeLayout {
    TextView _quantityText;
    TextView _costText;
    TextView _nameText;
    
    public OrderDetailListRow(Context context) 
    {
        super(context);
    }

    public OrderDetailListRow(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    public OrderDetailListRow(Context context, AttributeSet attrs , int styleRes) 
    {
        super(context, attrs, styleRes);
    }
        
    /**
     * Child lookups run once inflation has added the XML children; an instance built in code
     * without that layout keeps null fields, and the setters would then fail.
     */
    @Override
    protected void onFinishInflate() 
    {
        this._nameText = (TextView) this.findViewById(R.id.order_detail_list_name_text);
        this._quantityText = (TextView) this.findViewById(R.id.order_detail_list_quantity_text);
        this._costText = (TextView) this.findViewById(R.id.order_detail_list_cost_text);
    }

    /**
     * Each setter writes straight into the cached TextView.
     */
    public void setNameText( String name )
    {
        this._nameText.setText(name);
    }

    public void setQuantityText( String quantity )
    {
        this._quantityText.setText(quantity);
    }
    
    public void setCostText( String cost )
    {
        this._costText.setText(cost);
    }
}
