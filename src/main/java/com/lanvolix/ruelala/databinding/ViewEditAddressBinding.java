/*
 * Holds typed references to the address form in the view_edit_address layout: eight text fields, a
 * preferred-shipping checkbox and the ScrollView root. inflate loads the layout and hands it to
 * bind. bind finds each child by id in declaration order and stops at the first one absent,
 * throwing a NullPointerException that names it. The private constructor only stores what bind
 * found, so once an instance exists every field is final and non-null.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontCheckBox;
import com.dortavan.common.widget.CustomFontEditText;

public final class ViewEditAddressBinding implements ViewBinding {
  /**
   * Same object as checkoutMainView; bind casts the one root to ScrollView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontEditText addressAddressline1;

  @NonNull
  public final CustomFontEditText addressAddressline2;

  @NonNull
  public final CustomFontEditText addressCity;

  @NonNull
  public final CustomFontEditText addressFirstname;

  @NonNull
  public final CustomFontEditText addressLastname;

  @NonNull
  public final CustomFontEditText addressPhone;

  /**
   * The only non-text input in the form, typed as CustomFontCheckBox; the layout's widget must
   * match, since the lookup result is cast on assignment.
   */
  @NonNull
  public final CustomFontCheckBox addressPreferredShippingToggle;

  @NonNull
  public final CustomFontEditText addressState;

  @NonNull
  public final CustomFontEditText addressZip;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it can never be the missing view
   * that gets reported.
   */
  @NonNull
  public final ScrollView checkoutMainView;

  /**
   * Reached only from bind, after all nine lookups succeed.
   */
  private ViewEditAddressBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontEditText addressAddressline1,
      @NonNull CustomFontEditText addressAddressline2, @NonNull CustomFontEditText addressCity,
      @NonNull CustomFontEditText addressFirstname, @NonNull CustomFontEditText addressLastname,
      @NonNull CustomFontEditText addressPhone,
      @NonNull CustomFontCheckBox addressPreferredShippingToggle,
      @NonNull CustomFontEditText addressState, @NonNull CustomFontEditText addressZip,
      @NonNull ScrollView checkoutMainView) {
    this.rootView = rootView;
    this.addressAddressline1 = addressAddressline1;
    this.addressAddressline2 = addressAddressline2;
    this.addressCity = addressCity;
    this.addressFirstname = addressFirstname;
    this.addressLastname = addressLastname;
    this.addressPhone = addressPhone;
    this.addressPreferredShippingToggle = addressPreferredShippingToggle;
    this.addressState = addressState;
    this.addressZip = addressZip;
    this.checkoutMainView = checkoutMainView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the caller adds getRoot() to a
   * container itself.
   */
  @NonNull
  public static ViewEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attaching is done by addView afterwards. That needs a non-null
   * parent when attachToParent is true, because parent is dereferenced without a check.
   */
  @NonNull
  public static ViewEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides the error. With address_city and address_zip both absent, the check for
   * address_city runs first, and its name is the one reported. A root that is not a ScrollView
   * passes every lookup and then fails at the cast.
   */
  @NonNull
  public static ViewEditAddressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.address_addressline1;
      CustomFontEditText addressAddressline1 = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressline1 == null) {
        break missingId;
      }

      id = R.id.address_addressline2;
      CustomFontEditText addressAddressline2 = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressline2 == null) {
        break missingId;
      }

      id = R.id.address_city;
      CustomFontEditText addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.address_firstname;
      CustomFontEditText addressFirstname = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstname == null) {
        break missingId;
      }

      id = R.id.address_lastname;
      CustomFontEditText addressLastname = ViewBindings.findChildViewById(rootView, id);
      if (addressLastname == null) {
        break missingId;
      }

      id = R.id.address_phone;
      CustomFontEditText addressPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressPhone == null) {
        break missingId;
      }

      id = R.id.address_preferred_shipping_toggle;
      CustomFontCheckBox addressPreferredShippingToggle = ViewBindings.findChildViewById(rootView, id);
      if (addressPreferredShippingToggle == null) {
        break missingId;
      }

      id = R.id.address_state;
      CustomFontEditText addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.address_zip;
      CustomFontEditText addressZip = ViewBindings.findChildViewById(rootView, id);
      if (addressZip == null) {
        break missingId;
      }

      // Taken by casting the root, because the root is this ScrollView; id is not changed here,
      // since nothing can be missing.
      ScrollView checkoutMainView = (ScrollView) rootView;

      return new ViewEditAddressBinding((ScrollView) rootView, addressAddressline1,
          addressAddressline2, addressCity, addressFirstname, addressLastname, addressPhone,
          addressPreferredShippingToggle, addressState, addressZip, checkoutMainView);
    }
    // id is the last one assigned before the break, that is, the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
