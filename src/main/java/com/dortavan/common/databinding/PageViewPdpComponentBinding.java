/*
 * Binds the page_view_pdp_component layout: a FrameLayout root holding a NestedScrollView and a
 * LinearLayout module container. inflate builds the tree and passes the root to bind. bind needs
 * both children by id and throws a NullPointerException naming the first one missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class PageViewPdpComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView pdpDetailView;

  @NonNull
  public final LinearLayout pdpModuleContainer;

  private PageViewPdpComponentBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView pdpDetailView, @NonNull LinearLayout pdpModuleContainer) {
    this.rootView = rootView;
    this.pdpDetailView = pdpDetailView;
    this.pdpModuleContainer = pdpModuleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewPdpComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewPdpComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater, so when attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.page_view_pdp_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewPdpComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The scroll view is looked up before the module container, so if both are absent the error
    // names pdpDetailView.
    missingId: {
      id = R.id.pdpDetailView;
      NestedScrollView pdpDetailView = ViewBindings.findChildViewById(rootView, id);
      if (pdpDetailView == null) {
        break missingId;
      }

      id = R.id.pdpModuleContainer;
      LinearLayout pdpModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpModuleContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind throws ClassCastException for a root of another
      // type even when both children were found.
      return new PageViewPdpComponentBinding((FrameLayout) rootView, pdpDetailView,
          pdpModuleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
