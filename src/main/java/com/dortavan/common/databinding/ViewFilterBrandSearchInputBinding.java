/*
 * Binds the brand search input layout, a RelativeLayout holding a clear button, a search icon and
 * an editable text field. inflate builds the layout and hands its root to bind. bind requires all
 * three children by ID and throws a NullPointerException naming the first one missing. The group
 * header binding gets its brandSearch instance through this bind, applied to its brand_search
 * view.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontEditText;

public final class ViewFilterBrandSearchInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewClearButton;

  @NonNull
  public final ImageView viewSearchIcon;

  @NonNull
  public final CustomFontEditText viewSearchInput;

  private ViewFilterBrandSearchInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewClearButton, @NonNull ImageView viewSearchIcon,
      @NonNull CustomFontEditText viewSearchInput) {
    this.rootView = rootView;
    this.viewClearButton = viewClearButton;
    this.viewSearchIcon = viewSearchIcon;
    this.viewSearchInput = viewSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBrandSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBrandSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; adding it to parent
    // happens separately when requested.
    View root = inflater.inflate(R.layout.view_filter_brand_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBrandSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clear button, icon, input; a break leaves id at the failing view, e.g.
    // R.id.view_search_icon when only the icon is missing.
    missingId: {
      id = R.id.view_clear_button;
      ImageView viewClearButton = ViewBindings.findChildViewById(rootView, id);
      if (viewClearButton == null) {
        break missingId;
      }

      id = R.id.view_search_icon;
      ImageView viewSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchIcon == null) {
        break missingId;
      }

      id = R.id.view_search_input;
      CustomFontEditText viewSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchInput == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here, after all lookups passed.
      return new ViewFilterBrandSearchInputBinding((RelativeLayout) rootView, viewClearButton,
          viewSearchIcon, viewSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
