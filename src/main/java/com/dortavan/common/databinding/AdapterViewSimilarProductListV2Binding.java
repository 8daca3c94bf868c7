/*
 * Holds typed references to the views of one similar-product row: the brand name, image, price and
 * MSRP texts, the MSRP's flex container, and the percent-off text. Both inflate overloads end in
 * bind, which can also wrap an existing root directly. bind looks up each required child in a
 * fixed order, then either builds the holder or throws, naming the first id it could not find. The
 * views are read from the public final fields, which the private constructor sets once.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSimilarProductListV2Binding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object as
   * similarProductListContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout priceMsrpContainer;

  @NonNull
  public final CustomFontTextView similarProductBrandName;

  @NonNull
  public final ConstraintLayout similarProductListContainer;

  @NonNull
  public final ImageView similarProductListImageView;

  @NonNull
  public final CustomFontTextView similarProductMsrp;

  @NonNull
  public final CustomFontTextView similarProductPercentOff;

  @NonNull
  public final CustomFontTextView similarProductPrice;

  private AdapterViewSimilarProductListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout priceMsrpContainer,
      @NonNull CustomFontTextView similarProductBrandName,
      @NonNull ConstraintLayout similarProductListContainer,
      @NonNull ImageView similarProductListImageView, @NonNull CustomFontTextView similarProductMsrp,
      @NonNull CustomFontTextView similarProductPercentOff,
      @NonNull CustomFontTextView similarProductPrice) {
    this.rootView = rootView;
    this.priceMsrpContainer = priceMsrpContainer;
    this.similarProductBrandName = similarProductBrandName;
    this.similarProductListContainer = similarProductListContainer;
    this.similarProductListImageView = similarProductListImageView;
    this.similarProductMsrp = similarProductMsrp;
    this.similarProductPercentOff = similarProductPercentOff;
    this.similarProductPrice = similarProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not applied until it is added somewhere.
   */
  @NonNull
  public static AdapterViewSimilarProductListV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSimilarProductListV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false, and attaching is done by the explicit addView below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_view_similar_product_list_v2, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry the ids looked up below.
   * Otherwise the cast throws ClassCastException, or the method throws NullPointerException.
   */
  @NonNull
  public static AdapterViewSimilarProductListV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break out of this labeled block leaves id
    // holding the view that was not found. For example, if similar_product_msrp is absent, the
    // earlier lookups succeed, id is the msrp id, and the message below names it.
    missingId: {
      id = R.id.priceMsrpContainer;
      FlexboxLayout priceMsrpContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceMsrpContainer == null) {
        break missingId;
      }

      id = R.id.similar_product_brand_name;
      CustomFontTextView similarProductBrandName = ViewBindings.findChildViewById(rootView, id);
      if (similarProductBrandName == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than lookup, because
      // findChildViewById searches only the root's children and would never return the root. No id
      // is stored here, and this step cannot break.
      ConstraintLayout similarProductListContainer = (ConstraintLayout) rootView;

      id = R.id.similar_product_list_image_view;
      ImageView similarProductListImageView = ViewBindings.findChildViewById(rootView, id);
      if (similarProductListImageView == null) {
        break missingId;
      }

      id = R.id.similar_product_msrp;
      CustomFontTextView similarProductMsrp = ViewBindings.findChildViewById(rootView, id);
      if (similarProductMsrp == null) {
        break missingId;
      }

      id = R.id.similar_product_percent_off;
      CustomFontTextView similarProductPercentOff = ViewBindings.findChildViewById(rootView, id);
      if (similarProductPercentOff == null) {
        break missingId;
      }

      id = R.id.similar_product_price;
      CustomFontTextView similarProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (similarProductPrice == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is passed twice, as rootView and as
      // similarProductListContainer.
      return new AdapterViewSimilarProductListV2Binding((ConstraintLayout) rootView,
          priceMsrpContainer, similarProductBrandName,
          similarProductListContainer, similarProductListImageView, similarProductMsrp,
          similarProductPercentOff, similarProductPrice);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
