/*
 * Binds the order detail screen. Its ScrollView root holds text views for disclaimers and the
 * order date and number, a LinearLayout for shipments, and four included blocks bound through
 * their own binding classes. bind looks up each child in a fixed order. For the included blocks it
 * hands the found view to ViewOrderAddressBinding.bind (twice), ViewOrderPaymentBinding.bind or
 * ViewOrderSummaryBinding.bind, so the result holds those bindings as fields. A missing top-level
 * ID, or a missing view inside the two address blocks or the payment block, stops the whole bind
 * with a NullPointerException.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView borderfreeCheckoutDisclaimer;

  @NonNull
  public final CustomFontTextView eswCheckoutDisclaimer;

  /**
   * This is a nested binding rather than a view. Its getRoot is the included view found under
   * order_billing_address.
   */
  @NonNull
  public final ViewOrderAddressBinding orderBillingAddress;

  @NonNull
  public final CustomFontTextView orderDateBottom;

  /**
   * This is the same object as rootView, taken from the root itself rather than by lookup.
   */
  @NonNull
  public final ScrollView orderDetailView;

  @NonNull
  public final CustomFontTextView orderNumberBottom;

  /**
   * bind only finds this container and adds no children to it.
   */
  @NonNull
  public final LinearLayout orderShipmentList;

  @NonNull
  public final ViewOrderAddressBinding orderShippingAddress;

  @NonNull
  public final ViewOrderPaymentBinding viewOrderPayment;

  @NonNull
  public final ViewOrderSummaryBinding viewOrderSummaryLayout;

  private ViewOrderDetailBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontTextView borderfreeCheckoutDisclaimer,
      @NonNull CustomFontTextView eswCheckoutDisclaimer,
      @NonNull ViewOrderAddressBinding orderBillingAddress,
      @NonNull CustomFontTextView orderDateBottom, @NonNull ScrollView orderDetailView,
      @NonNull CustomFontTextView orderNumberBottom, @NonNull LinearLayout orderShipmentList,
      @NonNull ViewOrderAddressBinding orderShippingAddress,
      @NonNull ViewOrderPaymentBinding viewOrderPayment,
      @NonNull ViewOrderSummaryBinding viewOrderSummaryLayout) {
    this.rootView = rootView;
    this.borderfreeCheckoutDisclaimer = borderfreeCheckoutDisclaimer;
    this.eswCheckoutDisclaimer = eswCheckoutDisclaimer;
    this.orderBillingAddress = orderBillingAddress;
    this.orderDateBottom = orderDateBottom;
    this.orderDetailView = orderDetailView;
    this.orderNumberBottom = orderNumberBottom;
    this.orderShipmentList = orderShipmentList;
    this.orderShippingAddress = orderShippingAddress;
    this.viewOrderPayment = viewOrderPayment;
    this.viewOrderSummaryLayout = viewOrderSummaryLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ScrollView is inflated detached so bind receives it as its root. It is added to parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports the exact top-level view that was
    // absent.
    missingId: {
      id = R.id.borderfree_checkout_disclaimer;
      CustomFontTextView borderfreeCheckoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (borderfreeCheckoutDisclaimer == null) {
        break missingId;
      }

      id = R.id.esw_checkout_disclaimer;
      CustomFontTextView eswCheckoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (eswCheckoutDisclaimer == null) {
        break missingId;
      }

      id = R.id.order_billing_address;
      // The view is fetched as a plain View because the nested binding decides its type:
      // ViewOrderAddressBinding.bind casts it to FrameLayout.
      View orderBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderBillingAddress == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If a child inside the billing block is missing,
      // for example order_address_line_2, the nested bind throws with that ID and the later
      // top-level views are never checked.
      ViewOrderAddressBinding binding_orderBillingAddress = ViewOrderAddressBinding.bind(orderBillingAddress);

      id = R.id.order_date_bottom;
      CustomFontTextView orderDateBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderDateBottom == null) {
        break missingId;
      }

      // This is the root itself, so it cannot be missing. The cast fails only if the root is not a
      // ScrollView.
      ScrollView orderDetailView = (ScrollView) rootView;

      id = R.id.order_number_bottom;
      CustomFontTextView orderNumberBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberBottom == null) {
        break missingId;
      }

      id = R.id.order_shipment_list;
      LinearLayout orderShipmentList = ViewBindings.findChildViewById(rootView, id);
      if (orderShipmentList == null) {
        break missingId;
      }

      id = R.id.order_shipping_address;
      View orderShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderShippingAddress == null) {
        break missingId;
      }
      // This uses the same address layout as billing but builds a separate binding over a
      // different included view. The two do not share fields.
      ViewOrderAddressBinding binding_orderShippingAddress = ViewOrderAddressBinding.bind(orderShippingAddress);

      id = R.id.view_order_payment;
      View viewOrderPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderPayment == null) {
        break missingId;
      }
      // The included root carries the view_order_payment ID. ViewOrderPaymentBinding.bind
      // therefore sets its own viewOrderPayment field and its getRoot to this same view.
      ViewOrderPaymentBinding binding_viewOrderPayment = ViewOrderPaymentBinding.bind(viewOrderPayment);

      id = R.id.view_order_summary_layout;
      View viewOrderSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderSummaryLayout == null) {
        break missingId;
      }
      ViewOrderSummaryBinding binding_viewOrderSummaryLayout = ViewOrderSummaryBinding.bind(viewOrderSummaryLayout);

      // The arguments map to fields by position. borderfreeCheckoutDisclaimer,
      // eswCheckoutDisclaimer, orderDateBottom and orderNumberBottom share one type, so reordering
      // them would compile and bind the wrong views.
      return new ViewOrderDetailBinding((ScrollView) rootView, borderfreeCheckoutDisclaimer,
          eswCheckoutDisclaimer, binding_orderBillingAddress, orderDateBottom, orderDetailView,
          orderNumberBottom, orderShipmentList, binding_orderShippingAddress,
          binding_viewOrderPayment, binding_viewOrderSummaryLayout);
    }
    // This path is reached only for a top-level lookup. A failure inside an address or payment
    // block throws from that block's own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
