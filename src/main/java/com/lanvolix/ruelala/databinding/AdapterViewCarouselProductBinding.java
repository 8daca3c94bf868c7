/*
 * Binds a carousel product card, a CardView root holding a product image and text views for the
 * name, sale price and MSR price, to typed fields. It uses the same four child IDs as the loading
 * card binding, but has no shimmer view. inflate creates the layout and passes it to bind. bind
 * fails with a NullPointerException naming the first missing child, or returns a binding whose
 * final fields point at the found views.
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

import com.lanvolix.ruelala.R;

public final class AdapterViewCarouselProductBinding implements ViewBinding {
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

  private AdapterViewCarouselProductBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView carouselProductImage,
      @NonNull AppCompatTextView carouselProductMsrPrice,
      @NonNull AppCompatTextView carouselProductName,
      @NonNull AppCompatTextView carouselProductSalePrice) {
    this.rootView = rootView;
    this.carouselProductImage = carouselProductImage;
    this.carouselProductMsrPrice = carouselProductMsrPrice;
    this.carouselProductName = carouselProductName;
    this.carouselProductSalePrice = carouselProductSalePrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCarouselProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to build the root's layout params but is not attached during inflation.
   * addView attaches it afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCarouselProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_carousel_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCarouselProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing for null, so the throw after the block always names the
    // lookup that broke out. The image is checked first and the sale price last.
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

      // The cast requires the root to be a CardView; any other root type raises a
      // ClassCastException even though all children were found.
      return new AdapterViewCarouselProductBinding((CardView) rootView, carouselProductImage,
          carouselProductMsrPrice, carouselProductName, carouselProductSalePrice);
    }
    // getResourceName converts the failing ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
