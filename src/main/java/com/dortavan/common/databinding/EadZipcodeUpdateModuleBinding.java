/*
 * Binds the ead_zipcode_update_module layout: a ConstraintLayout root containing a
 * MaterialEditText, a Guideline, an RggInputLayout and a CustomFontButton. Inflation through
 * either overload ends in bind, which checks the four children in a fixed order and builds the
 * holder. The root is exposed twice, through getRoot and through the eadZipcodeUpdate field, so
 * both always give the same object.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.RggInputLayout;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.MaterialEditText;

public final class EadZipcodeUpdateModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText eadZipcodeEditText;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout eadZipcodeUpdate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RggInputLayout rggInputLayoutZipcode;

  @NonNull
  public final CustomFontButton updateZipcodeButton;

  private EadZipcodeUpdateModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText eadZipcodeEditText, @NonNull ConstraintLayout eadZipcodeUpdate,
      @NonNull Guideline guideline, @NonNull RggInputLayout rggInputLayoutZipcode,
      @NonNull CustomFontButton updateZipcodeButton) {
    this.rootView = rootView;
    this.eadZipcodeEditText = eadZipcodeEditText;
    this.eadZipcodeUpdate = eadZipcodeUpdate;
    this.guideline = guideline;
    this.rggInputLayoutZipcode = rggInputLayoutZipcode;
    this.updateZipcodeButton = updateZipcodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EadZipcodeUpdateModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EadZipcodeUpdateModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply parent-specific layout params while
    // still returning the module's own root.
    View root = inflater.inflate(R.layout.ead_zipcode_update_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EadZipcodeUpdateModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.eadZipcodeEditText;
      MaterialEditText eadZipcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (eadZipcodeEditText == null) {
        break missingId;
      }

      // No lookup is made for eadZipcodeUpdate: the root is reused, so this view can never be the
      // one reported missing, and a root of another type throws ClassCastException here.
      ConstraintLayout eadZipcodeUpdate = (ConstraintLayout) rootView;

      // A Guideline draws nothing but is still required; its absence throws like any other view.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rggInputLayoutZipcode;
      RggInputLayout rggInputLayoutZipcode = ViewBindings.findChildViewById(rootView, id);
      if (rggInputLayoutZipcode == null) {
        break missingId;
      }

      id = R.id.updateZipcodeButton;
      CustomFontButton updateZipcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (updateZipcodeButton == null) {
        break missingId;
      }

      // A root of the wrong type would already have failed at the earlier cast, so by this point
      // this cast always succeeds.
      return new EadZipcodeUpdateModuleBinding((ConstraintLayout) rootView, eadZipcodeEditText,
          eadZipcodeUpdate, guideline, rggInputLayoutZipcode, updateZipcodeButton);
    }
    // Check order is EditText, Guideline, input layout, then button, so the earliest absent view
    // in that order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
