/*
 * Binds a layout that is just a LinearLayout root with no required children, so bind searches for
 * no child ID. The root is exposed twice, through getRoot and as onboardingImageLayout, and both
 * refer to the same object.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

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
    // The layout is inflated detached and then attached only if asked. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_order_history_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHistorySpinnerBinding bind(@NonNull View rootView) {
    // With no lookups there is no ID to report, so a null root throws a NullPointerException
    // carrying the text rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    LinearLayout onboardingImageLayout = (LinearLayout) rootView;

    return new ViewOrderHistorySpinnerBinding((LinearLayout) rootView, onboardingImageLayout);
  }
}
