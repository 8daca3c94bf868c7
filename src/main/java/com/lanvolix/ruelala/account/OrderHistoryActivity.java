/*
 * Lists the user's past orders and opens OrderDetailActivity for the tapped one. Each onResume
 * shows a progress dialog and sends an OrderHistory request with this activity as listener.
 * orderHistoryReceived wraps the returned JSONArray in an adapter in which every order is itself a
 * JSONArray read by fixed positions. APIError shows the API's error string in a dialog. A tap
 * reads the order id from the adapter and starts the detail screen only when that id is nonzero.
 */
package com.lanvolix.ruelala.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.OrderHistory;
import com.lanvolix.ruelala.classes.ProgressUtil;

import org.json.JSONArray;

public class OrderHistoryActivity extends RLLBaseActivity 
								  implements OrderHistory.OrderHistoryListener,
								             AdapterView.OnItemClickListener
{
	private ListView _orderList;
	private OrderHistoryAdapter _orderListAdapter;
	private ProgressUtil _progressView;
	/**
	 * Holds the error text from APIError until the posted runnable shows it.
	 */
	private String _message;
	
	  /** Called when the activity is first created. */
    @Override
    protected void onCreate (Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState, R.layout.order_history_layout, "Order History", true);

        this._orderList = (ListView) this.findViewById(R.id.order_history_list);
        this._orderList.setOnItemClickListener(this);
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();
        // A new progress dialog is made on each resume, and each resume reloads the history.
        this._progressView = new ProgressUtil(this, "", this.getResources().getString(R.string.loading));
	    this._progressView.show();
	    OrderHistory orderHistory = new OrderHistory(this);
	    orderHistory.exec();
    }
		
	@Override
	public void orderHistoryReceived(final JSONArray orderHistory) 
	{
	    this._progressView.hide();
	    // onItemClick reads this field; the list has no rows before the adapter is set, so taps
	    // cannot arrive earlier.
	    this._orderListAdapter = new OrderHistoryAdapter(this, orderHistory);
	    
	    this.runOnUiThread(
	        new Runnable() 
	        {
	             public void run() 
	             {
	                 _orderList.setAdapter(_orderListAdapter);
	             }
	        }
	    );
	}
		
	   /**
     * Notify user if there was an error while retrieving order history.
     */
    @Override
    public void APIError(JsonRpcApi api) 
    {
        // Saved to a field so the runnable can read it on the UI thread.
        this._message = api.getErrorString();
        this._progressView.hide();
        this.runOnUiThread(
            new Runnable() 
            {
                 public void run() 
                 {
                     AlertDialog.Builder errorDialog = new AlertDialog.Builder(OrderHistoryActivity.this);
                     errorDialog.setTitle("");
                     errorDialog.setMessage( _message);
                     errorDialog.setNeutralButton( "Dismiss", new DialogInterface.OnClickListener() 
                     {
                         public void onClick(DialogInterface dialog, int whichButton) 
                         {
                             dialog.dismiss();
                         }
                     });
                     
                     errorDialog.create().show();
                 }
            }
        );
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        // optLong yields 0 when the id is missing or not numeric, and 0 is skipped so no detail
        // screen opens.
        long orderid = this._orderListAdapter.getOrderID(position);
        if (orderid != 0)
        {
            Intent orderDetailIntent = new Intent(this, OrderDetailActivity.class);
            orderDetailIntent.putExtra(OrderDetailActivity.ORDERID_EXTRA, orderid);
            this.startActivity(orderDetailIntent);
        }
    }

    /**
     * Passes resource 0 and no backing list to ArrayAdapter; getCount, getItem and getView are
     * overridden to read from _orders instead.
     */
    private class OrderHistoryAdapter extends ArrayAdapter<JSONArray>
    {
        /**
         * Column positions inside each order array: id at 0, date at 1, status at 2, cost at 3, so
         * an order like [12345, date, "Shipped", "$40.00"] fills all four fields.
         */
        private static final int DATE_INDEX = 1;
        private static final int COST_INDEX = 3;
        private static final int ID_INDEX = 0;
        private static final int STATUS_INDEX = 2;

        private JSONArray _orders;
        
        public OrderHistoryAdapter(Context activity, JSONArray orders) 
        {
            super(activity, 0);
            this._orders = orders;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            // The screen view is recorded each time a row is bound, not once per screen.
            RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("order_history");

            OrderListRow row = (OrderListRow) convertView;
            if (row == null) 
            {
                LayoutInflater inflater = (LayoutInflater) OrderHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = (OrderListRow) inflater.inflate(R.layout.order_list_row_layout, null);
            }

            JSONArray orderDetail = this.getItem(position);

            // optString turns numbers into text and gives "" for a missing position.
            row.setOrderIdText(orderDetail.optString(ID_INDEX, ""));
            row.setDateText(orderDetail.optString(DATE_INDEX, ""));
            row.setCostText(orderDetail.optString(COST_INDEX, ""));
            row.setStatusText(orderDetail.optString(STATUS_INDEX, ""));
            
            return row;
        }

        @Override
        public int getCount() 
        {
            // Row count follows the server array directly.
            return this._orders.length();
        }

        @Override
        public JSONArray getItem(int position) 
        {
            return this._orders.optJSONArray(position);
        }

        public long getOrderID( int position )
        {
            JSONArray orderDetail = this.getItem(position);
            return orderDetail.optLong(ID_INDEX);
        }
    }
}
