/*
 * Holds typed references to the three CustomFontTextViews of view_checkout_shipping_banner under a
 * LinearLayout root. inflate builds the layout and hands its root to bind, which looks up
 * shipping_banner_part_0, _1 and _2 in that order. It returns a binding only when all three exist;
 * otherwise it throws naming the first ID not found.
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
 * Binds view_checkout_shipping_banner: the three text parts of the free-shipping banner line.
 */
public final class ViewCheckoutShippingBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, like the other two, because no binding is built with an absent
   * view.
   */
  @NonNull
  public final CustomFontTextView shippingBannerPart0;

  @NonNull
  public final CustomFontTextView shippingBannerPart1;

  @NonNull
  public final CustomFontTextView shippingBannerPart2;

  private ViewCheckoutShippingBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView shippingBannerPart0,
      @NonNull CustomFontTextView shippingBannerPart1,
      @NonNull CustomFontTextView shippingBannerPart2) {
    this.rootView = rootView;
    this.shippingBannerPart0 = shippingBannerPart0;
    this.shippingBannerPart1 = shippingBannerPart1;
    this.shippingBannerPart2 = shippingBannerPart2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutShippingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it gets no layout parameters from one; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutShippingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_checkout_shipping_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutShippingBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.shipping_banner_part_0;
      // The lookup result is cast to CustomFontTextView at this assignment, so a plain TextView
      // with this ID throws ClassCastException.
      CustomFontTextView shippingBannerPart0 = ViewBindings.findChildViewById(rootView, id);
      if (shippingBannerPart0 == null) {
        break missingId;
      }

      id = R.id.shipping_banner_part_1;
      CustomFontTextView shippingBannerPart1 = ViewBindings.findChildViewById(rootView, id);
      if (shippingBannerPart1 == null) {
        break missingId;
      }

      id = R.id.shipping_banner_part_2;
      CustomFontTextView shippingBannerPart2 = ViewBindings.findChildViewById(rootView, id);
      if (shippingBannerPart2 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ViewCheckoutShippingBannerBinding((LinearLayout) rootView, shippingBannerPart0,
          shippingBannerPart1, shippingBannerPart2);
    }
    // If shipping_banner_part_1 and shipping_banner_part_2 are both absent, the search stops at
    // part_1, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
