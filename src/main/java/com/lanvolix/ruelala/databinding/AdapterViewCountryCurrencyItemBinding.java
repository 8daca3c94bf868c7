/*
 * Binds the country and currency item layout, gathering an IconTextView, two CustomFontTextView
 * children and an ImageView under a RelativeLayout root. inflate creates the view tree and passes
 * its root to bind. bind checks the four ids in order and throws a NullPointerException naming the
 * first one not found. Otherwise it returns a binding whose public fields point at the views it
 * found, and getRoot gives back the root for attaching or reuse.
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

public final class AdapterViewCountryCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView countryCurrencyCarat;

  @NonNull
  public final CustomFontTextView countryCurrencyOptionSelected;

  @NonNull
  public final CustomFontTextView countryCurrencyOptionTitle;

  @NonNull
  public final ImageView selectedCountryFlag;

  /**
   * Private and called only from bind, once all four views exist.
   */
  private AdapterViewCountryCurrencyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView countryCurrencyCarat,
      @NonNull CustomFontTextView countryCurrencyOptionSelected,
      @NonNull CustomFontTextView countryCurrencyOptionTitle,
      @NonNull ImageView selectedCountryFlag) {
    this.rootView = rootView;
    this.countryCurrencyCarat = countryCurrencyCarat;
    this.countryCurrencyOptionSelected = countryCurrencyOptionSelected;
    this.countryCurrencyOptionTitle = countryCurrencyOptionTitle;
    this.selectedCountryFlag = selectedCountryFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCountryCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewCountryCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_view_country_currency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCountryCurrencyItemBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends the search. If the IconTextView is absent, id keeps
    // R.id.countryCurrencyCarat and the later ids are never searched.
    missingId: {
      id = R.id.countryCurrencyCarat;
      IconTextView countryCurrencyCarat = ViewBindings.findChildViewById(rootView, id);
      if (countryCurrencyCarat == null) {
        break missingId;
      }

      id = R.id.country_currency_option_selected;
      CustomFontTextView countryCurrencyOptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (countryCurrencyOptionSelected == null) {
        break missingId;
      }

      id = R.id.country_currency_option_title;
      CustomFontTextView countryCurrencyOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryCurrencyOptionTitle == null) {
        break missingId;
      }

      id = R.id.selected_country_flag;
      ImageView selectedCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryFlag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AdapterViewCountryCurrencyItemBinding((RelativeLayout) rootView,
          countryCurrencyCarat, countryCurrencyOptionSelected, countryCurrencyOptionTitle,
          selectedCountryFlag);
    }
    // Converts the id kept from the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
