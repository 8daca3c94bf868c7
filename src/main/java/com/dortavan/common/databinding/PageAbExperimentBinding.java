/*
 * Binds the page_ab_experiment layout, with a RelativeLayout root, to the experiment name and
 * status TextViews, the turn-off and turn-on Buttons, and the LinearLayout container of details.
 * Callers get a binding from inflate, which builds the tree, or from bind with a tree they already
 * hold. Either way bind resolves all five views in field order and throws on the first one absent.
 * After that, getRoot returns the root for use as the page's content view.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class PageAbExperimentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abExperimentDetailName;

  @NonNull
  public final TextView abExperimentDetailStatus;

  /**
   * Both buttons are plain Button fields of the same type, so the turn-off and turn-on arguments
   * can be swapped in the constructor call without a compile error.
   */
  @NonNull
  public final Button abExperimentDetailTurnOff;

  @NonNull
  public final Button abExperimentDetailTurnOn;

  @NonNull
  public final LinearLayout experimentDetailsContainer;

  /**
   * Private, so only bind creates instances, and each reference has passed its null check there.
   */
  private PageAbExperimentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView abExperimentDetailName, @NonNull TextView abExperimentDetailStatus,
      @NonNull Button abExperimentDetailTurnOff, @NonNull Button abExperimentDetailTurnOn,
      @NonNull LinearLayout experimentDetailsContainer) {
    this.rootView = rootView;
    this.abExperimentDetailName = abExperimentDetailName;
    this.abExperimentDetailStatus = abExperimentDetailStatus;
    this.abExperimentDetailTurnOff = abExperimentDetailTurnOff;
    this.abExperimentDetailTurnOn = abExperimentDetailTurnOn;
    this.experimentDetailsContainer = experimentDetailsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAbExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAbExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens in the next
    // step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_ab_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAbExperimentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The resource ids use snake_case while the fields use camelCase. Renaming an id in the
      // layout means changing the R.id reference here; the field name does not follow it by
      // itself.
      id = R.id.ab_experiment_detail_name;
      TextView abExperimentDetailName = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentDetailName == null) {
        break missingId;
      }

      id = R.id.ab_experiment_detail_status;
      TextView abExperimentDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentDetailStatus == null) {
        break missingId;
      }

      // If this button is absent, the name and status views are found, id stays at
      // ab_experiment_detail_turn_off, and the turn-on button and container are never searched.
      id = R.id.ab_experiment_detail_turn_off;
      Button abExperimentDetailTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentDetailTurnOff == null) {
        break missingId;
      }

      id = R.id.ab_experiment_detail_turn_on;
      Button abExperimentDetailTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentDetailTurnOn == null) {
        break missingId;
      }

      id = R.id.experiment_details_container;
      LinearLayout experimentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (experimentDetailsContainer == null) {
        break missingId;
      }

      // The cast checks the root, which the lookups above skip; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new PageAbExperimentBinding((RelativeLayout) rootView, abExperimentDetailName,
          abExperimentDetailStatus, abExperimentDetailTurnOff, abExperimentDetailTurnOn,
          experimentDetailsContainer);
    }
    // The full resource name of the first missing id becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
