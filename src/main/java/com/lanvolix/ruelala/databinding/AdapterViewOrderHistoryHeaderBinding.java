/*
 * Binds the order-history header layout: a RelativeLayout root holding three CustomFontTextView
 * children, exposed as public final fields. Both inflate overloads inflate the layout and hand it
 * to bind, which fetches the date, number and status views by id in that order and constructs the
 * binding only if all three exist; otherwise it throws with the resource name of the first id not
 * found.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewOrderHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView orderHistoryDateText;

  @NonNull
  public final CustomFontTextView orderHistoryNumberText;

  @NonNull
  public final CustomFontTextView orderHistoryStatusText;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private AdapterViewOrderHistoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView orderHistoryDateText,
      @NonNull CustomFontTextView orderHistoryNumberText,
      @NonNull CustomFontTextView orderHistoryStatusText) {
    this.rootView = rootView;
    this.orderHistoryDateText = orderHistoryDateText;
    this.orderHistoryNumberText = orderHistoryNumberText;
    this.orderHistoryStatusText = orderHistoryStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewOrderHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewOrderHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching is asked for, so it is added with addView
    // afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.adapter_view_order_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewOrderHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.order_history_date_text;
      // A view with this id that is not a CustomFontTextView fails the implicit cast with
      // ClassCastException rather than reaching the break.
      CustomFontTextView orderHistoryDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryDateText == null) {
        break missingId;
      }

      id = R.id.order_history_number_text;
      CustomFontTextView orderHistoryNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryNumberText == null) {
        break missingId;
      }

      id = R.id.order_history_status_text;
      CustomFontTextView orderHistoryStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryStatusText == null) {
        break missingId;
      }

      return new AdapterViewOrderHistoryHeaderBinding((RelativeLayout) rootView,
          orderHistoryDateText, orderHistoryNumberText, orderHistoryStatusText);
    }
    // Example: if order_history_date_text is missing, the first break fires, id still holds
    // R.id.order_history_date_text, and neither later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
