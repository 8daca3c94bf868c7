/*
 * Wraps the view tree of layout adapter_view_dev_console_filter_button so callers reach its button
 * as a typed field. Each inflate overload builds the tree and hands it to bind, and bind can also
 * be called on a tree inflated elsewhere. Both paths end in the private constructor, so every
 * instance holds a LinearLayout root and a non-null Button.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterViewDevConsoleFilterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button devFilterButton;

  private AdapterViewDevConsoleFilterButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button devFilterButton) {
    this.rootView = rootView;
    this.devFilterButton = devFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewDevConsoleFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewDevConsoleFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params without adding the
    // view. The add is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_view_dev_console_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewDevConsoleFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_filter_button;
      Button devFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (devFilterButton == null) {
        break missingId;
      }

      return new AdapterViewDevConsoleFilterButtonBinding((LinearLayout) rootView,
          devFilterButton);
    }
    // Reached only through the break, with id still holding the id that was not found, so the
    // message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
