/*
 * Binds a small layout whose root FrameLayout wraps a LinearLayout container. inflate builds the
 * layout and hands its root to bind, which needs only the container to be present and exposes the
 * root twice: through getRoot() and as moduleViewHeightWrapper.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ModuleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout moduleViewContainer;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout moduleViewHeightWrapper;

  private ModuleViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout moduleViewContainer, @NonNull FrameLayout moduleViewHeightWrapper) {
    this.rootView = rootView;
    this.moduleViewContainer = moduleViewContainer;
    this.moduleViewHeightWrapper = moduleViewHeightWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params; attaching happens
    // afterwards and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.module_view_container;
      // This is the only lookup, so on failure id still holds R.id.module_view_container and the
      // exception names that resource.
      LinearLayout moduleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleViewContainer == null) {
        break missingId;
      }

      // A layout root that is not a FrameLayout makes this cast throw ClassCastException.
      FrameLayout moduleViewHeightWrapper = (FrameLayout) rootView;

      return new ModuleViewBinding((FrameLayout) rootView, moduleViewContainer,
          moduleViewHeightWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
