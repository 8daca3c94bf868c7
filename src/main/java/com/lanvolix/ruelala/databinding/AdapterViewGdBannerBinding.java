/*
 * Wraps the inflated banner layout, whose root must be a LinearLayout, in a ViewBinding that holds
 * no child references. Both inflate overloads inflate the layout and end in bind, which callers
 * can also use on a view they inflated themselves.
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

public final class AdapterViewGdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterViewGdBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewGdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewGdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view; parent, when given, only supplies layout
    // params, and attaching happens just below.
    View root = inflater.inflate(R.layout.adapter_view_gd_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewGdBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterViewGdBannerBinding((LinearLayout) rootView);
  }
}
