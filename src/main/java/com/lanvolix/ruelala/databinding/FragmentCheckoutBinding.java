/*
 * Binds a checkout-style layout whose FrameLayout root holds a CustomFontButton, a RecyclerView, a
 * ConstraintLayout and an included sub-layout. The included part is exposed as a nested
 * ViewMessagingBinding rather than a plain View. bind checks the four ids in order and throws at
 * the first missing one. It wraps the included view only after all four are present, then builds
 * the holder. The inflate methods inflate the layout and delegate to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.databinding.ViewMessagingBinding;
import com.dortavan.common.widget.CustomFontButton;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFontButton checkoutPlaceOrderButton;

  @NonNull
  public final RecyclerView checkoutView;

  @NonNull
  public final ConstraintLayout viewCartLayout;

  /**
   * A binding object for the included layout rather than a View, so callers reach that layout's
   * parts through it.
   */
  @NonNull
  public final ViewMessagingBinding viewEmptyCartLayout;

  private FragmentCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFontButton checkoutPlaceOrderButton, @NonNull RecyclerView checkoutView,
      @NonNull ConstraintLayout viewCartLayout,
      @NonNull ViewMessagingBinding viewEmptyCartLayout) {
    this.rootView = rootView;
    this.checkoutPlaceOrderButton = checkoutPlaceOrderButton;
    this.checkoutView = checkoutView;
    this.viewCartLayout = viewCartLayout;
    this.viewEmptyCartLayout = viewEmptyCartLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the inflated root itself. Attaching to the parent,
    // when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and breaks to the shared throw. If checkout_view were absent,
    // the button would already have been found and the message would name checkout_view, with the
    // last two ids left unchecked.
    missingId: {
      CustomFontButton checkoutPlaceOrderButton = ViewBindings.findChildViewById(rootView, R.id.checkout_place_order_button);
      if (checkoutPlaceOrderButton == null) {
        id = R.id.checkout_place_order_button;
        break missingId;
      }

      RecyclerView checkoutView = ViewBindings.findChildViewById(rootView, R.id.checkout_view);
      if (checkoutView == null) {
        id = R.id.checkout_view;
        break missingId;
      }

      ConstraintLayout viewCartLayout = ViewBindings.findChildViewById(rootView, R.id.view_cart_layout);
      if (viewCartLayout == null) {
        id = R.id.view_cart_layout;
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here; the typed wrapper is
      // built in the next step.
      View viewEmptyCartLayout = ViewBindings.findChildViewById(rootView, R.id.view_empty_cart_layout);
      if (viewEmptyCartLayout == null) {
        id = R.id.view_empty_cart_layout;
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by ViewMessagingBinding.bind leaves
      // this method unchanged.
      ViewMessagingBinding binding_viewEmptyCartLayout = ViewMessagingBinding.bind(viewEmptyCartLayout);

      return new FragmentCheckoutBinding((FrameLayout) rootView, checkoutPlaceOrderButton,
          checkoutView, viewCartLayout, binding_viewEmptyCartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
