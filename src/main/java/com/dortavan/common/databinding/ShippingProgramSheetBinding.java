/*
 * Wraps the shipping program sheet layout in an object holding typed references to its close
 * button, divider, sheet title and three shipping program text views. Both inflate overloads
 * inflate the layout detached and, when asked, add it to the parent before calling bind. bind
 * resolves the six views in a fixed order and throws on the first one not found, so a returned
 * binding never has an empty field.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ShippingProgramSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sheetCloseButton;

  /**
   * Held as a plain View, so any view class at that id is accepted for the divider.
   */
  @NonNull
  public final View sheetDividerLine;

  @NonNull
  public final CustomFontTextView sheetTitle;

  @NonNull
  public final CustomFontTextView shippingProgramAdditionalDetails;

  @NonNull
  public final CustomFontTextView shippingProgramDetails;

  @NonNull
  public final CustomFontTextView shippingProgramTitle;

  /**
   * Private, so instances come only from bind, after all six lookups have passed.
   */
  private ShippingProgramSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sheetCloseButton, @NonNull View sheetDividerLine,
      @NonNull CustomFontTextView sheetTitle,
      @NonNull CustomFontTextView shippingProgramAdditionalDetails,
      @NonNull CustomFontTextView shippingProgramDetails,
      @NonNull CustomFontTextView shippingProgramTitle) {
    this.rootView = rootView;
    this.sheetCloseButton = sheetCloseButton;
    this.sheetDividerLine = sheetDividerLine;
    this.sheetTitle = sheetTitle;
    this.shippingProgramAdditionalDetails = shippingProgramAdditionalDetails;
    this.shippingProgramDetails = shippingProgramDetails;
    this.shippingProgramTitle = shippingProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingProgramSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied to any container; use
    // the three-argument overload to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingProgramSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_program_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingProgramSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first. If sheetCloseButton is found but sheetDividerLine is not, the
    // break leaves id at sheetDividerLine, and that is the name reported.
    missingId: {
      id = R.id.sheetCloseButton;
      ImageView sheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetCloseButton == null) {
        break missingId;
      }

      id = R.id.sheetDividerLine;
      View sheetDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (sheetDividerLine == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      CustomFontTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.shipping_program_additional_details;
      // These three ids use underscores while the fields use camel case; the lookup goes by the
      // id, not by the field name.
      CustomFontTextView shippingProgramAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (shippingProgramAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.shipping_program_details;
      CustomFontTextView shippingProgramDetails = ViewBindings.findChildViewById(rootView, id);
      if (shippingProgramDetails == null) {
        break missingId;
      }

      id = R.id.shipping_program_title;
      CustomFontTextView shippingProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingProgramTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new ShippingProgramSheetBinding((ConstraintLayout) rootView, sheetCloseButton,
          sheetDividerLine, sheetTitle, shippingProgramAdditionalDetails, shippingProgramDetails,
          shippingProgramTitle);
    }
    // For example com.dortavan.common:id/shipping_program_title when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
