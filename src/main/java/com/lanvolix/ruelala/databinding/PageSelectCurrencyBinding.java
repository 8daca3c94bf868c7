/*
 * Binds the currency picker page, which has a search input, a clear button, a search icon and a
 * RecyclerView of currencies. inflate builds the layout and passes its root to bind. bind looks up
 * the four children in order and stops at the first missing one with a NullPointerException that
 * names it.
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

public final class PageSelectCurrencyBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind. Any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currencySearchClearButton;

  @NonNull
  public final CustomFontEditText currencySearchInput;

  @NonNull
  public final RecyclerView selectCurrencyList;

  /**
   * Uses the same id name, view_search_icon, as the country page. Lookups search only below the
   * given root, so the two pages do not interfere.
   */
  @NonNull
  public final ImageView viewSearchIcon;

  private PageSelectCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currencySearchClearButton,
      @NonNull CustomFontEditText currencySearchInput, @NonNull RecyclerView selectCurrencyList,
      @NonNull ImageView viewSearchIcon) {
    this.rootView = rootView;
    this.currencySearchClearButton = currencySearchClearButton;
    this.currencySearchInput = currencySearchInput;
    this.selectCurrencyList = selectCurrencyList;
    this.viewSearchIcon = viewSearchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's root rather than the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.page_select_currency, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id the error reports when more than one view is missing:
    // the clear button is checked first.
    missingId: {
      id = R.id.currencySearchClearButton;
      ImageView currencySearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (currencySearchClearButton == null) {
        break missingId;
      }

      id = R.id.currencySearchInput;
      CustomFontEditText currencySearchInput = ViewBindings.findChildViewById(rootView, id);
      if (currencySearchInput == null) {
        break missingId;
      }

      id = R.id.selectCurrencyList;
      RecyclerView selectCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (selectCurrencyList == null) {
        break missingId;
      }

      id = R.id.view_search_icon;
      ImageView viewSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchIcon == null) {
        break missingId;
      }

      return new PageSelectCurrencyBinding((LinearLayout) rootView, currencySearchClearButton,
          currencySearchInput, selectCurrencyList, viewSearchIcon);
    }
    // Example: if only selectCurrencyList is absent, id equals R.id.selectCurrencyList and the
    // message ends in ":id/selectCurrencyList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
