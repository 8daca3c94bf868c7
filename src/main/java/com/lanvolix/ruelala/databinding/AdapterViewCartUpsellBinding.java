/*
 * Binds a cart upsell product row, a LinearLayout root holding a product image and text views for
 * brand, list price and MSRP, to typed fields. inflate creates the layout and delegates to bind.
 * bind checks each child in declaration order and throws a NullPointerException naming the first
 * missing one. The fields are final, so each binding refers to the views of exactly one inflated
 * row.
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
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewCartUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView cartUpsellAdapterProductBrand;

  @NonNull
  public final ImageView cartUpsellAdapterProductImage;

  @NonNull
  public final CustomFontTextView cartUpsellAdapterProductListPrice;

  @NonNull
  public final CustomFontTextView cartUpsellAdapterProductMsrp;

  private AdapterViewCartUpsellBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView cartUpsellAdapterProductBrand,
      @NonNull ImageView cartUpsellAdapterProductImage,
      @NonNull CustomFontTextView cartUpsellAdapterProductListPrice,
      @NonNull CustomFontTextView cartUpsellAdapterProductMsrp) {
    this.rootView = rootView;
    this.cartUpsellAdapterProductBrand = cartUpsellAdapterProductBrand;
    this.cartUpsellAdapterProductImage = cartUpsellAdapterProductImage;
    this.cartUpsellAdapterProductListPrice = cartUpsellAdapterProductListPrice;
    this.cartUpsellAdapterProductMsrp = cartUpsellAdapterProductMsrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCartUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params for the root during inflation. The row is
   * attached through addView afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCartUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_cart_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCartUpsellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects the four lookups so any miss jumps to one shared throw. Since id
    // is updated before each check, a row lacking the list price and MSRP reports
    // cart_upsell_adapter_product_list_price.
    missingId: {
      id = R.id.cart_upsell_adapter_product_brand;
      CustomFontTextView cartUpsellAdapterProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellAdapterProductBrand == null) {
        break missingId;
      }

      id = R.id.cart_upsell_adapter_product_image;
      ImageView cartUpsellAdapterProductImage = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellAdapterProductImage == null) {
        break missingId;
      }

      id = R.id.cart_upsell_adapter_product_list_price;
      CustomFontTextView cartUpsellAdapterProductListPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellAdapterProductListPrice == null) {
        break missingId;
      }

      id = R.id.cart_upsell_adapter_product_msrp;
      CustomFontTextView cartUpsellAdapterProductMsrp = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellAdapterProductMsrp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type that getRoot returns.
      return new AdapterViewCartUpsellBinding((LinearLayout) rootView,
          cartUpsellAdapterProductBrand, cartUpsellAdapterProductImage,
          cartUpsellAdapterProductListPrice, cartUpsellAdapterProductMsrp);
    }
    // This is reached only through a break. getResourceName converts the failing ID into a
    // readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
