/*
 * Binds order-detail shipment items to list rows. getView inflates or reuses a row, binds it,
 * loads or clears the item image and sets the name, then fills size, color and price lines through
 * two helpers. The helpers write through the orderItemBinding field, which getView points at the
 * row being bound. They are therefore valid only after that assignment within the same call.
 */
package com.lanvolix.ruelala.pages.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornelio.ruelala.core.extensions.StringExtensionsKt;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.cart.CartItemAttribute;
import com.lanvolix.ruelala.data.model.order.OrderDetailShipmentItem;
import com.lanvolix.ruelala.databinding.AdapterViewOrderItemBinding;
import com.dortavan.common.lib.image.ImageViewExtensionsKt;

import java.util.List;
import java.util.Locale;

class OrderDetailShipmentItemAdapter extends ArrayAdapter<OrderDetailShipmentItem> {

    /**
     * Replaced on every getView call. It holds the binding of the most recently bound row.
     */
    private AdapterViewOrderItemBinding orderItemBinding;

    public OrderDetailShipmentItemAdapter(Context context, List<OrderDetailShipmentItem> orderItemArray) {
        super(context, R.layout.adapter_view_order_item, orderItemArray);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailShipmentItem orderItem = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_view_order_item, parent, false);
        }

        // Binding is redone on every call, recycled rows included, so the field always refers to
        // the current convertView.
        orderItemBinding = AdapterViewOrderItemBinding.bind(convertView);

        ImageView imageView = orderItemBinding.shipmentItemListRowImage;
        // An empty URL, or the literal text null in any letter case, counts as no image.
        if (!TextUtils.isEmpty(orderItem.images.checkoutMobileHighRes) && !orderItem.images.checkoutMobileHighRes.equalsIgnoreCase("null")) {
            ImageViewExtensionsKt.loadImage(imageView, StringExtensionsKt.convertToImageUrl(orderItem.images.checkoutMobileHighRes), R.drawable.loader_product_list);
        } else {
            // Clearing the Glide request on this recycled view stops a load started for a previous
            // item from landing after the image is blanked.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
        }

        orderItemBinding.shipmentItemListRowName.setText(orderItem.getName());

        // Null or empty attributes hide the whole size and color area, so the helper runs only
        // when at least one attribute exists.
        if (orderItem.attributes == null || orderItem.attributes.size() == 0) {
            orderItemBinding.orderListItemSizeColor.setVisibility(View.GONE);
        } else {
            orderItemBinding.orderListItemSizeColor.setVisibility(View.VISIBLE);
            setSizeAndColorViews(orderItem);
        }

        setPriceAndDiscountViews(orderItem);
        return convertView;
    }

    private void setSizeAndColorViews(OrderDetailShipmentItem orderItem) {
        boolean hasSize = false;
        boolean hasColor = false;
        String colorAttribute = "";
        String sizeAttribute = "";

        // Each attribute becomes "name : display value". If several are size or color, the last of
        // each kind wins, and attributes of neither kind are ignored.
        for (CartItemAttribute attribute : orderItem.attributes) {
            String attr = attribute.getName() + " : " + attribute.getDisplayValue();
            if (attribute.isSizeAttribute()) {
                hasSize = true;
                sizeAttribute = attr;
            } else if (attribute.isColorAttribute()) {
                hasColor = true;
                colorAttribute = attr;
            }
        }

        // A kind that is absent hides its view, so a recycled row does not keep stale text.
        if (hasSize) {
            orderItemBinding.orderItemListRowSize.setVisibility(View.VISIBLE);
            orderItemBinding.orderItemListRowSize.setText(sizeAttribute);
        } else {
            orderItemBinding.orderItemListRowSize.setVisibility(View.GONE);
        }
        if (hasColor) {
            orderItemBinding.orderItemListRowColor.setVisibility(View.VISIBLE);
            orderItemBinding.orderItemListRowColor.setText(colorAttribute);
        } else {
            orderItemBinding.orderItemListRowColor.setVisibility(View.GONE);
        }
    }

    private void setPriceAndDiscountViews(OrderDetailShipmentItem orderItem) {
        String quantityString = "";
        String discountString = "";
        String subtotal = orderItem.total.localizedString();

        boolean showDiscount = false;
        boolean showQuantity = false;

        // With zero discount and quantity 1, only the subtotal shows. With zero discount and
        // quantity 3, "3 @ unit price" is added. A positive discount of 5.00 shows the quantity at
        // the original price plus "- 5.00". A non-zero discount that is not positive leaves both
        // lines hidden.
        if (orderItem.discount.isZero()) {
            if (orderItem.quantity == 1 || orderItem.quantity <= 1) {
                // do nothing
            } else {
                quantityString = String.format(Locale.US, "%d @ %s", orderItem.quantity, orderItem.unitPrice.localizedString());
                showQuantity = true;
            }
        } else {
            if (orderItem.discount.isPositiveAmount()) {
                quantityString = String.format(Locale.US, "%d @ %s", orderItem.quantity, orderItem.originalPrice.localizedString());
                discountString = String.format(Locale.US, "- %s", orderItem.discount.localizedString());
                showQuantity = true;
                showDiscount = true;
            }
        }

        // Visibility and text are set on every bind, empty strings included, so a reused row is
        // fully reset.
        orderItemBinding.orderItemListRowDiscountAmount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
        orderItemBinding.orderItemListRowDiscountAmount.setText(discountString);
        orderItemBinding.orderItemListRowSubtotal.setText(subtotal);
        orderItemBinding.orderItemListRowQtyPrice.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
        orderItemBinding.orderItemListRowQtyPrice.setText(quantityString);
    }

}
