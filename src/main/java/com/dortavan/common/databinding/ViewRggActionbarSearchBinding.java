/*
 * Wraps the view_rgg_actionbar_search layout, a RelativeLayout root holding a clear button, a
 * search icon and a CustomFontEditText input. bind looks up the three children in order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The actionbar binding calls this bind for its included search section.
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

public final class ViewRggActionbarSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewClearButton;

  @NonNull
  public final ImageView viewSearchIcon;

  /**
   * Typed as the custom edit text, so callers can use its own methods without casting.
   */
  @NonNull
  public final CustomFontEditText viewSearchInput;

  private ViewRggActionbarSearchBinding(@NonNull RelativeLayout rootView,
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
  public static ViewRggActionbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRggActionbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; not attaching keeps the RelativeLayout root as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.view_rgg_actionbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRggActionbarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is clear button, then icon, then input. If the icon and input are both missing, the
      // message names view_search_icon.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewRggActionbarSearchBinding((RelativeLayout) rootView, viewClearButton,
          viewSearchIcon, viewSearchInput);
    }
    // id still holds the value of the failed lookup because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
