/*
 * Holds typed references to the card form in the view_edit_credit_card layout, all under a
 * ScrollView root. The card views are card number, name, CVV, an expiration text view, a card
 * logo, a dropdown arrow and an add-address LinearLayout, alongside eight address fields whose ids
 * the edit-address form also uses. Both inflate overloads end in bind, which resolves fifteen
 * children by id one at a time and throws on the first one absent. It then passes them with the
 * root to the private constructor. Because the address ids are shared, which widget each field
 * gets depends only on the root view handed to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontEditText;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewEditCreditCardBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as checkoutMainView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The address fields resolve ids that view_edit_address uses as well; they bind to this layout's
   * widgets only because the lookups run under this root.
   */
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

  @NonNull
  public final CustomFontEditText addressState;

  @NonNull
  public final CustomFontEditText addressZip;

  /**
   * The root itself, not a child; bind never searches for it.
   */
  @NonNull
  public final ScrollView checkoutMainView;

  @NonNull
  public final ImageView dropdownArrow;

  /**
   * Its declared type must match the widget in the layout, since the generic lookup result is cast
   * to LinearLayout on assignment.
   */
  @NonNull
  public final LinearLayout paymentAddAddressLayout;

  @NonNull
  public final ImageView paymentEditCardLogo;

  @NonNull
  public final CustomFontEditText paymentEditCardNumber;

  @NonNull
  public final CustomFontEditText paymentEditCvv;

  /**
   * Typed as a text view, not an edit text, unlike the other card inputs.
   */
  @NonNull
  public final CustomFontTextView paymentEditExpirationFields;

  @NonNull
  public final CustomFontEditText paymentEditName;

  /**
   * Called only from bind, once all fifteen lookups have returned views.
   */
  private ViewEditCreditCardBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontEditText addressAddressline1,
      @NonNull CustomFontEditText addressAddressline2, @NonNull CustomFontEditText addressCity,
      @NonNull CustomFontEditText addressFirstname, @NonNull CustomFontEditText addressLastname,
      @NonNull CustomFontEditText addressPhone, @NonNull CustomFontEditText addressState,
      @NonNull CustomFontEditText addressZip, @NonNull ScrollView checkoutMainView,
      @NonNull ImageView dropdownArrow, @NonNull LinearLayout paymentAddAddressLayout,
      @NonNull ImageView paymentEditCardLogo, @NonNull CustomFontEditText paymentEditCardNumber,
      @NonNull CustomFontEditText paymentEditCvv,
      @NonNull CustomFontTextView paymentEditExpirationFields,
      @NonNull CustomFontEditText paymentEditName) {
    this.rootView = rootView;
    this.addressAddressline1 = addressAddressline1;
    this.addressAddressline2 = addressAddressline2;
    this.addressCity = addressCity;
    this.addressFirstname = addressFirstname;
    this.addressLastname = addressLastname;
    this.addressPhone = addressPhone;
    this.addressState = addressState;
    this.addressZip = addressZip;
    this.checkoutMainView = checkoutMainView;
    this.dropdownArrow = dropdownArrow;
    this.paymentAddAddressLayout = paymentAddAddressLayout;
    this.paymentEditCardLogo = paymentEditCardLogo;
    this.paymentEditCardNumber = paymentEditCardNumber;
    this.paymentEditCvv = paymentEditCvv;
    this.paymentEditExpirationFields = paymentEditExpirationFields;
    this.paymentEditName = paymentEditName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ViewEditCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView only afterwards; with attachToParent
   * true, parent must be non-null.
   */
  @NonNull
  public static ViewEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight address fields first, then the card views. The first absent view ends the
   * search, so a layout missing both address_phone and payment_edit_cvv reports only
   * address_phone. A root of any type other than ScrollView fails at the cast after all lookups
   * succeed.
   */
  @NonNull
  public static ViewEditCreditCardBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than searched for; id keeps the address_zip value until the
      // next lookup reassigns it.
      ScrollView checkoutMainView = (ScrollView) rootView;

      // From here on the card-specific views are checked, in declaration order.
      id = R.id.dropdown_arrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.payment_add_address_layout;
      LinearLayout paymentAddAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddAddressLayout == null) {
        break missingId;
      }

      id = R.id.payment_edit_card_logo;
      ImageView paymentEditCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditCardLogo == null) {
        break missingId;
      }

      id = R.id.payment_edit_card_number;
      CustomFontEditText paymentEditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_edit_cvv;
      CustomFontEditText paymentEditCvv = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditCvv == null) {
        break missingId;
      }

      id = R.id.payment_edit_expiration_fields;
      CustomFontTextView paymentEditExpirationFields = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditExpirationFields == null) {
        break missingId;
      }

      id = R.id.payment_edit_name;
      CustomFontEditText paymentEditName = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditName == null) {
        break missingId;
      }

      // The root is cast once more here and again stored as checkoutMainView, so both fields refer
      // to the same object.
      return new ViewEditCreditCardBinding((ScrollView) rootView, addressAddressline1,
          addressAddressline2, addressCity, addressFirstname, addressLastname, addressPhone,
          addressState, addressZip, checkoutMainView, dropdownArrow, paymentAddAddressLayout,
          paymentEditCardLogo, paymentEditCardNumber, paymentEditCvv, paymentEditExpirationFields,
          paymentEditName);
    }
    // Builds the message from id's resource name in package:type/entry form; for example, it ends
    // in id/payment_edit_name when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
