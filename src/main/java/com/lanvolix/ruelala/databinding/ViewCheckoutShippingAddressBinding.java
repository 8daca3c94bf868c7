/*
 * Holds typed references to the views of the view_checkout_shipping_address layout. inflate builds
 * the layout and passes its root to bind, which finds the edit button and the address text and
 * returns a binding, or throws when either is absent. Callers then use the public fields and
 * getRoot.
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
 * Binds view_checkout_shipping_address, the shipping address row of the checkout summary pages: the
 * address text and its edit button.
 */
public final class ViewCheckoutShippingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkoutShippingAddressEditButton;

  @NonNull
  public final CustomFontTextView checkoutShippingAddressText;

  private ViewCheckoutShippingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkoutShippingAddressEditButton,
      @NonNull CustomFontTextView checkoutShippingAddressText) {
    this.rootView = rootView;
    this.checkoutShippingAddressEditButton = checkoutShippingAddressEditButton;
    this.checkoutShippingAddressText = checkoutShippingAddressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters; the next line adds
    // the view, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_checkout_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutShippingAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkout_shipping_address_edit_button;
      // The result is cast to ImageView at this assignment, so a view with this ID but of another
      // class throws ClassCastException instead of yielding null.
      ImageView checkoutShippingAddressEditButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingAddressEditButton == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_address_text;
      CustomFontTextView checkoutShippingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingAddressText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new ViewCheckoutShippingAddressBinding((ConstraintLayout) rootView,
          checkoutShippingAddressEditButton, checkoutShippingAddressText);
    }
    // id still holds the ID that failed; getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
