/*
 * Holds typed references to the five child views of the address list row layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each required child by ID and builds the binding only when every
 * one is found; otherwise it throws a NullPointerException naming the missing resource. The fields
 * are final, so a binding keeps pointing at the views it was built with, and callers read them
 * directly.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressListRowButtons;

  @NonNull
  public final ImageView addressListRowDelete;

  @NonNull
  public final ImageView addressListRowEdit;

  @NonNull
  public final CustomFontTextView addressListRowPreferredText;

  @NonNull
  public final CustomFontTextView addressListRowText;

  private AdapterViewAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressListRowButtons, @NonNull ImageView addressListRowDelete,
      @NonNull ImageView addressListRowEdit, @NonNull CustomFontTextView addressListRowPreferredText,
      @NonNull CustomFontTextView addressListRowText) {
    this.rootView = rootView;
    this.addressListRowButtons = addressListRowButtons;
    this.addressListRowDelete = addressListRowDelete;
    this.addressListRowEdit = addressListRowEdit;
    this.addressListRowPreferredText = addressListRowPreferredText;
    this.addressListRowText = addressListRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the root from
   * the parent without adding the view. The view is added afterwards, and only when attachToParent
   * is true.
   */
  @NonNull
  public static AdapterViewAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing child. The checks run in field order, so if both the edit and delete images were
    // absent, the error would name address_list_row_delete.
    missingId: {
      id = R.id.address_list_row_buttons;
      LinearLayout addressListRowButtons = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowButtons == null) {
        break missingId;
      }

      id = R.id.address_list_row_delete;
      ImageView addressListRowDelete = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowDelete == null) {
        break missingId;
      }

      id = R.id.address_list_row_edit;
      ImageView addressListRowEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressListRowEdit == null) {
        break missingId;
      }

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

      // The cast requires the root given to bind to be a LinearLayout. Any other root type fails
      // here with a ClassCastException, after every child lookup has already succeeded.
      return new AdapterViewAddressListBinding((LinearLayout) rootView, addressListRowButtons,
          addressListRowDelete, addressListRowEdit, addressListRowPreferredText, addressListRowText);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
