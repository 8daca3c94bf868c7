/*
 * View binding for the adapter_ab_experiment layout, exposing a LinearLayout root and three
 * TextViews named detail, name and status. inflate builds the view from the layout and, if asked,
 * adds it to the given parent. bind then resolves each TextView by id in a fixed order and either
 * returns the binding or throws, naming the first view it could not find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterAbExperimentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView abExperimentDetail;

  public final TextView abExperimentName;

  public final TextView abExperimentStatus;

  private AdapterAbExperimentBinding(LinearLayout rootView,
      TextView abExperimentDetail, TextView abExperimentName,
      TextView abExperimentStatus) {
    this.rootView = rootView;
    this.abExperimentDetail = abExperimentDetail;
    this.abExperimentName = abExperimentName;
    this.abExperimentStatus = abExperimentStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterAbExperimentBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  public static AdapterAbExperimentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ab_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterAbExperimentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ab_experiment_detail;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView abExperimentDetail = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentDetail == null) {
        break missingId;
      }

      id = R.id.ab_experiment_name;
      TextView abExperimentName = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentName == null) {
        break missingId;
      }

      id = R.id.ab_experiment_status;
      // Lookups run in the order detail, name, status; if two views are missing, only the first in
      // that order is reported.
      TextView abExperimentStatus = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AdapterAbExperimentBinding((LinearLayout) rootView, abExperimentDetail,
          abExperimentName, abExperimentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
