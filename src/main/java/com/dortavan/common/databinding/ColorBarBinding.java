/*
 * Wraps the color bar layout, a single View with no bound children, so the binding holds only its
 * root. inflate creates it and attaches it to the parent when asked, and bind wraps it.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;

public final class ColorBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ColorBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorBarBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation. A null rootView throws
    // NullPointerException with the message "rootView". No cast is made, so any View type is
    // accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ColorBarBinding(rootView);
  }
}
