/*
 * Wraps a layout whose root has no child views to look up, keeping only that root View. It is
 * still created through inflate or bind, like bindings with children.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class GrayBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GrayBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes the inflater return the layout's own root, which becomes the binding's
    // root. The parent gets it only through addView.
    View root = inflater.inflate(R.layout.gray_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayBarBinding bind(@NonNull View rootView) {
    // No cast or lookup touches rootView before construction, so this check is what makes a null
    // argument fail at once with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrayBarBinding(rootView);
  }
}
