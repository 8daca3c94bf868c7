/*
 * Backs a sticky-header order history list. Each Order gets a header with status, number and date,
 * and a body listing its products as rows built by an OrderProductListViewAdapter. An Order whose
 * id is -1 stands for the loading row, shown as a spinner under an empty Space header. Row kinds
 * are told apart by getItemViewType and by the view tag, which holds a ListViewHolder for orders
 * and the Integer 1 for the spinner.
 */
package com.lanvolix.ruelala.pages.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Space;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.order.Order;
import com.lanvolix.ruelala.data.util.DateHelperKt;
import com.lanvolix.ruelala.databinding.AdapterViewOrderHistoryBinding;
import com.lanvolix.ruelala.databinding.AdapterViewOrderHistoryHeaderBinding;
import com.dortavan.common.base.BaseApplication;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OrderHistoryListViewAdapter extends ArrayAdapter<Order> implements StickyListHeadersAdapter {

    /**
     * Layout inflated for order rows only. The spinner always uses its own layout.
     */
    private int layoutId;

    /**
     * The two row kinds. getViewTypeCount returns 2 to match, so the list recycles each kind
     * separately.
     */
    static final int TYPE_ORDER = 0;
    static final int TYPE_LOADING = 1;

    public OrderHistoryListViewAdapter(Context context, int layoutId, List<Order> orders) {
        super(context, layoutId, orders);

        this.layoutId = layoutId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Order order = getItem(position);

        // Null items and the loading row get a Space with no content, so no header is drawn for
        // them.
        if (order == null || (getItemViewType(position) == TYPE_LOADING)) {
            return new Space(getContext());
        } else {
            HeaderViewHolder headerViewHolder;

            // A recycled header is reused only if its tag is a HeaderViewHolder. Anything else is
            // replaced by a fresh inflation.
            if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_view_order_history_header, parent, false);
                headerViewHolder = new HeaderViewHolder(convertView, position);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }

            headerViewHolder.orderHistoryHeaderBinding.orderHistoryStatusText.setText(order.status);
            headerViewHolder.orderHistoryHeaderBinding.orderHistoryNumberText.setText(getContext().getString(R.string.order_number_input, order.id));
            headerViewHolder.orderHistoryHeaderBinding.orderHistoryDateText.setText(DateHelperKt.toDate(order.orderDate, DateHelperKt.getETA_DATE_FORMAT()));
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        Order order = getItem(position);
        // The id -1 marks the loading placeholder. Every other id, including 0, is treated as a
        // real order.
        if (order.id != -1) {
            return TYPE_ORDER;
        } else {
            return TYPE_LOADING;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Returning the order id gives each distinct order its own header section.
        return getItem(position).id;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // get the data item for this position
        Order order = getItem(position);
        int viewType = getItemViewType(position);

        if (viewType == TYPE_ORDER) {
            ListViewHolder viewHolder;
            // A new row is inflated when there is no view to reuse, or when the old holder's type
            // says it was a spinner.
            if (convertView == null || ((ListViewHolder) convertView.getTag()).type == TYPE_LOADING) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
                viewHolder = new ListViewHolder(convertView, position, TYPE_ORDER);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ListViewHolder) convertView.getTag();
            }

            // The nested product list is cleared and rebuilt on every bind, because a recycled row
            // still holds the previous order's product views.
            viewHolder.orderHistoryBinding.orderHistoryProductList.removeAllViews();
            viewHolder.orderHistoryBinding.orderHistoryProductList.setVisibility(View.VISIBLE);

            OrderProductListViewAdapter adapter = new OrderProductListViewAdapter(getContext(), R.layout.adapter_view_order_history_list, order.items);
            // The application's forced-empty flag overrides the item list and shows the single
            // placeholder row from getEmptyView.
            if (BaseApplication.Companion.getInstance().isForceHistoryEmpty()) {
                View view = adapter.getEmptyView(0, null, viewHolder.orderHistoryBinding.orderHistoryProductList);
                viewHolder.orderHistoryBinding.orderHistoryProductList.addView(view);
            } else {
                if (order.items == null || order.items.size() == 0) {
                    View view = adapter.getEmptyView(0, null, viewHolder.orderHistoryBinding.orderHistoryProductList);
                    viewHolder.orderHistoryBinding.orderHistoryProductList.addView(view);
                } else {
                    viewHolder.orderHistoryBinding.orderHistoryProductList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < order.items.size(); i++) {
                        // Items with an empty name are skipped and add no child view.
                        if (!TextUtils.isEmpty(order.items.get(i).name)) {
                            View view = adapter.getView(i, null, viewHolder.orderHistoryBinding.orderHistoryProductList);
                            viewHolder.orderHistoryBinding.orderHistoryProductList.addView(view);
                        }
                    }

                    viewHolder.orderHistoryBinding.orderHistoryProductList.requestLayout();
                    // If nothing was added, the list is hidden. For example, three items that all
                    // lack names give zero children and GONE.
                    viewHolder.orderHistoryBinding.orderHistoryProductList.setVisibility(viewHolder.orderHistoryBinding.orderHistoryProductList.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else { //TYPE_LOADING
            // Spinner rows are tagged with the Integer 1. A reused view whose tag equals
            // TYPE_ORDER is replaced with a fresh spinner.
            if (convertView == null || (Integer) convertView.getTag() == TYPE_ORDER) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_order_history_spinner, parent, false);
                convertView.setTag(1);
            }
        }
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Caches the header binding in the view's tag, so reused header views skip the bind call.
     */
    class HeaderViewHolder {
        int position;
        private final AdapterViewOrderHistoryHeaderBinding orderHistoryHeaderBinding;

        public HeaderViewHolder(View view, int position) {
            this.position = position;
            orderHistoryHeaderBinding = AdapterViewOrderHistoryHeaderBinding.bind(view);
        }
    }

    /**
     * type records which kind of row the view was inflated as, so getView can tell whether a
     * recycled view fits.
     */
    class ListViewHolder {
        int position;
        int type;
        private final AdapterViewOrderHistoryBinding orderHistoryBinding;

        public ListViewHolder(View view, int position, int type) {
            this.position = position;
            this.type = type;
            orderHistoryBinding = AdapterViewOrderHistoryBinding.bind(view);
        }
    }
}
