/*
 * Holds typed references to the twelve views of view_checkout_summary under a LinearLayout root.
 * inflate builds the layout and passes its root to bind. bind looks up each ID in turn and, only
 * when every one exists, passes them to the private constructor in the same order; the first ID
 * not found ends the search and is named in the thrown exception. After that, every field is
 * non-null.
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
 * Binds view_checkout_summary, the order summary block: subtotal, tax, shipping, credit, discount
 * and total lines. The line layouts are looked up too, so callers can hide a whole line.
 */
public final class ViewCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the credit line, held apart from its value text so the whole line can be shown or
   * hidden at once.
   */
  @NonNull
  public final LinearLayout checkoutOrderCreditLayout;

  @NonNull
  public final CustomFontTextView checkoutOrderCreditValue;

  /**
   * Only the container of the discount line is bound; no text view of that line is held here.
   */
  @NonNull
  public final LinearLayout checkoutOrderDiscountLayout;

  /**
   * The shipping line has both its label and its value bound, so either text can be set.
   */
  @NonNull
  public final CustomFontTextView checkoutOrderShippingLabel;

  @NonNull
  public final CustomFontTextView checkoutOrderShippingValue;

  @NonNull
  public final CustomFontTextView checkoutOrderSubtotalValue;

  @NonNull
  public final CustomFontTextView checkoutOrderTaxValue;

  /**
   * Container of the total line; its value and savings texts are the two fields below.
   */
  @NonNull
  public final LinearLayout checkoutOrderTotalLayout;

  @NonNull
  public final CustomFontTextView checkoutOrderTotalSavings;

  @NonNull
  public final CustomFontTextView checkoutOrderTotalValue;

  /**
   * Bound as a LinearLayout; its ID is outside the checkout_order_ prefix, so it is looked up
   * after all of those.
   */
  @NonNull
  public final LinearLayout shippingAmountView;

  /**
   * The tax label is bound apart from checkoutOrderTaxValue, so each can be set independently.
   */
  @NonNull
  public final CustomFontTextView taxLabel;

  /**
   * Arguments arrive in the order bind looks them up, which is alphabetical by ID and matches the
   * field list.
   */
  private ViewCheckoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkoutOrderCreditLayout,
      @NonNull CustomFontTextView checkoutOrderCreditValue,
      @NonNull LinearLayout checkoutOrderDiscountLayout,
      @NonNull CustomFontTextView checkoutOrderShippingLabel,
      @NonNull CustomFontTextView checkoutOrderShippingValue,
      @NonNull CustomFontTextView checkoutOrderSubtotalValue,
      @NonNull CustomFontTextView checkoutOrderTaxValue,
      @NonNull LinearLayout checkoutOrderTotalLayout,
      @NonNull CustomFontTextView checkoutOrderTotalSavings,
      @NonNull CustomFontTextView checkoutOrderTotalValue, @NonNull LinearLayout shippingAmountView,
      @NonNull CustomFontTextView taxLabel) {
    this.rootView = rootView;
    this.checkoutOrderCreditLayout = checkoutOrderCreditLayout;
    this.checkoutOrderCreditValue = checkoutOrderCreditValue;
    this.checkoutOrderDiscountLayout = checkoutOrderDiscountLayout;
    this.checkoutOrderShippingLabel = checkoutOrderShippingLabel;
    this.checkoutOrderShippingValue = checkoutOrderShippingValue;
    this.checkoutOrderSubtotalValue = checkoutOrderSubtotalValue;
    this.checkoutOrderTaxValue = checkoutOrderTaxValue;
    this.checkoutOrderTotalLayout = checkoutOrderTotalLayout;
    this.checkoutOrderTotalSavings = checkoutOrderTotalSavings;
    this.checkoutOrderTotalValue = checkoutOrderTotalValue;
    this.shippingAmountView = shippingAmountView;
    this.taxLabel = taxLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no layout parameters from a container
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkout_order_credit_layout;
      // The assignment casts the result to LinearLayout, so a view of another class under this ID
      // throws ClassCastException instead of yielding null.
      LinearLayout checkoutOrderCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderCreditLayout == null) {
        break missingId;
      }

      id = R.id.checkout_order_credit_value;
      CustomFontTextView checkoutOrderCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderCreditValue == null) {
        break missingId;
      }

      id = R.id.checkout_order_discount_layout;
      LinearLayout checkoutOrderDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderDiscountLayout == null) {
        break missingId;
      }

      id = R.id.checkout_order_shipping_label;
      CustomFontTextView checkoutOrderShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderShippingLabel == null) {
        break missingId;
      }

      id = R.id.checkout_order_shipping_value;
      CustomFontTextView checkoutOrderShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderShippingValue == null) {
        break missingId;
      }

      id = R.id.checkout_order_subtotal_value;
      CustomFontTextView checkoutOrderSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderSubtotalValue == null) {
        break missingId;
      }

      id = R.id.checkout_order_tax_value;
      CustomFontTextView checkoutOrderTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderTaxValue == null) {
        break missingId;
      }

      id = R.id.checkout_order_total_layout;
      LinearLayout checkoutOrderTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderTotalLayout == null) {
        break missingId;
      }

      id = R.id.checkout_order_total_savings;
      CustomFontTextView checkoutOrderTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderTotalSavings == null) {
        break missingId;
      }

      id = R.id.checkout_order_total_value;
      CustomFontTextView checkoutOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.shipping_amount_view;
      LinearLayout shippingAmountView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAmountView == null) {
        break missingId;
      }

      id = R.id.tax_label;
      CustomFontTextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView must be a LinearLayout, or this
      // cast throws.
      return new ViewCheckoutSummaryBinding((LinearLayout) rootView, checkoutOrderCreditLayout,
          checkoutOrderCreditValue, checkoutOrderDiscountLayout, checkoutOrderShippingLabel,
          checkoutOrderShippingValue, checkoutOrderSubtotalValue, checkoutOrderTaxValue,
          checkoutOrderTotalLayout, checkoutOrderTotalSavings, checkoutOrderTotalValue,
          shippingAmountView, taxLabel);
    }
    // If both checkout_order_tax_value and tax_label are absent, the search stops at
    // checkout_order_tax_value, so the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
