/*
 * Binds the loading placeholder for a carousel product card. The root is a CardView, and the card
 * holds an image, three text views and a ShimmerFrameLayout. Its product view IDs and field types
 * match those bound by AdapterViewCarouselProductBinding, and shimmer_view is the one extra child.
 * That lets code fill either card through the same field names while this variant also exposes the
 * shimmer container. inflate builds the tree and hands it to bind, which requires all five
 * children to be present.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvolix.ruelala.R;

public final class AdapterViewCarouselLoadingProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView carouselProductImage;

  @NonNull
  public final AppCompatTextView carouselProductMsrPrice;

  @NonNull
  public final AppCompatTextView carouselProductName;

  @NonNull
  public final AppCompatTextView carouselProductSalePrice;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private AdapterViewCarouselLoadingProductBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView carouselProductImage,
      @NonNull AppCompatTextView carouselProductMsrPrice,
      @NonNull AppCompatTextView carouselProductName,
      @NonNull AppCompatTextView carouselProductSalePrice,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.carouselProductImage = carouselProductImage;
    this.carouselProductMsrPrice = carouselProductMsrPrice;
    this.carouselProductName = carouselProductName;
    this.carouselProductSalePrice = carouselProductSalePrice;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCarouselLoadingProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params for the CardView root during inflation. The view joins
   * the parent through addView, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCarouselLoadingProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_carousel_loading_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCarouselLoadingProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one records its ID in id first. A
    // break therefore reports the earliest missing view: a card lacking both the name and the
    // shimmer view would report carousel_product_name.
    missingId: {
      id = R.id.carousel_product_image;
      AppCompatImageView carouselProductImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductImage == null) {
        break missingId;
      }

      id = R.id.carousel_product_msr_price;
      AppCompatTextView carouselProductMsrPrice = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductMsrPrice == null) {
        break missingId;
      }

      id = R.id.carousel_product_name;
      AppCompatTextView carouselProductName = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductName == null) {
        break missingId;
      }

      id = R.id.carousel_product_sale_price;
      AppCompatTextView carouselProductSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductSalePrice == null) {
        break missingId;
      }

      // The shimmer container is checked last, so its absence is reported only when all four
      // product views were found.
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, matching the rootView field and what getRoot
      // returns.
      return new AdapterViewCarouselLoadingProductBinding((CardView) rootView,
          carouselProductImage, carouselProductMsrPrice, carouselProductName,
          carouselProductSalePrice, shimmerView);
    }
    // This is reached only after a break. It turns the failing numeric ID into a resource name so
    // the message says which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
