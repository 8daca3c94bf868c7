/*
 * Binds the address-selection row layout to typed fields. inflate builds the view tree and passes
 * it to bind. bind looks up two text views and a radio button by id, and it builds the binding
 * only when all three are found. The instance keeps the root ConstraintLayout and the three
 * children in final fields, so a caller binds once per row view and then reads the fields instead
 * of repeating id lookups.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontRadioButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewAddressSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView addressListRowPreferredText;

  @NonNull
  public final CustomFontTextView addressListRowText;

  @NonNull
  public final CustomFontRadioButton addressListRowToggle;

  private AdapterViewAddressSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView addressListRowPreferredText,
      @NonNull CustomFontTextView addressListRowText,
      @NonNull CustomFontRadioButton addressListRowToggle) {
    this.rootView = rootView;
    this.addressListRowPreferredText = addressListRowPreferredText;
    this.addressListRowText = addressListRowText;
    this.addressListRowToggle = addressListRowToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added afterwards instead. This
    // makes the value passed to bind the inflated row rather than the parent, while passing parent
    // still lets the inflater build layout params for it. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.adapter_view_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewAddressSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.address_list_row_preferred_text;
      CustomFontTextView addressListRowPreferredText = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowPreferredText == null) {
        break missingId;
      }

      id = R.id.address_list_row_text;
      CustomFontTextView addressListRowText = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowText == null) {
        break missingId;
      }

      id = R.id.address_list_row_toggle;
      CustomFontRadioButton addressListRowToggle = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowToggle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterViewAddressSelectBinding((ConstraintLayout) rootView,
          addressListRowPreferredText, addressListRowText, addressListRowToggle);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing toggle
    // reports the resource name of address_list_row_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
