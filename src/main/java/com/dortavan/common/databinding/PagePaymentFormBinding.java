/*
 * Collects the fifteen named views of the page_payment_form layout into one object; its
 * LinearLayout root also serves as paymentRootLayout. The views cover a billing AddressForm, the
 * same-as-shipping row with its text and MaterialCheckBox toggle, a PaymentForm, a preferred
 * toggle with separator, a save button, and a ConstraintLayout holding two TextViews and an
 * ImageView. Both inflate overloads inflate the resource without attaching it and pass the root to
 * bind. bind resolves every view by id in field order, then either returns a complete binding or
 * throws for the first missing id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dortavan.common.R;
import com.dortavan.common.address.AddressForm;
import com.dortavan.common.payment.PaymentForm;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontCheckBox;
import com.dortavan.common.widget.CustomFontTextView;

public final class PagePaymentFormBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and also stored as paymentRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * AddressForm is found by id like the platform widgets. If the view under that id has another
   * type, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddressForm billingAddressForm;

  @NonNull
  public final RelativeLayout paymentBillingSameAsShippingLayout;

  @NonNull
  public final CustomFontTextView paymentBillingSameAsShippingText;

  @NonNull
  public final MaterialCheckBox paymentBillingSameAsShippingToggle;

  @NonNull
  public final LinearLayout paymentBillingSameShippingContentLayout;

  @NonNull
  public final LinearLayout paymentContentLayout;

  @NonNull
  public final PaymentForm paymentForm;

  @NonNull
  public final View paymentPreferredSeparator;

  @NonNull
  public final CustomFontCheckBox paymentPreferredToggle;

  /**
   * The same object as rootView, passed twice to the constructor.
   */
  @NonNull
  public final LinearLayout paymentRootLayout;

  @NonNull
  public final CustomFontButton paymentSaveButton;

  @NonNull
  public final ConstraintLayout paypalPaymentDetailLayout;

  @NonNull
  public final TextView paypalPaymentEmailAddress;

  @NonNull
  public final ImageView paypalPaymentLogoView;

  @NonNull
  public final TextView paypalPaymentTextLabel;

  /**
   * Takes views that bind has already resolved; it checks nothing and only stores the references.
   */
  private PagePaymentFormBinding(@NonNull LinearLayout rootView,
      @NonNull AddressForm billingAddressForm,
      @NonNull RelativeLayout paymentBillingSameAsShippingLayout,
      @NonNull CustomFontTextView paymentBillingSameAsShippingText,
      @NonNull MaterialCheckBox paymentBillingSameAsShippingToggle,
      @NonNull LinearLayout paymentBillingSameShippingContentLayout,
      @NonNull LinearLayout paymentContentLayout, @NonNull PaymentForm paymentForm,
      @NonNull View paymentPreferredSeparator,
      @NonNull CustomFontCheckBox paymentPreferredToggle, @NonNull LinearLayout paymentRootLayout,
      @NonNull CustomFontButton paymentSaveButton,
      @NonNull ConstraintLayout paypalPaymentDetailLayout,
      @NonNull TextView paypalPaymentEmailAddress, @NonNull ImageView paypalPaymentLogoView,
      @NonNull TextView paypalPaymentTextLabel) {
    this.rootView = rootView;
    this.billingAddressForm = billingAddressForm;
    this.paymentBillingSameAsShippingLayout = paymentBillingSameAsShippingLayout;
    this.paymentBillingSameAsShippingText = paymentBillingSameAsShippingText;
    this.paymentBillingSameAsShippingToggle = paymentBillingSameAsShippingToggle;
    this.paymentBillingSameShippingContentLayout = paymentBillingSameShippingContentLayout;
    this.paymentContentLayout = paymentContentLayout;
    this.paymentForm = paymentForm;
    this.paymentPreferredSeparator = paymentPreferredSeparator;
    this.paymentPreferredToggle = paymentPreferredToggle;
    this.paymentRootLayout = paymentRootLayout;
    this.paymentSaveButton = paymentSaveButton;
    this.paypalPaymentDetailLayout = paypalPaymentDetailLayout;
    this.paypalPaymentEmailAddress = paypalPaymentEmailAddress;
    this.paypalPaymentLogoView = paypalPaymentLogoView;
    this.paypalPaymentTextLabel = paypalPaymentTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not parent, reaches bind. When
    // attachToParent is true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.page_payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups by id run in field order, from billing_address_form to
   * paypal_payment_text_label, and the root fills the fifteenth field by cast. For example, if
   * only the email text and logo were missing, the break happens at paypal_payment_email_address
   * and the message names that id alone.
   */
  @NonNull
  public static PagePaymentFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each break from inside this block lands on the error path below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.billing_address_form;
      AddressForm billingAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressForm == null) {
        break missingId;
      }

      id = R.id.payment_billing_same_as_shipping_layout;
      RelativeLayout paymentBillingSameAsShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentBillingSameAsShippingLayout == null) {
        break missingId;
      }

      id = R.id.payment_billing_same_as_shipping_text;
      CustomFontTextView paymentBillingSameAsShippingText = ViewBindings.findChildViewById(rootView, id);
      if (paymentBillingSameAsShippingText == null) {
        break missingId;
      }

      id = R.id.payment_billing_same_as_shipping_toggle;
      MaterialCheckBox paymentBillingSameAsShippingToggle = ViewBindings.findChildViewById(rootView, id);
      if (paymentBillingSameAsShippingToggle == null) {
        break missingId;
      }

      id = R.id.payment_billing_same_shipping_content_layout;
      LinearLayout paymentBillingSameShippingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentBillingSameShippingContentLayout == null) {
        break missingId;
      }

      id = R.id.payment_content_layout;
      LinearLayout paymentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentContentLayout == null) {
        break missingId;
      }

      id = R.id.payment_form;
      PaymentForm paymentForm = ViewBindings.findChildViewById(rootView, id);
      if (paymentForm == null) {
        break missingId;
      }

      id = R.id.payment_preferred_separator;
      View paymentPreferredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentPreferredSeparator == null) {
        break missingId;
      }

      id = R.id.payment_preferred_toggle;
      CustomFontCheckBox paymentPreferredToggle = ViewBindings.findChildViewById(rootView, id);
      if (paymentPreferredToggle == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, so this step cannot fail and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout paymentRootLayout = (LinearLayout) rootView;

      id = R.id.payment_save_button;
      CustomFontButton paymentSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSaveButton == null) {
        break missingId;
      }

      id = R.id.paypal_payment_detail_layout;
      ConstraintLayout paypalPaymentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (paypalPaymentDetailLayout == null) {
        break missingId;
      }

      id = R.id.paypal_payment_email_address;
      TextView paypalPaymentEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (paypalPaymentEmailAddress == null) {
        break missingId;
      }

      id = R.id.paypal_payment_logo_view;
      ImageView paypalPaymentLogoView = ViewBindings.findChildViewById(rootView, id);
      if (paypalPaymentLogoView == null) {
        break missingId;
      }

      id = R.id.paypal_payment_text_label;
      TextView paypalPaymentTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (paypalPaymentTextLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views. Several parameters share a type
      // (three LinearLayouts, two TextViews), so a swapped argument would still compile; the order
      // must match the constructor's parameter list exactly.
      return new PagePaymentFormBinding((LinearLayout) rootView, billingAddressForm,
          paymentBillingSameAsShippingLayout, paymentBillingSameAsShippingText,
          paymentBillingSameAsShippingToggle, paymentBillingSameShippingContentLayout,
          paymentContentLayout, paymentForm, paymentPreferredSeparator, paymentPreferredToggle,
          paymentRootLayout, paymentSaveButton, paypalPaymentDetailLayout, paypalPaymentEmailAddress,
          paypalPaymentLogoView, paypalPaymentTextLabel);
    }
    // For example, if paymentForm were missing, id equals R.id.payment_form and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
