/*
 * Binds the empty order history layout: a LinearLayout root holding one CustomFontButton, exposed
 * as buttonKeepShopping. inflate creates the layout and passes its root to bind. bind finds the
 * button by ID and throws a NullPointerException naming button_keep_shopping when it is missing.
 * This binding attaches no click handling.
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
import com.dortavan.common.widget.CustomFontButton;

public final class ViewOrderHistoryNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton buttonKeepShopping;

  private ViewOrderHistoryNoneBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton buttonKeepShopping) {
    this.rootView = rootView;
    this.buttonKeepShopping = buttonKeepShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHistoryNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderHistoryNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attachment happens below and only when requested.
    View root = inflater.inflate(R.layout.view_order_history_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHistoryNoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_keep_shopping;
      CustomFontButton buttonKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepShopping == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewOrderHistoryNoneBinding((LinearLayout) rootView, buttonKeepShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
