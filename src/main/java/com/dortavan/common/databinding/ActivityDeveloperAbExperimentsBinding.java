/*
 * View binding for the activity_developer_ab_experiments layout, holding the RelativeLayout root
 * plus a ListView and a FrameLayout found inside it. Both inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind resolves each required child by id and
 * throws if one is absent, and it can also be called on a view that is already inflated.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ActivityDeveloperAbExperimentsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ListView abExperimentList;

  public final FrameLayout abFrameLayout;

  private ActivityDeveloperAbExperimentsBinding(RelativeLayout rootView,
      ListView abExperimentList, FrameLayout abFrameLayout) {
    this.rootView = rootView;
    this.abExperimentList = abExperimentList;
    this.abFrameLayout = abFrameLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDeveloperAbExperimentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeveloperAbExperimentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView runs only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_ab_experiments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeveloperAbExperimentsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's resource, so the message
    // names it; if ab_experiment_list is present but ab_frame_layout is not, the error reports
    // ab_frame_layout.
    missingId: {
      id = R.id.ab_experiment_list;
      ListView abExperimentList = ViewBindings.findChildViewById(rootView, id);
      if (abExperimentList == null) {
        break missingId;
      }

      id = R.id.ab_frame_layout;
      FrameLayout abFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (abFrameLayout == null) {
        break missingId;
      }

      return new ActivityDeveloperAbExperimentsBinding((RelativeLayout) rootView, abExperimentList,
          abFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
