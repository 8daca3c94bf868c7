/*
 * Binds R.layout.row_brands_az, whose FrameLayout root holds a LinearLayout row and a TextView for
 * the brand name. Callers inflate a row or bind an existing one. bind checks both ids in turn and
 * throws on the first that is missing; otherwise it wraps the root and the two views in one holder
 * of final fields.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class RowBrandsAzBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout brandAzRowLayout;

  @NonNull
  public final TextView brandName;

  private RowBrandsAzBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout brandAzRowLayout, @NonNull TextView brandName) {
    this.rootView = rootView;
    this.brandAzRowLayout = brandAzRowLayout;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandsAzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandsAzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the row stays
    // detached until the addView below.
    View root = inflater.inflate(R.layout.row_brands_az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandsAzBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The row layout is looked up before the name, which fixes which id the exception reports if
      // both are absent.
      id = R.id.brand_az_row_layout;
      LinearLayout brandAzRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandAzRowLayout == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // Casting here throws ClassCastException when the root is not a FrameLayout.
      return new RowBrandsAzBinding((FrameLayout) rootView, brandAzRowLayout, brandName);
    }
    // id still holds the failed lookup's id because every break comes right after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
