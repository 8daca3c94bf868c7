/*
 * Wraps the product group list layout, a LinearLayout holding a grid view and a text list view, in
 * an object with typed references to both. The inflate overloads build the view tree and pass it
 * to bind. bind then either returns a complete binding or throws a NullPointerException naming the
 * first missing view.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ProductGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView productGroupGridview;

  @NonNull
  public final ListView productGroupTextListview;

  private ProductGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView productGroupGridview, @NonNull ListView productGroupTextListview) {
    this.rootView = rootView;
    this.productGroupGridview = productGroupGridview;
    this.productGroupTextListview = productGroupTextListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Attaching happens afterwards, so the value
    // handed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.product_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both views are absent, id still holds product_group_gridview at the break, so that is the
    // view the message names.
    missingId: {
      id = R.id.product_group_gridview;
      GridView productGroupGridview = ViewBindings.findChildViewById(rootView, id);
      if (productGroupGridview == null) {
        break missingId;
      }

      id = R.id.product_group_text_listview;
      ListView productGroupTextListview = ViewBindings.findChildViewById(rootView, id);
      if (productGroupTextListview == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ProductGroupListBinding((LinearLayout) rootView, productGroupGridview,
          productGroupTextListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
