/*
 * Wraps the view_no_brands_item layout: a LinearLayout root with one CustomFontTextView child that
 * bind looks up by id. Both inflate overloads end in bind. A layout without
 * filter_item_text_view_1 therefore throws a NullPointerException carrying that id's resource
 * name.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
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
    // attachToRoot is false so the returned view is the item root itself, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_no_brands_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoBrandsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.filter_item_text_view_1;
      CustomFontTextView filterItemTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTextView1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type gives a
      // ClassCastException rather than the missing-id error.
      return new ViewNoBrandsItemBinding((LinearLayout) rootView, filterItemTextView1);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
