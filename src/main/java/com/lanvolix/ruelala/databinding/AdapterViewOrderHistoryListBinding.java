/*
 * Binds the order-history list row layout: a LinearLayout root with a divider, an image and a name
 * view, exposed as public final fields. Both inflate overloads inflate the layout and end in bind,
 * which finds each child by id in order and constructs the binding only once all three are found,
 * else throws naming the first missing id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewOrderHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View orderHistoryListDivider;

  @NonNull
  public final ImageView orderHistoryListImage;

  @NonNull
  public final CustomFontTextView orderHistoryListName;

  private AdapterViewOrderHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull View orderHistoryListDivider, @NonNull ImageView orderHistoryListImage,
      @NonNull CustomFontTextView orderHistoryListName) {
    this.rootView = rootView;
    this.orderHistoryListDivider = orderHistoryListDivider;
    this.orderHistoryListImage = orderHistoryListImage;
    this.orderHistoryListName = orderHistoryListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewOrderHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewOrderHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if any, only provides layout params until the addView below.
    View root = inflater.inflate(R.layout.adapter_view_order_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewOrderHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.order_history_list_divider;
      View orderHistoryListDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryListDivider == null) {
        break missingId;
      }

      id = R.id.order_history_list_image;
      // Assigning to ImageView casts the lookup result, so a view of another class under this id
      // throws ClassCastException.
      ImageView orderHistoryListImage = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryListImage == null) {
        break missingId;
      }

      id = R.id.order_history_list_name;
      CustomFontTextView orderHistoryListName = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryListName == null) {
        break missingId;
      }

      return new AdapterViewOrderHistoryListBinding((LinearLayout) rootView,
          orderHistoryListDivider, orderHistoryListImage, orderHistoryListName);
    }
    // Example: divider and image found but order_history_list_name absent leaves id at
    // R.id.order_history_list_name, which getResourceName turns into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
