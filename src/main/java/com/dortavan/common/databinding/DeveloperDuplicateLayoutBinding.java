/*
 * Binds the developer duplicate layout: a ConstraintLayout root with a required RecyclerView and a
 * required TextView. inflate creates the tree from its layout resource. bind resolves the
 * RecyclerView and then the TextView by id, and returns a binding only when both exist.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperDuplicateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView duplicateRV;

  @NonNull
  public final TextView textView;

  private DeveloperDuplicateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView duplicateRV, @NonNull TextView textView) {
    this.rootView = rootView;
    this.duplicateRV = duplicateRV;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperDuplicateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. Pass a parent to the three-argument overload when the root's layout
    // attributes should be applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperDuplicateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_duplicate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperDuplicateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duplicateRV;
      RecyclerView duplicateRV = ViewBindings.findChildViewById(rootView, id);
      if (duplicateRV == null) {
        break missingId;
      }

      id = R.id.textView;
      // Reached only after the RecyclerView was found, so a missing TextView is the sole cause of
      // a break here.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DeveloperDuplicateLayoutBinding((ConstraintLayout) rootView, duplicateRV,
          textView);
    }
    // id still holds whichever lookup failed, for example R.id.textView when only the TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
