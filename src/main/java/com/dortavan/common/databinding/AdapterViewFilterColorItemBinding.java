/*
 * Wraps layout adapter_view_filter_color_item, exposing an ImageView swatch and a
 * CustomFontTextView under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * finds both children and either constructs the binding or throws, naming the first one missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewFilterColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterItemSwatch;

  @NonNull
  public final CustomFontTextView filterItemTextView;

  private AdapterViewFilterColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterItemSwatch, @NonNull CustomFontTextView filterItemTextView) {
    this.rootView = rootView;
    this.filterItemSwatch = filterItemSwatch;
    this.filterItemTextView = filterItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewFilterColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewFilterColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects. A
    // true attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_filter_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewFilterColorItemBinding bind(@NonNull View rootView) {
    int id;
    // The swatch is checked first, so when both children are absent the message names
    // filter_item_swatch.
    missingId: {
      id = R.id.filter_item_swatch;
      ImageView filterItemSwatch = ViewBindings.findChildViewById(rootView, id);
      if (filterItemSwatch == null) {
        break missingId;
      }

      id = R.id.filter_item_text_view;
      CustomFontTextView filterItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is some other type.
      return new AdapterViewFilterColorItemBinding((LinearLayout) rootView, filterItemSwatch,
          filterItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
