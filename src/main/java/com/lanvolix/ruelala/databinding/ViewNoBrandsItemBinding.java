/*
 * Binds a single-row layout: one CustomFontTextView inside a LinearLayout root, exposed as
 * filterItemTextView1. Use inflate to create it, optionally under a parent, or call bind on a view
 * that is already inflated. bind throws a NullPointerException naming filter_item_text_view_1 when
 * that child is missing.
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

public final class ViewNoBrandsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView filterItemTextView1;

  private ViewNoBrandsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView filterItemTextView1) {
    this.rootView = rootView;
    this.filterItemTextView1 = filterItemTextView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoBrandsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_no_brands_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoBrandsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_item_text_view_1;
      CustomFontTextView filterItemTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTextView1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewNoBrandsItemBinding((LinearLayout) rootView, filterItemTextView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
