/*
 * Holds the single RecyclerView of the developer_icons_layout resource beneath its LinearLayout
 * root. inflate creates the tree, and bind checks that dev_icons_recyclerView exists before
 * returning a binding whose root and list fields stay fixed.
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

public final class DeveloperIconsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devIconsRecyclerView;

  private DeveloperIconsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devIconsRecyclerView) {
    this.rootView = rootView;
    this.devIconsRecyclerView = devIconsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperIconsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperIconsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, rather than inside inflater.inflate, means the same bind call
    // sees the tree whether or not the caller attached it.
    View root = inflater.inflate(R.layout.developer_icons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperIconsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block has a single exit. Either the list is found and
    // the binding returned, or id is left at R.id.dev_icons_recyclerView for the error message.
    missingId: {
      id = R.id.dev_icons_recyclerView;
      RecyclerView devIconsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devIconsRecyclerView == null) {
        break missingId;
      }

      return new DeveloperIconsLayoutBinding((LinearLayout) rootView, devIconsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
