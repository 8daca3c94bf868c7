/*
 * Binds the view_order_history_spinner layout, which is just a LinearLayout. The root and
 * onboardingImageLayout are the same view, and bind performs no child lookups.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;

public final class ViewOrderHistorySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onboardingImageLayout;

  private ViewOrderHistorySpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onboardingImageLayout) {
    this.rootView = rootView;
    this.onboardingImageLayout = onboardingImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHistorySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderHistorySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the inflated root is returned and is attached
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_history_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHistorySpinnerBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes before casting; a null root gets
    // the plain message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a LinearLayout fails here with ClassCastException.
    LinearLayout onboardingImageLayout = (LinearLayout) rootView;

    return new ViewOrderHistorySpinnerBinding((LinearLayout) rootView, onboardingImageLayout);
  }
}
