/*
 * Holds typed references to the flag image and name text of view_checkout_shipping_country under a
 * ConstraintLayout root. inflate builds the layout and gives its root to bind. bind finds the
 * image, then the text, and returns a binding only when both exist; otherwise it throws naming the
 * ID not found.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

/**
 * Binds view_checkout_shipping_country: the flag and name of the shipping destination.
 */
public final class ViewCheckoutShippingCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for the binding's whole life, since bind never builds one without it.
   */
  @NonNull
  public final ImageView checkoutShippingDestinationImage;

  @NonNull
  public final CustomFontTextView checkoutShippingDestinationText;

  private ViewCheckoutShippingCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkoutShippingDestinationImage,
      @NonNull CustomFontTextView checkoutShippingDestinationText) {
    this.rootView = rootView;
    this.checkoutShippingDestinationImage = checkoutShippingDestinationImage;
    this.checkoutShippingDestinationText = checkoutShippingDestinationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutShippingCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutShippingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent only shapes the root's layout parameters, and the
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checkout_shipping_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutShippingCountryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkout_shipping_destination_image;
      // The assignment casts the result to ImageView, so another view class under this ID throws
      // ClassCastException.
      ImageView checkoutShippingDestinationImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingDestinationImage == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_destination_text;
      CustomFontTextView checkoutShippingDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingDestinationText == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ViewCheckoutShippingCountryBinding((ConstraintLayout) rootView,
          checkoutShippingDestinationImage, checkoutShippingDestinationText);
    }
    // When only the text is absent, id is checkout_shipping_destination_text here, and
    // getResourceName renders it as package:id/checkout_shipping_destination_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
