/*
 * Holds typed references to the grid view and the text list view of R.layout.product_group_list,
 * under a LinearLayout root. Each inflate overload ends in bind, which finds both children by id
 * and throws naming the first one absent, so both child fields of a returned binding are non-null.
 */
package com.lanvolix.ruelala.databinding;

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

import com.lanvolix.ruelala.R;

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
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.product_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The grid view is checked first, so if both views are absent the message names
    // product_group_gridview.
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

      // A rootView that is not a LinearLayout fails here with ClassCastException after both
      // lookups succeed.
      return new ProductGroupListBinding((LinearLayout) rootView, productGroupGridview,
          productGroupTextListview);
    }
    // Only the break paths arrive here, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
