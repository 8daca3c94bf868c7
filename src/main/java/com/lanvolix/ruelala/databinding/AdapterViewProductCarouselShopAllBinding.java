/*
 * Wraps the shop-all carousel item layout, whose LinearLayout root has no child views referenced
 * here, so the binding exposes only that root. inflate builds the tree and optionally adds it to
 * the parent before bind wraps it.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class AdapterViewProductCarouselShopAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterViewProductCarouselShopAllBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductCarouselShopAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductCarouselShopAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root parent-specific layout
    // parameters while leaving the attach step to addView below.
    View root = inflater.inflate(R.layout.adapter_view_product_carousel_shop_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductCarouselShopAllBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard, and it reports
    // the argument name instead of failing later at the cast or in a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new AdapterViewProductCarouselShopAllBinding((LinearLayout) rootView);
  }
}
