/*
 * Binds the colours list layout, a LinearLayout whose only required child is a FlowLayout under
 * color_flow. bind resolves that one ID and throws a NullPointerException naming it if it is
 * absent. The group header binding builds its colorsList field through this bind.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.FlowLayout;

public final class ViewFilterColorsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout colorFlow;

  private ViewFilterColorsListBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout colorFlow) {
    this.rootView = rootView;
    this.colorFlow = colorFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterColorsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterColorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view, which bind requires; a given
    // parent only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.view_filter_colors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterColorsListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only report R.id.color_flow.
    missingId: {
      id = R.id.color_flow;
      FlowLayout colorFlow = ViewBindings.findChildViewById(rootView, id);
      if (colorFlow == null) {
        break missingId;
      }

      return new ViewFilterColorsListBinding((LinearLayout) rootView, colorFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
