/*
 * Binds the page_log_in layout, whose only bound view is its FrameLayout root. rootView and
 * loginScreenLayout therefore refer to the same object, and bind does no child lookups.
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

public final class PageLogInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginScreenLayout;

  private PageLogInBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginScreenLayout) {
    this.rootView = rootView;
    this.loginScreenLayout = loginScreenLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLogInBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is what rejects a null root. Casting null
    // would succeed and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view as the root; a root of another type throws ClassCastException here.
    FrameLayout loginScreenLayout = (FrameLayout) rootView;

    return new PageLogInBinding((FrameLayout) rootView, loginScreenLayout);
  }
}
