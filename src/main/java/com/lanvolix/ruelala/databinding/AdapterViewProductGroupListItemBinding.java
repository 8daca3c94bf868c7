/*
 * Binds a product-group list item, under a RelativeLayout root, to its text view and its selection
 * image. inflate creates the tree from the layout and optionally attaches it before calling bind.
 * bind looks up the two children by id and throws an exception naming whichever is missing first.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class AdapterViewProductGroupListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView productGroupItemTextview;

  @NonNull
  public final ImageView productGroupSelectedImageview;

  private AdapterViewProductGroupListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView productGroupItemTextview,
      @NonNull ImageView productGroupSelectedImageview) {
    this.rootView = rootView;
    this.productGroupItemTextview = productGroupItemTextview;
    this.productGroupSelectedImageview = productGroupSelectedImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attach is false so the inflater does
    // not add it; the addView call below does that only on request.
    View root = inflater.inflate(R.layout.adapter_view_product_group_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductGroupListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The text view is checked before the image, so if both are missing, the exception names
    // R.id.product_group_item_textview and the image lookup never runs.
    missingId: {
      id = R.id.product_group_item_textview;
      AppCompatTextView productGroupItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (productGroupItemTextview == null) {
        break missingId;
      }

      id = R.id.product_group_selected_imageview;
      ImageView productGroupSelectedImageview = ViewBindings.findChildViewById(rootView, id);
      if (productGroupSelectedImageview == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AdapterViewProductGroupListItemBinding((RelativeLayout) rootView,
          productGroupItemTextview, productGroupSelectedImageview);
    }
    // Turns the id that failed into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
