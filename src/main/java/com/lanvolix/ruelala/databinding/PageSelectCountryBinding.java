/*
 * Gives typed access to the country picker page. It holds a search input with a clear button and
 * an icon, two RecyclerViews (a short list and a full list), and a LinearLayout with the divider
 * id. Callers get an instance through inflate, which builds the layout and hands its root to bind,
 * or by calling bind on an existing tree. bind requires all six children to be present and the
 * root to be a LinearLayout.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontEditText;

public final class PageSelectCountryBinding implements ViewBinding {
  /**
   * Root of the layout. It is returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's result is assigned to a LinearLayout variable. A view with this id of another
   * type therefore fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout allCountriesDivider;

  @NonNull
  public final RecyclerView allCountryList;

  @NonNull
  public final ImageView countryClearButton;

  @NonNull
  public final CustomFontEditText countrySearchInput;

  @NonNull
  public final RecyclerView shortCountryList;

  @NonNull
  public final ImageView viewSearchIcon;

  private PageSelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allCountriesDivider, @NonNull RecyclerView allCountryList,
      @NonNull ImageView countryClearButton, @NonNull CustomFontEditText countrySearchInput,
      @NonNull RecyclerView shortCountryList, @NonNull ImageView viewSearchIcon) {
    this.rootView = rootView;
    this.allCountriesDivider = allCountriesDivider;
    this.allCountryList = allCountryList;
    this.countryClearButton = countryClearButton;
    this.countrySearchInput = countrySearchInput;
    this.shortCountryList = shortCountryList;
    this.viewSearchIcon = viewSearchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root, not the parent. The parent still supplies
    // layout params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.page_select_country, parent, false);
    // Calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the throw below, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.allCountriesDivider;
      LinearLayout allCountriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (allCountriesDivider == null) {
        break missingId;
      }

      id = R.id.allCountryList;
      RecyclerView allCountryList = ViewBindings.findChildViewById(rootView, id);
      if (allCountryList == null) {
        break missingId;
      }

      id = R.id.countryClearButton;
      ImageView countryClearButton = ViewBindings.findChildViewById(rootView, id);
      if (countryClearButton == null) {
        break missingId;
      }

      id = R.id.countrySearchInput;
      CustomFontEditText countrySearchInput = ViewBindings.findChildViewById(rootView, id);
      if (countrySearchInput == null) {
        break missingId;
      }

      id = R.id.shortCountryList;
      RecyclerView shortCountryList = ViewBindings.findChildViewById(rootView, id);
      if (shortCountryList == null) {
        break missingId;
      }

      id = R.id.view_search_icon;
      ImageView viewSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast here is the last check
      // that can fail.
      return new PageSelectCountryBinding((LinearLayout) rootView, allCountriesDivider,
          allCountryList, countryClearButton, countrySearchInput, shortCountryList, viewSearchIcon);
    }
    // Example: if countrySearchInput is absent but the three views looked up before it exist, id
    // holds R.id.countrySearchInput and the message ends in ":id/countrySearchInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
