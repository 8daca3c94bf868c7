/*
 * Exposes the one RecyclerView of the developer_text_styles_layout resource, found under a
 * LinearLayout root. inflate, with or without a parent, ends in bind. bind either returns a
 * binding with every field set or throws; it never returns one with a null field.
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

public final class DeveloperTextStylesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devTextStylesRecyclerView;

  private DeveloperTextStylesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devTextStylesRecyclerView) {
    this.rootView = rootView;
    this.devTextStylesRecyclerView = devTextStylesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperTextStylesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperTextStylesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With the flag false, a null parent only means no layout params come from a parent.
    View root = inflater.inflate(R.layout.developer_text_styles_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperTextStylesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_text_styles_recyclerView;
      // The search covers the views below rootView. If several of them share this id, the first
      // one that findViewById meets is bound.
      RecyclerView devTextStylesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devTextStylesRecyclerView == null) {
        break missingId;
      }

      return new DeveloperTextStylesLayoutBinding((LinearLayout) rootView, devTextStylesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
