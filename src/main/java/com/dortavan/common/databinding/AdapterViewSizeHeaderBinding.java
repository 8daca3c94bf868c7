/*
 * Wraps the single size-header text view of a row with a ConstraintLayout root. Both inflate
 * overloads pass through bind. bind finds sizeHeader among the root's descendants and returns the
 * holder, or throws a NullPointerException naming the id when it is missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSizeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView sizeHeader;

  private AdapterViewSizeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView sizeHeader) {
    this.rootView = rootView;
    this.sizeHeader = sizeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSizeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attachToParent is false and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSizeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_size_header, parent, false);
    // The root is added to the parent only here; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSizeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sizeHeader;
      CustomFontTextView sizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (sizeHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterViewSizeHeaderBinding((ConstraintLayout) rootView, sizeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
