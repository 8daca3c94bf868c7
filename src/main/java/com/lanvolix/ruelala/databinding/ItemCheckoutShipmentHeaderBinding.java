/*
 * Binds the checkout shipment header layout, whose root is one CustomFontTextView exposed both
 * through getRoot and as checkoutShipmentTitle. The inflate overloads load the layout and hand it
 * to bind, which only checks for null and casts, because there are no children to look up by ID.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ItemCheckoutShipmentHeaderBinding implements ViewBinding 
{
  @NonNull
  private final CustomFontTextView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either reference affects the
   * one view.
   */
  @NonNull
  public final CustomFontTextView checkoutShipmentTitle;

  private ItemCheckoutShipmentHeaderBinding(@NonNull CustomFontTextView rootView,
      @NonNull CustomFontTextView checkoutShipmentTitle) {
    this.rootView = rootView;
    this.checkoutShipmentTitle = checkoutShipmentTitle;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutShipmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutShipmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params; the manual addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_shipment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutShipmentHeaderBinding bind(@NonNull View rootView) {
    // A null root fails early, with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CustomFontTextView.
    CustomFontTextView checkoutShipmentTitle = (CustomFontTextView) rootView;

    return new ItemCheckoutShipmentHeaderBinding((CustomFontTextView) rootView,
        checkoutShipmentTitle);
  }
}
