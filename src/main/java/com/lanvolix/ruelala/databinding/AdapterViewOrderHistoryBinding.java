/*
 * Binds the order-history layout, whose root LinearLayout is itself the product list, so getRoot
 * and orderHistoryProductList return the same view. Both inflate overloads inflate the layout
 * detached and end in bind.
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

public final class AdapterViewOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so anything added to this list is added to the root.
   */
  @NonNull
  public final LinearLayout orderHistoryProductList;

  private AdapterViewOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderHistoryProductList) {
    this.rootView = rootView;
    this.orderHistoryProductList = orderHistoryProductList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewOrderHistoryBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation, so a null view is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the cast alone checks the root's type and throws ClassCastException
    // for anything but a LinearLayout.
    LinearLayout orderHistoryProductList = (LinearLayout) rootView;

    return new AdapterViewOrderHistoryBinding((LinearLayout) rootView, orderHistoryProductList);
  }
}
