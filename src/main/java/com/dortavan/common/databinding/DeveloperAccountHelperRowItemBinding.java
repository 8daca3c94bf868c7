/*
 * Binds one row of the account-helper list: a ConstraintLayout root with a guideline and two text
 * views, one named for a variable and one for its value. inflate creates the row from the layout
 * resource. bind resolves all three children in order and throws on the first one missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperAccountHelperRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline counts as a required view, so removing it from the layout makes bind throw just
   * as a missing text view would.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView variableName;

  @NonNull
  public final TextView variableValue;

  private DeveloperAccountHelperRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull TextView variableName,
      @NonNull TextView variableValue) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.variableName = variableName;
    this.variableValue = variableValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperAccountHelperRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperAccountHelperRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params from that parent
    // without adding it. Lists need this because they attach rows themselves.
    View root = inflater.inflate(R.layout.developer_account_helper_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperAccountHelperRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is looked up first, so if it and a text view are both missing, the exception
      // names the guideline.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.variable_name;
      TextView variableName = ViewBindings.findChildViewById(rootView, id);
      if (variableName == null) {
        break missingId;
      }

      id = R.id.variable_value;
      TextView variableValue = ViewBindings.findChildViewById(rootView, id);
      if (variableValue == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a ConstraintLayout.
      return new DeveloperAccountHelperRowItemBinding((ConstraintLayout) rootView, guideline1,
          variableName, variableValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
