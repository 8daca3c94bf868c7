/*
 * Builds product rows for one order's history card. getView fills the name, image and divider for
 * a real item, while getEmptyView fills the same layout with fixed placeholder text and a failure
 * image. OrderHistoryListViewAdapter calls both directly and adds the returned views to its own
 * layout rather than attaching this adapter to a list.
 */
package com.lanvolix.ruelala.pages.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.ruelala.core.extensions.StringExtensionsKt;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.order.OrderItem;
import com.dortavan.common.lib.image.ImageViewExtensionsKt;

import java.util.List;

public class OrderProductListViewAdapter extends ArrayAdapter<OrderItem> {

    private int layoutId;

    public OrderProductListViewAdapter(Context context, int layoutId, List<OrderItem> products) {
        super(context, layoutId, products);

        this.layoutId = layoutId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItem order = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        TextView productName = convertView.findViewById(R.id.order_history_list_name);
        productName.setText(order.name);

        ImageView imageView = convertView.findViewById(R.id.order_history_list_image);

        // The image loads only for a non-empty URL that is not the literal text null, with
        // loader_product_list shown meanwhile.
        if (!TextUtils.isEmpty(order.imageHiRes) && !order.imageHiRes.equalsIgnoreCase("null")) {
            ImageViewExtensionsKt.loadImage(imageView, StringExtensionsKt.convertToImageUrl(order.imageHiRes), R.drawable.loader_product_list);
        }

        // A divider shows under every row but the last. With three items, positions 0 and 1 show
        // it and position 2 hides it.
        if (position < getCount() - 1) {
            convertView.findViewById(R.id.order_history_list_divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.order_history_list_divider).setVisibility(View.GONE);
        }

        return convertView;
    }

    public View getEmptyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        TextView productName = convertView.findViewById(R.id.order_history_list_name);
        productName.setText("See the details of your order");

        ImageView imageView = convertView.findViewById(R.id.order_history_list_image);
        imageView.setImageResource(R.drawable.order_product_list_failure);

        // The caller always passes position 0, so the divider shows only when the adapter holds
        // two or more items. That happens, for example, when the forced-empty flag replaces a real
        // list.
        if (position < getCount() - 1) {
            convertView.findViewById(R.id.order_history_list_divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.order_history_list_divider).setVisibility(View.GONE);
        }

        return convertView;
    }
}
