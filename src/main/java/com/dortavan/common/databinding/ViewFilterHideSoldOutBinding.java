/*
 * Binds the hide-sold-out row: a RelativeLayout root holding a SwitchCompat and a title. bind
 * looks up the switch and the title by ID and exposes the root a second time as
 * hideSoldOutSwitchView. It throws a NullPointerException naming the first missing ID.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewFilterHideSoldOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat filterHideSoldOutSwitch;

  /**
   * Not a child view: bind fills it with the root cast to RelativeLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout hideSoldOutSwitchView;

  @NonNull
  public final CustomFontTextView hideSoldOutTitle;

  private ViewFilterHideSoldOutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat filterHideSoldOutSwitch,
      @NonNull RelativeLayout hideSoldOutSwitchView,
      @NonNull CustomFontTextView hideSoldOutTitle) {
    this.rootView = rootView;
    this.filterHideSoldOutSwitch = filterHideSoldOutSwitch;
    this.hideSoldOutSwitchView = hideSoldOutSwitchView;
    this.hideSoldOutTitle = hideSoldOutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterHideSoldOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterHideSoldOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; a given parent still supplies layout
    // params before the optional addView.
    View root = inflater.inflate(R.layout.view_filter_hide_sold_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterHideSoldOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_hide_sold_out_switch;
      SwitchCompat filterHideSoldOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterHideSoldOutSwitch == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-RelativeLayout root with a switch present
      // throws ClassCastException before the title is checked.
      RelativeLayout hideSoldOutSwitchView = (RelativeLayout) rootView;

      id = R.id.hide_sold_out_title;
      CustomFontTextView hideSoldOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSoldOutTitle == null) {
        break missingId;
      }

      return new ViewFilterHideSoldOutBinding((RelativeLayout) rootView, filterHideSoldOutSwitch,
          hideSoldOutSwitchView, hideSoldOutTitle);
    }
    // Reports filter_hide_sold_out_switch or hide_sold_out_title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
