/*
 * Wraps layout adapter_view_grid_product, exposing an image view, a FlexboxLayout and four
 * CustomFontTextView children, plus the ConstraintLayout root under two names. inflate creates the
 * tree and calls bind. bind takes the container straight from the root, looks up the six children
 * in order, and either builds the binding or throws, naming the first missing id.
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

public final class AdapterViewGridProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one getRoot returns, since bind fills both fields from rootView.
   */
  @NonNull
  public final ConstraintLayout gridProductContainer;

  @NonNull
  public final ImageView gridProductImageView;

  @NonNull
  public final CustomFontTextView gridProductMsrp;

  @NonNull
  public final CustomFontTextView gridProductName;

  @NonNull
  public final CustomFontTextView gridProductPercentOff;

  @NonNull
  public final CustomFontTextView gridProductPrice;

  @NonNull
  public final FlexboxLayout priceMsrpContainer;

  private AdapterViewGridProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gridProductContainer, @NonNull ImageView gridProductImageView,
      @NonNull CustomFontTextView gridProductMsrp, @NonNull CustomFontTextView gridProductName,
      @NonNull CustomFontTextView gridProductPercentOff, @NonNull CustomFontTextView gridProductPrice,
      @NonNull FlexboxLayout priceMsrpContainer) {
    this.rootView = rootView;
    this.gridProductContainer = gridProductContainer;
    this.gridProductImageView = gridProductImageView;
    this.gridProductMsrp = gridProductMsrp;
    this.gridProductName = gridProductName;
    this.gridProductPercentOff = gridProductPercentOff;
    this.gridProductPrice = gridProductPrice;
    this.priceMsrpContainer = priceMsrpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewGridProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewGridProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root only because attachToRoot is false here. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_grid_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, never the root itself, so a root-level
   * container cannot be found by id. The cast instead requires the root to be a ConstraintLayout
   * and throws ClassCastException before any lookup otherwise.
   */
  @NonNull
  public static AdapterViewGridProductBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    ConstraintLayout gridProductContainer = (ConstraintLayout) rootView;

    int id;
    // A break leaves id at the lookup that failed. For example, with gridProductPrice absent, the
    // image, msrp, name and percent-off lookups pass, id is gridProductPrice, and
    // priceMsrpContainer is never checked.
    missingId: {
      id = R.id.gridProductImageView;
      ImageView gridProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridProductImageView == null) {
        break missingId;
      }

      id = R.id.gridProductMsrp;
      CustomFontTextView gridProductMsrp = ViewBindings.findChildViewById(rootView, id);
      if (gridProductMsrp == null) {
        break missingId;
      }

      id = R.id.gridProductName;
      CustomFontTextView gridProductName = ViewBindings.findChildViewById(rootView, id);
      if (gridProductName == null) {
        break missingId;
      }

      id = R.id.gridProductPercentOff;
      CustomFontTextView gridProductPercentOff = ViewBindings.findChildViewById(rootView, id);
      if (gridProductPercentOff == null) {
        break missingId;
      }

      id = R.id.gridProductPrice;
      CustomFontTextView gridProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (gridProductPrice == null) {
        break missingId;
      }

      // FlexboxLayout comes from the Google flexbox library, so the layout must declare that class
      // for the inferred cast to succeed.
      id = R.id.priceMsrpContainer;
      FlexboxLayout priceMsrpContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceMsrpContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as gridProductContainer, so both fields refer to
      // one view.
      return new AdapterViewGridProductBinding((ConstraintLayout) rootView, gridProductContainer,
          gridProductImageView, gridProductMsrp, gridProductName, gridProductPercentOff,
          gridProductPrice, priceMsrpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
