/*
 * Binds a country selection row, under a RelativeLayout root, to its flag image, country name text
 * and selected-check icon. inflate creates the tree, optionally adds it to the parent and passes
 * the root to bind. bind resolves the three children by id in that order and throws an exception
 * naming the first one it cannot find, so the binding never holds a null view.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.IconTextView;

public final class AdapterViewSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonSelectCountryFlagIcon;

  @NonNull
  public final CustomFontTextView commonSelectCountryName;

  @NonNull
  public final IconTextView commonSelectedCheck;

  private AdapterViewSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonSelectCountryFlagIcon,
      @NonNull CustomFontTextView commonSelectCountryName,
      @NonNull IconTextView commonSelectedCheck) {
    this.rootView = rootView;
    this.commonSelectCountryFlagIcon = commonSelectCountryFlagIcon;
    this.commonSelectCountryName = commonSelectCountryName;
    this.commonSelectedCheck = commonSelectedCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root matching layout parameters
    // without adding it, so addView below controls attachment.
    View root = inflater.inflate(R.layout.adapter_view_select_country, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups go flag, name, then check, and the first null exits with id set to that view. For
    // example, a row with a flag and a name but no check icon fails with id equal to
    // R.id.common_selected_check.
    missingId: {
      id = R.id.common_select_country_flag_icon;
      ImageView commonSelectCountryFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectCountryFlagIcon == null) {
        break missingId;
      }

      id = R.id.common_select_country_name;
      CustomFontTextView commonSelectCountryName = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectCountryName == null) {
        break missingId;
      }

      id = R.id.common_selected_check;
      IconTextView commonSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectedCheck == null) {
        break missingId;
      }

      // All three views exist at this point; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new AdapterViewSelectCountryBinding((RelativeLayout) rootView,
          commonSelectCountryFlagIcon, commonSelectCountryName, commonSelectedCheck);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
