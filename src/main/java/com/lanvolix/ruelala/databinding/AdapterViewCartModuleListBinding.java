/*
 * Binds the cart module list item layout, whose LinearLayout root doubles as its image container,
 * together with the single ImageView inside it. inflate builds the layout and hands it to bind.
 * bind needs only one child lookup, because the container field is filled from the root itself.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class AdapterViewCartModuleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartModuleImageContainer;

  @NonNull
  public final ImageView cartModuleImageView;

  private AdapterViewCartModuleListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartModuleImageContainer, @NonNull ImageView cartModuleImageView) {
    this.rootView = rootView;
    this.cartModuleImageContainer = cartModuleImageContainer;
    this.cartModuleImageView = cartModuleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCartModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root during inflation. The view is added to the
   * parent separately, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCartModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_cart_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCartModuleListBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the image container.
    LinearLayout cartModuleImageContainer = (LinearLayout) rootView;

    // Only the image view is searched for. If it is absent, the method throws at once with its
    // resource name and no binding is created.
    int id = R.id.cart_module_image_view;
    ImageView cartModuleImageView = ViewBindings.findChildViewById(rootView, id);
    if (cartModuleImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same LinearLayout object is passed for both rootView and cartModuleImageContainer, so
    // getRoot() and the container field return one view, and a change through either reference
    // affects both.
    return new AdapterViewCartModuleListBinding(cartModuleImageContainer, cartModuleImageContainer,
        cartModuleImageView);
  }
}
