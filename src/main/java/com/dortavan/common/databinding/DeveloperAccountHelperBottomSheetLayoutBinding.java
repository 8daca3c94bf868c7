/*
 * Binds the account-helper bottom sheet layout. inflate builds the view tree from its layout
 * resource, optionally attaches it, and hands the root to bind. bind finds seven required child
 * views by id and wraps them with the ScrollView root in one holder. Callers read the public final
 * fields directly. bind throws rather than return when any view is absent, so no field of a live
 * instance is null.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;

public final class DeveloperAccountHelperBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout accountHelperBottomSheet;

  @NonNull
  public final CustomFontButton updateAccountInfoButton;

  @NonNull
  public final Spinner updateShippingProgramSpinner;

  @NonNull
  public final RelativeLayout updateSpinnerValueContainer;

  @NonNull
  public final EditText updateValueEditText;

  @NonNull
  public final TextView updateVariableNameText;

  @NonNull
  public final TextView updateVariableSubText;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private DeveloperAccountHelperBottomSheetLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout accountHelperBottomSheet,
      @NonNull CustomFontButton updateAccountInfoButton,
      @NonNull Spinner updateShippingProgramSpinner,
      @NonNull RelativeLayout updateSpinnerValueContainer, @NonNull EditText updateValueEditText,
      @NonNull TextView updateVariableNameText, @NonNull TextView updateVariableSubText) {
    this.rootView = rootView;
    this.accountHelperBottomSheet = accountHelperBottomSheet;
    this.updateAccountInfoButton = updateAccountInfoButton;
    this.updateShippingProgramSpinner = updateShippingProgramSpinner;
    this.updateSpinnerValueContainer = updateSpinnerValueContainer;
    this.updateValueEditText = updateValueEditText;
    this.updateVariableNameText = updateVariableNameText;
    this.updateVariableSubText = updateVariableSubText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperAccountHelperBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperAccountHelperBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it. Attaching is left
    // false and done by hand below, so the call returns the layout's own root, which bind needs,
    // and not the parent.
    View root = inflater.inflate(R.layout.developer_account_helper_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperAccountHelperBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Lookups run in field order, so if two views are missing the earlier id is reported.
    missingId: {
      id = R.id.account_helper_bottom_sheet;
      // findChildViewById searches below the root, not the root itself, and yields null for an id
      // it cannot find.
      ConstraintLayout accountHelperBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (accountHelperBottomSheet == null) {
        break missingId;
      }

      id = R.id.updateAccountInfoButton;
      CustomFontButton updateAccountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAccountInfoButton == null) {
        break missingId;
      }

      id = R.id.updateShippingProgramSpinner;
      Spinner updateShippingProgramSpinner = ViewBindings.findChildViewById(rootView, id);
      if (updateShippingProgramSpinner == null) {
        break missingId;
      }

      id = R.id.updateSpinnerValueContainer;
      RelativeLayout updateSpinnerValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateSpinnerValueContainer == null) {
        break missingId;
      }

      id = R.id.updateValueEditText;
      EditText updateValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (updateValueEditText == null) {
        break missingId;
      }

      id = R.id.updateVariableNameText;
      TextView updateVariableNameText = ViewBindings.findChildViewById(rootView, id);
      if (updateVariableNameText == null) {
        break missingId;
      }

      id = R.id.updateVariableSubText;
      TextView updateVariableSubText = ViewBindings.findChildViewById(rootView, id);
      if (updateVariableSubText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other type fails here
      // with ClassCastException.
      return new DeveloperAccountHelperBottomSheetLayoutBinding((ScrollView) rootView,
          accountHelperBottomSheet, updateAccountInfoButton, updateShippingProgramSpinner,
          updateSpinnerValueContainer, updateValueEditText, updateVariableNameText,
          updateVariableSubText);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
