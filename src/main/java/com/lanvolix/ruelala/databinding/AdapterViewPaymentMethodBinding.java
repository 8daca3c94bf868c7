/*
 * Binds the payment-method row layout to typed references for its eight child views under a
 * ConstraintLayout root. inflate builds the view tree from the layout, optionally adds it to a
 * parent, then hands the root to bind. bind looks up each child by id in a fixed order and throws
 * an exception naming the first id it cannot find. The binding holds only these final view
 * references, so each inflate or bind call yields a separate instance over the view tree it was
 * given.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontRadioButton;
import com.dortavan.common.widget.CustomFontTextView;

/**
 * All view fields are final and set once by the private constructor, which only bind calls, so a
 * binding either has every view or is never created.
 */
public final class AdapterViewPaymentMethodBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView label;

  @NonNull
  public final ImageView paymentListRowDelete;

  @NonNull
  public final ImageView paymentListRowEdit;

  @NonNull
  public final ImageView paymentListRowImage;

  @NonNull
  public final CustomFontTextView paymentListRowPreferredText;

  @NonNull
  public final CustomFontRadioButton paymentListRowSelect;

  @NonNull
  public final CustomFontTextView paymentListRowSetup;

  @NonNull
  public final CustomFontTextView paymentListRowText2;

  /**
   * Takes views that are already resolved and does no checks of its own; the non-null guarantee on
   * the fields rests on bind.
   */
  private AdapterViewPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView label, @NonNull ImageView paymentListRowDelete,
      @NonNull ImageView paymentListRowEdit, @NonNull ImageView paymentListRowImage,
      @NonNull CustomFontTextView paymentListRowPreferredText,
      @NonNull CustomFontRadioButton paymentListRowSelect,
      @NonNull CustomFontTextView paymentListRowSetup,
      @NonNull CustomFontTextView paymentListRowText2) {
    this.rootView = rootView;
    this.label = label;
    this.paymentListRowDelete = paymentListRowDelete;
    this.paymentListRowEdit = paymentListRowEdit;
    this.paymentListRowImage = paymentListRowImage;
    this.paymentListRowPreferredText = paymentListRowPreferredText;
    this.paymentListRowSelect = paymentListRowSelect;
    this.paymentListRowSetup = paymentListRowSetup;
    this.paymentListRowText2 = paymentListRowText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters for that parent type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_view_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Views are checked in a fixed order, and the first null breaks out of this block with id
    // still holding that view's id. For example, if label is found but the delete icon is not, id
    // is R.id.payment_list_row_delete when the break runs, and later views are never looked up.
    missingId: {
      id = R.id.label;
      CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.payment_list_row_delete;
      ImageView paymentListRowDelete = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowDelete == null) {
        break missingId;
      }

      id = R.id.payment_list_row_edit;
      ImageView paymentListRowEdit = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowEdit == null) {
        break missingId;
      }

      id = R.id.payment_list_row_image;
      ImageView paymentListRowImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowImage == null) {
        break missingId;
      }

      id = R.id.payment_list_row_preferred_text;
      CustomFontTextView paymentListRowPreferredText = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowPreferredText == null) {
        break missingId;
      }

      id = R.id.payment_list_row_select;
      CustomFontRadioButton paymentListRowSelect = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowSelect == null) {
        break missingId;
      }

      id = R.id.payment_list_row_setup;
      CustomFontTextView paymentListRowSetup = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowSetup == null) {
        break missingId;
      }

      id = R.id.payment_list_row_text2;
      CustomFontTextView paymentListRowText2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRowText2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AdapterViewPaymentMethodBinding((ConstraintLayout) rootView, label,
          paymentListRowDelete, paymentListRowEdit, paymentListRowImage, paymentListRowPreferredText,
          paymentListRowSelect, paymentListRowSetup, paymentListRowText2);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a partial binding, so no caller ever holds a
    // binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
