/*
 * Binds the page_address_form layout, whose root must be a LinearLayout, to its AddressForm view
 * and a save button. The inflate overloads create the tree and call bind, which looks up the form
 * and then the button and throws on the first one missing. The returned binding exposes both views
 * as final fields, and getRoot returns the root.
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
import com.dortavan.common.address.AddressForm;
import com.dortavan.common.widget.CustomFontButton;

public final class PageAddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressForm addressForm;

  @NonNull
  public final CustomFontButton addressSaveButton;

  /**
   * Private, so bind is the only constructor caller, and both references are known to be non-null.
   */
  private PageAddressFormBinding(@NonNull LinearLayout rootView, @NonNull AddressForm addressForm,
      @NonNull CustomFontButton addressSaveButton) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.addressSaveButton = addressSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only supplies layout parameters.
    // Attaching is done by hand below, and requires a parent when the flag is true.
    View root = inflater.inflate(R.layout.page_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddressFormBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The form is searched first. If it is absent, the save button is not looked up, and the error
    // names address_form.
    missingId: {
      id = R.id.address_form;
      AddressForm addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.address_save_button;
      CustomFontButton addressSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addressSaveButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, which the child lookups do not check.
      return new PageAddressFormBinding((LinearLayout) rootView, addressForm, addressSaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
