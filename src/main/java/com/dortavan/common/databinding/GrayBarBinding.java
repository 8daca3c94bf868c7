/*
 * Wraps the gray_bar layout, whose root is a plain View with no child views bound, so the binding
 * carries only that root.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;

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
    // No children are looked up afterwards, so bind cannot fail on a missing view; only a null
    // root throws.
    View root = inflater.inflate(R.layout.gray_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayBarBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at run time, throwing with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrayBarBinding(rootView);
  }
}
