package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewOrderAddressBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it so a holder can show or hide the whole
   * block at once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView orderAddressCityState;

  @NonNull
  public final CustomFontTextView orderAddressLine1;

  @NonNull
  public final CustomFontTextView orderAddressLine2;

  @NonNull
  public final CustomFontTextView orderAddressName;

  @NonNull
  public final CustomFontTextView orderAddressType;

  private ViewOrderAddressBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFontTextView orderAddressCityState,
      @NonNull CustomFontTextView orderAddressLine1, @NonNull CustomFontTextView orderAddressLine2,
      @NonNull CustomFontTextView orderAddressName, @NonNull CustomFontTextView orderAddressType) {
    this.rootView = rootView;
    this.orderAddressCityState = orderAddressCityState;
    this.orderAddressLine1 = orderAddressLine1;
    this.orderAddressLine2 = orderAddressLine2;
    this.orderAddressName = orderAddressName;
    this.orderAddressType = orderAddressType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the FrameLayout as the returned root. Attachment is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.view_order_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderAddressBinding bind(@NonNull View rootView) {
    int id;
    // If only order_address_type is absent, the four earlier lookups succeed and the message still
    // names order_address_type. The views already found are then dropped.
    missingId: {
      id = R.id.order_address_city_state;
      CustomFontTextView orderAddressCityState = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressCityState == null) {
        break missingId;
      }

      id = R.id.order_address_line_1;
      CustomFontTextView orderAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressLine1 == null) {
        break missingId;
      }

      id = R.id.order_address_line_2;
      CustomFontTextView orderAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressLine2 == null) {
        break missingId;
      }

      id = R.id.order_address_name;
      CustomFontTextView orderAddressName = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressName == null) {
        break missingId;
      }

      id = R.id.order_address_type;
      CustomFontTextView orderAddressType = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressType == null) {
        break missingId;
      }

      // The constructor assigns its arguments by position. Since every field here is a
      // CustomFontTextView, swapping two of them would still compile and bind the wrong text
      // views.
      return new ViewOrderAddressBinding((FrameLayout) rootView, orderAddressCityState,
          orderAddressLine1, orderAddressLine2, orderAddressName, orderAddressType);
    }
    // Reached only through a break. id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
