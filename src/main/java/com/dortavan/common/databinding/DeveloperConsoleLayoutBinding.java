/*
 * Binds the developer console layout: a LinearLayout root with a RecyclerView of log filters and a
 * GridView of log entries, both required. inflate creates the tree from its layout resource. bind
 * looks up the filter list first, then the log grid, and throws NullPointerException naming the
 * first one not found.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperConsoleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devConsoleLogFilters;

  @NonNull
  public final GridView devConsoleLogListview;

  private DeveloperConsoleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devConsoleLogFilters, @NonNull GridView devConsoleLogListview) {
    this.rootView = rootView;
    this.devConsoleLogFilters = devConsoleLogFilters;
    this.devConsoleLogListview = devConsoleLogListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperConsoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperConsoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_console_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperConsoleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Filters are resolved before the log grid, so when both are missing the reported id is
      // dev_console_log_filters.
      id = R.id.dev_console_log_filters;
      RecyclerView devConsoleLogFilters = ViewBindings.findChildViewById(rootView, id);
      if (devConsoleLogFilters == null) {
        break missingId;
      }

      id = R.id.dev_console_log_listview;
      GridView devConsoleLogListview = ViewBindings.findChildViewById(rootView, id);
      if (devConsoleLogListview == null) {
        break missingId;
      }

      // Both views have been found by this point, so the cast to LinearLayout is the last step
      // that can fail.
      return new DeveloperConsoleLayoutBinding((LinearLayout) rootView, devConsoleLogFilters,
          devConsoleLogListview);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in these resources, and
    // that exception would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
