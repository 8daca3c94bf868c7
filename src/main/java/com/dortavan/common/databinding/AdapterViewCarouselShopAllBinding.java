/*
 * Wraps a layout whose root is a LinearLayout and binds no child views by id, so the binding holds
 * only the root. inflate creates the tree, and bind null-checks and casts it.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;

public final class AdapterViewCarouselShopAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterViewCarouselShopAllBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCarouselShopAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewCarouselShopAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only on request, so the returned binding always wraps the
    // inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_view_carousel_shop_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCarouselShopAllBinding bind(@NonNull View rootView) {
    // A null argument fails with a NullPointerException whose message is "rootView". The cast that
    // follows needs a LinearLayout root and throws ClassCastException for anything else.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterViewCarouselShopAllBinding((LinearLayout) rootView);
  }
}
