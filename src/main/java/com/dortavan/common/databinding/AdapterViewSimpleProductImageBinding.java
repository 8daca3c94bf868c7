/*
 * Binds a product-image cell made of a ConstraintLayout root, also exposed as
 * productImageContainer, and one ImageView inside it. Both inflate paths go through bind. bind
 * looks up only the image view and throws a NullPointerException naming its id when it is absent.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterViewSimpleProductImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout productImageContainer;

  @NonNull
  public final ImageView productImageView;

  private AdapterViewSimpleProductImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout productImageContainer, @NonNull ImageView productImageView) {
    this.rootView = rootView;
    this.productImageContainer = productImageContainer;
    this.productImageView = productImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSimpleProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSimpleProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the step below decides whether the root is added
    // to it.
    View root = inflater.inflate(R.layout.adapter_view_simple_product_image, parent, false);
    // A null parent with attachToParent true fails with NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSimpleProductImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than lookup, because findChildViewById never returns the root itself.
      // id stays unset at this point, which is fine because only the later lookup can break.
      ConstraintLayout productImageContainer = (ConstraintLayout) rootView;

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      return new AdapterViewSimpleProductImageBinding((ConstraintLayout) rootView,
          productImageContainer, productImageView);
    }
    // Reachable only after the productImageView lookup fails, so the reported name is always that
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
