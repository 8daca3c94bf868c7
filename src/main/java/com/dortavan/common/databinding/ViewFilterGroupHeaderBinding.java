/*
 * Binds the filter group header, a LinearLayout with a title and three included sections: brand
 * search, colours list and a no-brands item. For each included section, bind finds its root view
 * by ID and passes it to that section's own bind. It stores the nested binding rather than the raw
 * view. Lookups run in a fixed order, and the first missing ID is reported in a
 * NullPointerException.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewFilterGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the brand_search include; its clear button, icon and input field are
   * reached through it.
   */
  @NonNull
  public final ViewFilterBrandSearchInputBinding brandSearch;

  @NonNull
  public final ViewFilterColorsListBinding colorsList;

  @NonNull
  public final CustomFontTextView headerTitle;

  /**
   * Nested binding over the no_brands include, built by ViewNoBrandsItemBinding.bind.
   */
  @NonNull
  public final ViewNoBrandsItemBinding noBrands;

  private ViewFilterGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFilterBrandSearchInputBinding brandSearch,
      @NonNull ViewFilterColorsListBinding colorsList,
      @NonNull CustomFontTextView headerTitle, @NonNull ViewNoBrandsItemBinding noBrands) {
    this.rootView = rootView;
    this.brandSearch = brandSearch;
    this.colorsList = colorsList;
    this.headerTitle = headerTitle;
    this.noBrands = noBrands;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_search;
      View brandSearch = ViewBindings.findChildViewById(rootView, id);
      if (brandSearch == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the brand search include throws
      // from that bind with its own ID before colors_list is even looked up.
      ViewFilterBrandSearchInputBinding binding_brandSearch = ViewFilterBrandSearchInputBinding.bind(brandSearch);

      id = R.id.colors_list;
      View colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }
      // ViewFilterColorsListBinding.bind requires color_flow inside this view and throws naming it
      // if it is absent.
      ViewFilterColorsListBinding binding_colorsList = ViewFilterColorsListBinding.bind(colorsList);

      id = R.id.header_title;
      CustomFontTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.no_brands;
      View noBrands = ViewBindings.findChildViewById(rootView, id);
      if (noBrands == null) {
        break missingId;
      }
      ViewNoBrandsItemBinding binding_noBrands = ViewNoBrandsItemBinding.bind(noBrands);

      return new ViewFilterGroupHeaderBinding((LinearLayout) rootView, binding_brandSearch,
          binding_colorsList, headerTitle, binding_noBrands);
    }
    // Only IDs looked up in this method land here; failures inside the brand search or colours
    // list binds throw from those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
