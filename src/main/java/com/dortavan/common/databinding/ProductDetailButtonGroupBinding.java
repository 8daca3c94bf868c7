/*
 * Wraps the product detail button group layout in an object with typed references to its two
 * buttons, the pay container and a nested binding for the included pay button. Both inflate
 * overloads end in bind, which resolves each view by id in order and throws on the first one
 * absent, so a returned object always has every field set.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;

public final class ProductDetailButtonGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton pdpBuyButton;

  /**
   * A nested binding over the included pay button layout rather than the bare view; that layout's
   * children are reached through this object.
   */
  @NonNull
  public final BuyWithGooglepayButtonNoShadowBinding pdpGpayButton;

  @NonNull
  public final LinearLayout pdpGpayContainer;

  @NonNull
  public final CustomFontButton pdpStillWantIt;

  private ProductDetailButtonGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton pdpBuyButton,
      @NonNull BuyWithGooglepayButtonNoShadowBinding pdpGpayButton,
      @NonNull LinearLayout pdpGpayContainer, @NonNull CustomFontButton pdpStillWantIt) {
    this.rootView = rootView;
    this.pdpBuyButton = pdpBuyButton;
    this.pdpGpayButton = pdpGpayButton;
    this.pdpGpayContainer = pdpGpayContainer;
    this.pdpStillWantIt = pdpStillWantIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.product_detail_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailButtonGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so pdpBuyButton is reported ahead of any other missing view.
    missingId: {
      id = R.id.pdpBuyButton;
      CustomFontButton pdpBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (pdpBuyButton == null) {
        break missingId;
      }

      id = R.id.pdpGpayButton;
      View pdpGpayButton = ViewBindings.findChildViewById(rootView, id);
      if (pdpGpayButton == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind is never handed null.
      BuyWithGooglepayButtonNoShadowBinding binding_pdpGpayButton = BuyWithGooglepayButtonNoShadowBinding.bind(pdpGpayButton);

      id = R.id.pdpGpayContainer;
      LinearLayout pdpGpayContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpGpayContainer == null) {
        break missingId;
      }

      id = R.id.pdpStillWantIt;
      CustomFontButton pdpStillWantIt = ViewBindings.findChildViewById(rootView, id);
      if (pdpStillWantIt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ProductDetailButtonGroupBinding((ConstraintLayout) rootView, pdpBuyButton,
          binding_pdpGpayButton, pdpGpayContainer, pdpStillWantIt);
    }
    // For example com.dortavan.common:id/pdpStillWantIt when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
