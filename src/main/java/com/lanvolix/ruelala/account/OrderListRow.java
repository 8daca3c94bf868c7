/*
 * Custom LinearLayout used as the root of an order history row; it caches its four text views
 * after inflation, and OrderHistoryAdapter fills them through the setters.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;

public class OrderListRow extends LinearLayout {
    TextView _dateText;
    TextView _orderidText;
    TextView _costText;
    TextView _statusText;
    
    public OrderListRow(Context context) 
    {
        super(context);
    }

    public OrderListRow(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
        
    /**
     * Lookups run once the XML children exist; without the row layout these fields stay null and
     * every setter below would fail.
     */
    @Override
    protected void onFinishInflate() 
    {
        this._dateText = (TextView) this.findViewById(R.id.order_list_date_text);
        this._orderidText = (TextView) this.findViewById(R.id.order_list_id_text);
        this._costText = (TextView) this.findViewById(R.id.order_list_cost_text);
        this._statusText = (TextView) this.findViewById(R.id.order_list_status_text);
    }

    public void setDateText( String date )
    {
        this._dateText.setText(date);
    }

    /**
     * Receives the id as text, as the adapter reads it with optString.
     */
    public void setOrderIdText( String orderid )
    {
        this._orderidText.setText(orderid);
    }
    
    public void setCostText( String cost )
    {
        this._costText.setText(cost);
    }
    
    public void setStatusText( String status )
    {
        this._statusText.setText(status);
    }
}
