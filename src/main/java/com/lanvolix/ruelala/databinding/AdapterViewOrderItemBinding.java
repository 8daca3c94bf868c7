/*
 * Binds one order item row: a LinearLayout root with ten children, seven CustomFontTextView, two
 * LinearLayout and one ImageView, each held in a public final field. Both inflate overloads
 * inflate the layout and pass it to bind, which looks each child up by id in a fixed order and
 * constructs the binding only when all ten are present. The first absent id stops the search and
 * its resource name goes into a NullPointerException, so a layout that drops any one of these ids
 * fails at bind rather than later on field access.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once by the constructor and are never null after a successful
   * bind.
   */
  @NonNull
  public final CustomFontTextView orderItemListRowColor;

  @NonNull
  public final CustomFontTextView orderItemListRowDiscountAmount;

  @NonNull
  public final CustomFontTextView orderItemListRowQtyPrice;

  /**
   * Container found by its own id; bind checks that it exists but not what it contains.
   */
  @NonNull
  public final LinearLayout orderItemListRowQtyPriceDiscount;

  @NonNull
  public final CustomFontTextView orderItemListRowSize;

  @NonNull
  public final CustomFontTextView orderItemListRowSubtotal;

  @NonNull
  public final LinearLayout orderListItemSizeColor;

  @NonNull
  public final CustomFontTextView shipmentItemListRowFinalSale;

  @NonNull
  public final ImageView shipmentItemListRowImage;

  @NonNull
  public final CustomFontTextView shipmentItemListRowName;

  /**
   * Private and reached only from bind, which passes the children in the same order as the
   * lookups.
   */
  private AdapterViewOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView orderItemListRowColor,
      @NonNull CustomFontTextView orderItemListRowDiscountAmount,
      @NonNull CustomFontTextView orderItemListRowQtyPrice,
      @NonNull LinearLayout orderItemListRowQtyPriceDiscount,
      @NonNull CustomFontTextView orderItemListRowSize,
      @NonNull CustomFontTextView orderItemListRowSubtotal,
      @NonNull LinearLayout orderListItemSizeColor,
      @NonNull CustomFontTextView shipmentItemListRowFinalSale,
      @NonNull ImageView shipmentItemListRowImage,
      @NonNull CustomFontTextView shipmentItemListRowName) {
    this.rootView = rootView;
    this.orderItemListRowColor = orderItemListRowColor;
    this.orderItemListRowDiscountAmount = orderItemListRowDiscountAmount;
    this.orderItemListRowQtyPrice = orderItemListRowQtyPrice;
    this.orderItemListRowQtyPriceDiscount = orderItemListRowQtyPriceDiscount;
    this.orderItemListRowSize = orderItemListRowSize;
    this.orderItemListRowSubtotal = orderItemListRowSubtotal;
    this.orderListItemSizeColor = orderListItemSizeColor;
    this.shipmentItemListRowFinalSale = shipmentItemListRowFinalSale;
    this.shipmentItemListRowImage = shipmentItemListRowImage;
    this.shipmentItemListRowName = shipmentItemListRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the row before any parent does; with attachToParent true, a
    // non-null parent is needed for the addView below.
    View root = inflater.inflate(R.layout.adapter_view_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewOrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.order_item_list_row_color;
      // Lookups run in id order; each assignment casts the result to the field's class, so a wrong
      // view class under an id throws ClassCastException instead of breaking out.
      CustomFontTextView orderItemListRowColor = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowColor == null) {
        break missingId;
      }

      id = R.id.order_item_list_row_discount_amount;
      CustomFontTextView orderItemListRowDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowDiscountAmount == null) {
        break missingId;
      }

      id = R.id.order_item_list_row_qty_price;
      CustomFontTextView orderItemListRowQtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowQtyPrice == null) {
        break missingId;
      }

      id = R.id.order_item_list_row_qty_price_discount;
      // Typed LinearLayout, so this id must name a LinearLayout or a subclass of it in the layout.
      LinearLayout orderItemListRowQtyPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowQtyPriceDiscount == null) {
        break missingId;
      }

      id = R.id.order_item_list_row_size;
      CustomFontTextView orderItemListRowSize = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowSize == null) {
        break missingId;
      }

      id = R.id.order_item_list_row_subtotal;
      CustomFontTextView orderItemListRowSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (orderItemListRowSubtotal == null) {
        break missingId;
      }

      id = R.id.order_list_item_size_color;
      LinearLayout orderListItemSizeColor = ViewBindings.findChildViewById(rootView, id);
      if (orderListItemSizeColor == null) {
        break missingId;
      }

      id = R.id.shipment_item_list_row_final_sale;
      // From here the last three ids are checked; any of them missing still discards the seven
      // views already found.
      CustomFontTextView shipmentItemListRowFinalSale = ViewBindings.findChildViewById(rootView, id);
      if (shipmentItemListRowFinalSale == null) {
        break missingId;
      }

      id = R.id.shipment_item_list_row_image;
      ImageView shipmentItemListRowImage = ViewBindings.findChildViewById(rootView, id);
      if (shipmentItemListRowImage == null) {
        break missingId;
      }

      id = R.id.shipment_item_list_row_name;
      CustomFontTextView shipmentItemListRowName = ViewBindings.findChildViewById(rootView, id);
      if (shipmentItemListRowName == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new AdapterViewOrderItemBinding((LinearLayout) rootView, orderItemListRowColor,
          orderItemListRowDiscountAmount, orderItemListRowQtyPrice, orderItemListRowQtyPriceDiscount,
          orderItemListRowSize, orderItemListRowSubtotal, orderListItemSizeColor,
          shipmentItemListRowFinalSale, shipmentItemListRowImage, shipmentItemListRowName);
    }
    // Example: if only order_list_item_size_color is missing, six lookups succeed, the seventh
    // breaks with id set to R.id.order_list_item_size_color, and the last three never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
