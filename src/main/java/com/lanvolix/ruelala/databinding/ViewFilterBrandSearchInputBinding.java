/*
 * Holds typed references to the brand search input row: a clear button, a search icon and a
 * CustomFontEditText, all under a RelativeLayout root. Both inflate overloads feed into bind,
 * which looks up each child by ID in a fixed order and stops at the first one missing. The binding
 * only stores references and sets no listeners or text itself.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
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
    // With no parent, the root gets no parent-derived layout params and stays detached from any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBrandSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_brand_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBrandSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block, and each lookup stores its ID in id before searching, so a break
    // leaves id naming the view that was not found. For example, if the clear button and icon
    // exist but the input does not, id holds R.id.view_search_input and the message names that
    // entry.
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

      // The cast throws ClassCastException when the view passed in is not a RelativeLayout.
      return new ViewFilterBrandSearchInputBinding((RelativeLayout) rootView, viewClearButton,
          viewSearchIcon, viewSearchInput);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
