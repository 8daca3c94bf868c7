/*
 * Holds the name text and drop-down icon of a simple spinner row inside a ConstraintLayout root.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up the two
 * children, icon first, then builds the holder or throws, naming the id that is missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSimpleSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerDropDownIcon;

  @NonNull
  public final CustomFontTextView spinnerName;

  private AdapterViewSimpleSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spinnerDropDownIcon, @NonNull CustomFontTextView spinnerName) {
    this.rootView = rootView;
    this.spinnerDropDownIcon = spinnerDropDownIcon;
    this.spinnerName = spinnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSimpleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent is given, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSimpleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_simple_spinner, parent, false);
    // attachToParent true needs a non-null parent. The root is added after inflation so that bind
    // still receives the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSimpleSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the name, so when both are absent the message names
    // spinnerDropDownIcon.
    missingId: {
      id = R.id.spinnerDropDownIcon;
      ImageView spinnerDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDownIcon == null) {
        break missingId;
      }

      id = R.id.spinnerName;
      CustomFontTextView spinnerName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerName == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // but has both children throws ClassCastException here, not the missing-view error.
      return new AdapterViewSimpleSpinnerBinding((ConstraintLayout) rootView, spinnerDropDownIcon,
          spinnerName);
    }
    // id holds whichever lookup ran last, and that is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
