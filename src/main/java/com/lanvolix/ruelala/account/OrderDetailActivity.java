/*
 * Shows one order's shipments and their items in an expandable list, with an order summary line
 * and total above it. onCreate reads the order id from the launching intent and binds the views.
 * Each onResume shows a progress dialog and sends an OrderDetail request with this activity as
 * listener. orderDetailReceived stores the date, total and "shipments" array, then
 * refreshOrderDetailUI builds a new adapter on the UI thread. The adapter treats each shipment
 * object as a group and its "items" array as the children, and the header's track button hands a
 * UPS tracking URL to an ACTION_VIEW intent.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.raizlabs.rzutils.RZStringUtils;
import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.OrderDetail;
import com.lanvolix.ruelala.classes.ProgressUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends RLLBaseActivity 
								 implements OrderDetail.OrderDetailListener
{
    /**
     * Intent extra key for the order id as a long; OrderHistoryActivity fills it, and a missing
     * extra reads as 0.
     */
    public static final String ORDERID_EXTRA = "OrderidExtraKey";
    
    /**
     * The single %s takes the tracking number as given, so tracking ID "ABC" yields a URL ending
     * in tracknum=ABC.
     */
    private static final String PACKAGE_TRACKING_URL_FORMAT_UPS = "http://wwwapps.ups.com/tracking/tracking.cgi?tracknum=%s";
    
    /**
     * Carriers that showTrackingInfo can open; the group header passes UPS for every tracked
     * shipment.
     */
    public enum DeliveryService
    {
        UPS,
    }
    
    /**
     * Created once in onCreate, shown on each resume and hidden by whichever callback answers the
     * request.
     */
    private ProgressUtil _progressView;
    private ExpandableListView _shipmentsListView;
    /**
     * Set from the response's "shipments" array; stays null until a response with that array
     * arrives, which getGroupCount turns into zero groups.
     */
    private JSONArray _shipments;
    private TextView _summaryText;
    private TextView _costText;
    /**
     * Order id from the intent, 0 when the extra was absent.
     */
    private long _orderid;
    /**
     * ISO 8601 date string from the response, or "" when "orderdate" is missing.
     */
    private String _orderDateString;
    /**
     * Order total shown exactly as the server sent it.
     */
    private String _totalCostString;
    
	@Override
	public void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState, R.layout.order_detail_layout, "Order Details", true);

		// Records a screen view named order_detail with the main activity's analytics session.
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("order_detail");
	        
        this._orderid = this.getIntent().getLongExtra(ORDERID_EXTRA, 0);
        // The same dialog is reused on every resume rather than built each time.
        this._progressView = new ProgressUtil(this, "", this.getResources().getString(R.string.loading));
        
        this._shipmentsListView = (ExpandableListView) this.findViewById(R.id.order_detail_items);
        this._summaryText = (TextView) this.findViewById(R.id.order_detail_summary_value);
        this._costText = (TextView) this.findViewById(R.id.order_detail_total_value);
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        
        // The request goes out on every resume, so coming back to this screen reloads the order.
        this._progressView.show();
        OrderDetail orderDetail = new OrderDetail(this._orderid, this);
        orderDetail.exec();
    }
    
    
    /**
     * Rebuilds the list from the current fields and posts the work through runOnUiThread, so it
     * works whichever thread the listener callback arrives on.
     */
    private void refreshOrderDetailUI()
    {
        this.runOnUiThread(
            new Runnable() 
            {
                 public void run() 
                 {
                     // A new adapter is built on each refresh; it keeps the same JSONArray
                     // reference as _shipments.
                     final OrderDetailAdapter shipmentsListAdapter = new OrderDetailAdapter(OrderDetailActivity.this, _shipments);
                     final ExpandableListView shipmentsListView = _shipmentsListView;
                     shipmentsListView.setAdapter(shipmentsListAdapter);

                     // Set group indicator and expand each group.
                     int numberOfShipments = shipmentsListAdapter.getGroupCount();
                     // Every shipment starts expanded so all items are visible; with zero
                     // shipments the loop never runs and the default group indicator stays in
                     // place.
                     for ( int i = 0; i < numberOfShipments; i ++ )
                     {
                        shipmentsListView.expandGroup(i);
                        // The empty drawable replaces the expand arrow; setting it once per group
                        // has the same effect as setting it once.
                        shipmentsListView.setGroupIndicator(getResources().getDrawable(R.drawable.empty));
                     }
                     
                     // Both formats use the device's default locale and time zone, so an order at
                     // 2:05 PM on March 7 shows as "3/7" and "2:05 PM".
                     SimpleDateFormat formatDay = new SimpleDateFormat("M/d");
                     SimpleDateFormat formatTime = new SimpleDateFormat("h:mm aaa");
                     
                     try 
                     {
                        // On a ParseException the summary keeps whatever text it had, but the
                        // total below is still set.
                        Date date = RZStringUtils.ISO8601toDate(_orderDateString);
                        // For order 12345 this reads "Order #12345 was placed on 3/7 at 2:05 PM".
                        _summaryText.setText(String.format("Order #%d was placed on %s at %s", _orderid, formatDay.format(date), formatTime.format(date)));
                    } 
                     catch (ParseException e) 
                    {
                         e.printStackTrace();
                     }
                    
                    _costText.setText(_totalCostString);
                 }
            }
        );
    }
    
    /**
     * Fields are filled before refreshOrderDetailUI reads them; a missing "orderdate" or
     * "ordertotal" becomes "".
     */
    @Override
    public void orderDetailReceived(JSONObject detail) 
    {
        this._progressView.hide();
        this._orderDateString = detail.optString("orderdate", "");        
        this._totalCostString = detail.optString("ordertotal", "");        
        try 
        {
            // getJSONArray throws when "shipments" is missing or not an array; then _shipments
            // keeps its earlier value (null on the first load) and the refresh still runs.
            this._shipments = detail.getJSONArray("shipments");
        } 
        catch (JSONException e) 
        {
            Log.d("OrderDetailActivity:OrderDetailReceived", "Failed to unpack shipments JSON (may be empty).");
        }
        
        this.refreshOrderDetailUI();
    }

    /**
     * Only the progress dialog is dismissed; no message is shown and the screen keeps its current
     * content.
     */
    @Override
    public void APIError(JsonRpcApi api) 
    {
        this._progressView.hide();
    }

    
    /**
     * Opens tracking for the given carrier; only UPS is handled, and any other value does nothing.
     */
    public void showTrackingInfo(DeliveryService deliveryServiceID, String trackingID)
    {
        if ( deliveryServiceID.equals(DeliveryService.UPS))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format(PACKAGE_TRACKING_URL_FORMAT_UPS, trackingID)));
            startActivity(intent);
        }
    }
    
    /**
     * Maps shipments to groups and each shipment's "items" array to that group's children.
     */
    private class OrderDetailAdapter extends BaseExpandableListAdapter
    {
        /**
         * Each instance captures one carrier and tracking number; getGroupView makes a new one on
         * every bind, so a recycled header never keeps an older number.
         */
        private class OnTrackButtonClickListener implements View.OnClickListener
        {
            String _trackingID;
            DeliveryService _deliveryService;
            
            OnTrackButtonClickListener(DeliveryService deliveryService, String trackingID)
            {
                this._trackingID = trackingID;
                this._deliveryService = deliveryService;
            }
            
            public void onClick(View v) 
            {
                OrderDetailActivity.this.showTrackingInfo(_deliveryService, _trackingID);
            }
        }
        
        private JSONArray _shipments;
        
        /**
         * Keeps the caller's array reference; later reads see the same object the activity holds.
         */
        public OrderDetailAdapter(Context activity, JSONArray shipments)
        {
            this._shipments = shipments;
        }

        /**
         * Returns null when the shipment has no "items" array or childPosition is past its end,
         * since both raise JSONException; getChildView blanks the row and getGroupView swaps in an
         * empty object in that case.
         */
        public JSONObject getChild(int groupPosition, int childPosition) 
        {
            JSONObject shipmentDetails = null;
            JSONObject shipment = this.getGroup(groupPosition);
            try
            {
                shipmentDetails = shipment.getJSONArray("items").getJSONObject(childPosition);
            }
            catch ( JSONException ex )
            {
                Log.d("OrderDetailAdapter", "Failed to unpack order item JSON");
                ex.printStackTrace();
            }
            return shipmentDetails;
        }

        public long getChildId(int groupPosition, int childPosition) 
        {
            // Item ID not required.
            return childPosition;
        }

        /**
         * A recycled convertView must be an OrderDetailListRow, which the inflated row layout's
         * root is expected to be.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
        {
            OrderDetailListRow row = (OrderDetailListRow) convertView;
            if (row == null) 
            {
                LayoutInflater inflater = (LayoutInflater) OrderDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = (OrderDetailListRow) inflater.inflate(R.layout.order_detail_list_row_layout, null);
            }

            JSONObject itemDetails = getChild(groupPosition, childPosition);
            if ( itemDetails != null )
            {
                row.setNameText(itemDetails.optString("name", ""));
                // Quantity is read as text, so qty 2 shows "Quantity: 2".
                row.setQuantityText(String.format("Quantity: %s", itemDetails.optString("qty", "")));
                // A missing "price" passes 0.0 to the label formatter.
                String priceText = DisplayUtils.priceLabel(itemDetails.optDouble("price", 0.0), 0.0);
                row.setCostText(String.format("Price Each: %s", priceText));
            }
            else
            {
                // Clearing all three fields keeps a recycled row from showing another item's text.
                row.setNameText("");
                row.setQuantityText("");
                row.setCostText("");
            }
            return row;
        }

        /**
         * Counts the shipment's "items"; a shipment without that array reports 0 children.
         */
        public int getChildrenCount(int groupPosition) 
        {
            int childCount = 0;
            try 
            {
                JSONObject shipmentDetails = getGroup(groupPosition);
                JSONArray shipments = shipmentDetails.getJSONArray("items");
                childCount = shipments.length();
                    
            } 
            catch (JSONException e) 
            {
                e.printStackTrace();
            }
            
            return childCount;
        }

        /**
         * Returns null when groupPosition is out of range or that entry is not a JSON object.
         */
        public JSONObject getGroup(int groupPosition) 
        {
            JSONObject shipment = null;
            try
            {
                shipment = this._shipments.getJSONObject(groupPosition);
            }
            catch ( JSONException ex )
            {
                Log.d("OrderDetailAdapter", "Failed to unpack shipment JSON");
                ex.printStackTrace();
            }
            return shipment;
        }

        public int getGroupCount() 
        {
            // Shipments may be missing from the order detail.
            if (this._shipments == null)
            {
                return 0;
            }
            return this._shipments.length();
        }

        public long getGroupId(int groupPosition) 
        {
            // group ID not needed.
            return groupPosition;
        }

        /**
         * Status and tracking come from the shipment's first item, not from the shipment object
         * itself; the shipment object is read only for "eta".
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertedView, ViewGroup parent) 
        {
            OrderDetailGroupHeader groupHeader = (OrderDetailGroupHeader) convertedView;

            if (groupHeader == null) 
            {
                LayoutInflater inflater = (LayoutInflater) OrderDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                groupHeader = (OrderDetailGroupHeader) inflater.inflate(R.layout.order_list_group_header_layout, null);
            }
            
            JSONObject shipmentDetails = getGroup(groupPosition);
            JSONObject orderItemDetails = getChild(groupPosition, 0);
            if (orderItemDetails == null)
            {
                // With an empty object, optString gives "" and optJSONArray gives null, so the
                // status is blank and the track button is hidden.
                orderItemDetails = new JSONObject();
            }

            groupHeader.setStatusText(orderItemDetails.optString("status", ""));
            // Positions are zero-based, so group 0 shows "Shipment 1".
            groupHeader.setGroupIndexText(String.format("Shipment %d", groupPosition + 1));

            JSONArray trackingDetails = orderItemDetails.optJSONArray("tracking");
            // Only the first tracking entry is used, and the button appears only when that entry
            // is a JSON object.
            if (trackingDetails != null && trackingDetails.optJSONObject(0) != null)
            {
                JSONObject trackingDetail = trackingDetails.optJSONObject(0);
                // A missing "trackingnumber" still shows the button, with "" as the tracking ID.
                final String trackingID = trackingDetail.optString("trackingnumber", "");
                groupHeader.getTrackButton().setVisibility(View.VISIBLE);
                groupHeader.getTrackButton().setOnClickListener(
                                new OnTrackButtonClickListener(DeliveryService.UPS, trackingID));
            }
            else
            {
                // Hiding the button and clearing its listener keep a recycled header from acting
                // on an earlier shipment's tracking number.
                groupHeader.getTrackButton().setVisibility(View.GONE);
                groupHeader.getTrackButton().setOnClickListener(null);
            }
            
            SimpleDateFormat formatDay = new SimpleDateFormat("M/d");
            // Cleared before parsing so a failed parse leaves the field empty instead of showing a
            // recycled header's earlier date.
            groupHeader.setArrivalText("");
            
            try 
            {
                // A missing or unparseable "eta" leaves the arrival text empty.
                Date date = RZStringUtils.ISO8601toDate(shipmentDetails.optString("eta", ""));
                // An eta of March 9 shows as "3/9".
                groupHeader.setArrivalText(formatDay.format(date));
            } 
            catch (ParseException e) 
            {
                e.printStackTrace();
            }
                
            return groupHeader;
        }

        /**
         * Ids are the positions themselves, as returned by getGroupId and getChildId.
         */
        public boolean hasStableIds() 
        {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) 
        {
            // nothing will ever be selectable.
            return false;
        }
        
    }
}
