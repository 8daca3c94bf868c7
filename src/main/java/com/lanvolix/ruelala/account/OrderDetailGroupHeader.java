/*
 * Custom RelativeLayout used as the root of the shipment header layout; it caches its child views
 * once inflation finishes, and the OrderDetailActivity adapter fills them through its setters and
 * toggles the track button it exposes.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;

public class OrderDetailGroupHeader extends RelativeLayout {
    TextView _groupIndexText;
    TextView _statusText;
    TextView _arrivalText;
    Button _trackButton;
    
    public OrderDetailGroupHeader ( Context context )
    {
        super(context);
    }
    
    public OrderDetailGroupHeader(Context context, AttributeSet attrs ) 
    {
        super(context, attrs);
    }
        
    /**
     * Runs after the XML children are added, so the lookups succeed only when this view is
     * inflated from a layout that has these ids; until then the setters would hit null fields.
     */
    @Override
    protected void onFinishInflate() 
    {
        this._groupIndexText = (TextView) this.findViewById(R.id.order_detail_group_index_value);
        this._statusText = (TextView) this.findViewById( R.id.order_detail_status_value );
        this._arrivalText = (TextView) this.findViewById( R.id.order_detail_arrival_date_value );
        this._trackButton = (Button) this.findViewById(R.id.order_detail_track_button);
    }

    public void setGroupIndexText( String indexText )
    {
        this._groupIndexText.setText(indexText);
    }
    
    public void setStatusText( String status )
    {
        this._statusText.setText(status);
    }
    
    public void setArrivalText( String dateString )
    {
        this._arrivalText.setText(dateString);
    }
   
    /**
     * Exposed so the adapter can show or hide the button and swap its click listener on every
     * bind.
     */
    public Button getTrackButton()
    {
        return this._trackButton;
    }
}
