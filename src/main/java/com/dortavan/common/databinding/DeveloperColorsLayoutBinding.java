/*
 * Binds the developer colors screen: a LinearLayout root holding one required RecyclerView.
 * inflate builds it from the layout resource, and bind resolves the RecyclerView by id and throws
 * if it is absent. Callers can therefore configure devColorsRecyclerView without null checks.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperColorsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devColorsRecyclerView;

  private DeveloperColorsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devColorsRecyclerView) {
    this.rootView = rootView;
    this.devColorsRecyclerView = devColorsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperColorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperColorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the layout's own root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.developer_colors_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperColorsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_colors_recyclerView;
      // If this id is missing, bind throws the NullPointerException below. If the view is present
      // but not a RecyclerView, the assignment fails with ClassCastException instead.
      RecyclerView devColorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devColorsRecyclerView == null) {
        break missingId;
      }

      return new DeveloperColorsLayoutBinding((LinearLayout) rootView, devColorsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
