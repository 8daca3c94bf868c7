/*
 * Inflates or wraps the view_image_fragment layout and exposes its ConstraintLayout root and its
 * PhotoView child as typed fields. Both inflate overloads end in bind, which is the only place an
 * instance is built. A layout whose child lacks adapter_product_detail_image therefore fails with
 * a NullPointerException naming that id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortavan.common.R;

public final class ViewImageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView adapterProductDetailImage;

  private ViewImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView adapterProductDetailImage) {
    this.rootView = rootView;
    this.adapterProductDetailImage = adapterProductDetailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can give the root layout params that suit it.
    // attachToRoot stays false so the call returns the inflated root itself rather than the
    // parent, and bind needs that root; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adapter_product_detail_image;
      PhotoView adapterProductDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (adapterProductDetailImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when the child was found.
      return new ViewImageFragmentBinding((ConstraintLayout) rootView, adapterProductDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
