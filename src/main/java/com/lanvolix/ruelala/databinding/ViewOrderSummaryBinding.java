/*
 * Wraps the order-summary layout's view tree. inflate builds the tree from
 * R.layout.view_order_summary, bind looks up each required child by id, and the private
 * constructor stores the results in final fields that callers read directly. Both inflate
 * overloads lead into bind, so a binding exists only once every listed id has been found under a
 * LinearLayout root. Lookups run in a fixed order and stop at the first missing id, which is
 * reported by name in a NullPointerException.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public final child is assigned once in the constructor and holds the view that bind found
   * for the matching R.id, here R.id.checkout_colorado_tax_text.
   */
  @NonNull
  public final CustomFontTextView checkoutColoradoTaxText;

  @NonNull
  public final CustomFontTextView orderCreditLabel;

  /**
   * Unlike the text fields, this is a LinearLayout, so bind's lookup for this id must find a view
   * of that type.
   */
  @NonNull
  public final LinearLayout orderCreditLayout;

  @NonNull
  public final CustomFontTextView orderCreditValue;

  @NonNull
  public final CustomFontTextView orderDiscountLabel;

  @NonNull
  public final LinearLayout orderDiscountLayout;

  @NonNull
  public final CustomFontTextView orderDiscountValue;

  /**
   * Held as a plain View, so bind only needs the id to exist, not any particular widget class.
   */
  @NonNull
  public final View orderDivider;

  @NonNull
  public final CustomFontTextView orderShippingLabel;

  @NonNull
  public final CustomFontTextView orderShippingProtectionLabel;

  @NonNull
  public final CustomFontTextView orderShippingProtectionValue;

  @NonNull
  public final CustomFontTextView orderShippingValue;

  @NonNull
  public final CustomFontTextView orderSubtotalLabel;

  @NonNull
  public final CustomFontTextView orderSubtotalValue;

  @NonNull
  public final CustomFontTextView orderTaxLabel;

  @NonNull
  public final CustomFontTextView orderTaxValue;

  @NonNull
  public final CustomFontTextView orderTotal;

  @NonNull
  public final CustomFontTextView orderTotalValue;

  /**
   * Only assigns fields, so every null and type check has already happened in bind.
   */
  private ViewOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView checkoutColoradoTaxText,
      @NonNull CustomFontTextView orderCreditLabel, @NonNull LinearLayout orderCreditLayout,
      @NonNull CustomFontTextView orderCreditValue, @NonNull CustomFontTextView orderDiscountLabel,
      @NonNull LinearLayout orderDiscountLayout, @NonNull CustomFontTextView orderDiscountValue,
      @NonNull View orderDivider, @NonNull CustomFontTextView orderShippingLabel,
      @NonNull CustomFontTextView orderShippingProtectionLabel,
      @NonNull CustomFontTextView orderShippingProtectionValue,
      @NonNull CustomFontTextView orderShippingValue,
      @NonNull CustomFontTextView orderSubtotalLabel,
      @NonNull CustomFontTextView orderSubtotalValue, @NonNull CustomFontTextView orderTaxLabel,
      @NonNull CustomFontTextView orderTaxValue, @NonNull CustomFontTextView orderTotal,
      @NonNull CustomFontTextView orderTotalValue) {
    this.rootView = rootView;
    this.checkoutColoradoTaxText = checkoutColoradoTaxText;
    this.orderCreditLabel = orderCreditLabel;
    this.orderCreditLayout = orderCreditLayout;
    this.orderCreditValue = orderCreditValue;
    this.orderDiscountLabel = orderDiscountLabel;
    this.orderDiscountLayout = orderDiscountLayout;
    this.orderDiscountValue = orderDiscountValue;
    this.orderDivider = orderDivider;
    this.orderShippingLabel = orderShippingLabel;
    this.orderShippingProtectionLabel = orderShippingProtectionLabel;
    this.orderShippingProtectionValue = orderShippingProtectionValue;
    this.orderShippingValue = orderShippingValue;
    this.orderSubtotalLabel = orderSubtotalLabel;
    this.orderSubtotalValue = orderSubtotalValue;
    this.orderTaxLabel = orderTaxLabel;
    this.orderTaxValue = orderTaxValue;
    this.orderTotal = orderTotal;
    this.orderTotalValue = orderTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the explicit addView, so the returned view is the layout root
    // and not parent.
    View root = inflater.inflate(R.layout.view_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws when the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static ViewOrderSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed check breaks straight to the error path below; the only normal exit from this
    // block is the return.
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that failed.
      // Example: if order_credit_label and order_total are both absent, the order_credit_label
      // check breaks first and the message names it.
      id = R.id.checkout_colorado_tax_text;
      CustomFontTextView checkoutColoradoTaxText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutColoradoTaxText == null) {
        break missingId;
      }

      id = R.id.order_credit_label;
      CustomFontTextView orderCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditLabel == null) {
        break missingId;
      }

      id = R.id.order_credit_layout;
      // findChildViewById is generic, so the declared variable type sets the cast, and a view with
      // this id that is not a LinearLayout fails here with ClassCastException.
      LinearLayout orderCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditLayout == null) {
        break missingId;
      }

      id = R.id.order_credit_value;
      CustomFontTextView orderCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditValue == null) {
        break missingId;
      }

      id = R.id.order_discount_label;
      CustomFontTextView orderDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountLabel == null) {
        break missingId;
      }

      id = R.id.order_discount_layout;
      LinearLayout orderDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountLayout == null) {
        break missingId;
      }

      id = R.id.order_discount_value;
      CustomFontTextView orderDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountValue == null) {
        break missingId;
      }

      id = R.id.order_divider;
      View orderDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderDivider == null) {
        break missingId;
      }

      id = R.id.order_shipping_label;
      CustomFontTextView orderShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderShippingLabel == null) {
        break missingId;
      }

      id = R.id.order_shipping_protection_label;
      CustomFontTextView orderShippingProtectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderShippingProtectionLabel == null) {
        break missingId;
      }

      id = R.id.order_shipping_protection_value;
      CustomFontTextView orderShippingProtectionValue = ViewBindings.findChildViewById(rootView, id);
      if (orderShippingProtectionValue == null) {
        break missingId;
      }

      id = R.id.order_shipping_value;
      CustomFontTextView orderShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (orderShippingValue == null) {
        break missingId;
      }

      id = R.id.order_subtotal_label;
      CustomFontTextView orderSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.order_subtotal_value;
      CustomFontTextView orderSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (orderSubtotalValue == null) {
        break missingId;
      }

      id = R.id.order_tax_label;
      CustomFontTextView orderTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxLabel == null) {
        break missingId;
      }

      id = R.id.order_tax_value;
      CustomFontTextView orderTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxValue == null) {
        break missingId;
      }

      id = R.id.order_total;
      CustomFontTextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.order_total_value;
      CustomFontTextView orderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every constructor argument is
      // set.
      return new ViewOrderSummaryBinding((LinearLayout) rootView, checkoutColoradoTaxText,
          orderCreditLabel, orderCreditLayout, orderCreditValue, orderDiscountLabel,
          orderDiscountLayout, orderDiscountValue, orderDivider, orderShippingLabel,
          orderShippingProtectionLabel, orderShippingProtectionValue, orderShippingValue,
          orderSubtotalLabel, orderSubtotalValue, orderTaxLabel, orderTaxValue, orderTotal,
          orderTotalValue);
    }
    // The String can reuse the label's name because Java keeps statement labels in a separate
    // namespace. getResourceName turns the failing int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported here with its name, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
