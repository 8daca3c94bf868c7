/*
 * Wraps the page_sign_up layout, whose only bound view is its FrameLayout root, so bind does no
 * child lookups and just checks and casts the root.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;

public final class PageSignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageSignUpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSignUpBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, and casting null succeeds in Java, so
    // this check throws with the parameter's name instead of letting a null root into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageSignUpBinding((FrameLayout) rootView);
  }
}
