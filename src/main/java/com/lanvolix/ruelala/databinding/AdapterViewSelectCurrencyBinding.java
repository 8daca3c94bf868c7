/*
 * Holds typed references to the two children of the currency-selection row, a currency label and a
 * check icon, so callers avoid repeated lookups. Both inflate overloads end in bind. bind resolves
 * each child by id in a fixed order and builds the holder only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.IconTextView;

public final class AdapterViewSelectCurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView commonSelectCurrencyTv;

  @NonNull
  public final IconTextView commonSelectedCheck;

  private AdapterViewSelectCurrencyBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView commonSelectCurrencyTv,
      @NonNull IconTextView commonSelectedCheck) {
    this.rootView = rootView;
    this.commonSelectCurrencyTv = commonSelectCurrencyTv;
    this.commonSelectedCheck = commonSelectedCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, but attaching is forced
    // off here. The returned view is therefore always the inflated layout, never the parent.
    // attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.adapter_view_select_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSelectCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.common_select_currency_tv;
      CustomFontTextView commonSelectCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectCurrencyTv == null) {
        break missingId;
      }

      id = R.id.common_selected_check;
      IconTextView commonSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectedCheck == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other view type throws
      // ClassCastException here.
      return new AdapterViewSelectCurrencyBinding((RelativeLayout) rootView, commonSelectCurrencyTv,
          commonSelectedCheck);
    }
    // Worked case: the label is found but the check icon is not. id still holds
    // R.id.common_selected_check at the break, so that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
