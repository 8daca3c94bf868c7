/*
 * Wraps the view_rgg_actionbar_spinner layout: a LinearLayout root with one Spinner child,
 * actionbarSpinner. bind looks up the spinner by id and throws a NullPointerException naming
 * actionbar_spinner if it is absent. The actionbar binding calls this bind on its included spinner
 * section.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ViewRggActionbarSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner actionbarSpinner;

  private ViewRggActionbarSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner actionbarSpinner) {
    this.rootView = rootView;
    this.actionbarSpinner = actionbarSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRggActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRggActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params. With attachToRoot false the LinearLayout root is returned
    // for bind, and it is attached by hand only when requested.
    View root = inflater.inflate(R.layout.view_rgg_actionbar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRggActionbarSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.actionbar_spinner;
      // The lookup result is typed by this assignment, so a view with this id that is not a
      // Spinner fails with ClassCastException rather than the missing-id error.
      Spinner actionbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSpinner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout also fails here with ClassCastException.
      return new ViewRggActionbarSpinnerBinding((LinearLayout) rootView, actionbarSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
