/*
 * Binds the product list loading layout, a LinearLayout root holding a single progress bar, to
 * typed fields. inflate builds the layout and hands its root to bind, which returns a binding only
 * if that bar is found.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.RggProgressBar;

public final class AdapterViewProductListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RggProgressBar productListLoadingProgressBar;

  private AdapterViewProductListLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull RggProgressBar productListLoadingProgressBar) {
    this.rootView = rootView;
    this.productListLoadingProgressBar = productListLoadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container. Pass the parent through the other overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_product_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_list_loading_progress_bar;
      // The variable type sets the expected class. A view with this ID that is not an
      // RggProgressBar throws ClassCastException here instead of yielding null.
      RggProgressBar productListLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (productListLoadingProgressBar == null) {
        break missingId;
      }

      return new AdapterViewProductListLoadingBinding((LinearLayout) rootView,
          productListLoadingProgressBar);
    }
    // With only one lookup, any failure here names product_list_loading_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
