/*
 * Wraps the view tree of the module_view_pdp_info layout, a ConstraintLayout root holding price,
 * brand, product text, notification and after-pay views, and exposes each required child as a
 * typed final field. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds the object only once every lookup succeeds, so a
 * constructed instance never holds a null view. A missing id aborts with a NullPointerException
 * naming that id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavan.common.R;
import com.dortavan.common.lib.views.FlowLayout;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpInfoBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, while every child view is a public final field set once
   * in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout afterPayContainer;

  @NonNull
  public final LinearLayout afterPayIsAvailable;

  @NonNull
  public final AppCompatImageView afterPayLogo;

  @NonNull
  public final CustomFontTextView afterPayMessage;

  @NonNull
  public final AppCompatImageView afterPayMoreInfo;

  @NonNull
  public final AppCompatImageView afterPayMoreInfoMultiProduct;

  @NonNull
  public final CustomFontTextView by;

  @NonNull
  public final AppCompatImageView msrpMoreInfo;

  @NonNull
  public final CustomFontTextView pdpInfoBrandName;

  @NonNull
  public final CustomFontTextView pdpInfoMSRP;

  @NonNull
  public final CustomFontTextView pdpInfoNotification;

  @NonNull
  public final CustomFontTextView pdpInfoProductName;

  @NonNull
  public final CustomFontTextView pdpInfoSalesPrice;

  @NonNull
  public final CustomFontTextView pdpInfoShortDescription;

  @NonNull
  public final CustomFontTextView pdpInfoValueSaved;

  @NonNull
  public final FlexboxLayout pdpMsrpContainer;

  @NonNull
  public final FlowLayout productDetailPricingLayout;

  @NonNull
  public final FlowLayout stillWantItContainer;

  @NonNull
  public final CustomFontTextView stillWantItNotification;

  /**
   * Private, so bind is the only way to build an instance; it receives views that bind has already
   * checked for null, in the same order as the fields.
   */
  private ModuleViewPdpInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout afterPayContainer, @NonNull LinearLayout afterPayIsAvailable,
      @NonNull AppCompatImageView afterPayLogo, @NonNull CustomFontTextView afterPayMessage,
      @NonNull AppCompatImageView afterPayMoreInfo,
      @NonNull AppCompatImageView afterPayMoreInfoMultiProduct, @NonNull CustomFontTextView by,
      @NonNull AppCompatImageView msrpMoreInfo, @NonNull CustomFontTextView pdpInfoBrandName,
      @NonNull CustomFontTextView pdpInfoMSRP, @NonNull CustomFontTextView pdpInfoNotification,
      @NonNull CustomFontTextView pdpInfoProductName,
      @NonNull CustomFontTextView pdpInfoSalesPrice,
      @NonNull CustomFontTextView pdpInfoShortDescription,
      @NonNull CustomFontTextView pdpInfoValueSaved, @NonNull FlexboxLayout pdpMsrpContainer,
      @NonNull FlowLayout productDetailPricingLayout, @NonNull FlowLayout stillWantItContainer,
      @NonNull CustomFontTextView stillWantItNotification) {
    this.rootView = rootView;
    this.afterPayContainer = afterPayContainer;
    this.afterPayIsAvailable = afterPayIsAvailable;
    this.afterPayLogo = afterPayLogo;
    this.afterPayMessage = afterPayMessage;
    this.afterPayMoreInfo = afterPayMoreInfo;
    this.afterPayMoreInfoMultiProduct = afterPayMoreInfoMultiProduct;
    this.by = by;
    this.msrpMoreInfo = msrpMoreInfo;
    this.pdpInfoBrandName = pdpInfoBrandName;
    this.pdpInfoMSRP = pdpInfoMSRP;
    this.pdpInfoNotification = pdpInfoNotification;
    this.pdpInfoProductName = pdpInfoProductName;
    this.pdpInfoSalesPrice = pdpInfoSalesPrice;
    this.pdpInfoShortDescription = pdpInfoShortDescription;
    this.pdpInfoValueSaved = pdpInfoValueSaved;
    this.pdpMsrpContainer = pdpMsrpContainer;
    this.productDetailPricingLayout = productDetailPricingLayout;
    this.stillWantItContainer = stillWantItContainer;
    this.stillWantItNotification = stillWantItNotification;
  }

  /**
   * Returns the ConstraintLayout the tree was bound from, which is the view to add to a container
   * or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ModuleViewPdpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root's layout params are built
   * for parent's type while attaching is left to the explicit addView below. A true attachToParent
   * needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ModuleViewPdpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_pdp_info, parent, false);
    // Attaching here rather than inside inflate keeps the layout's own root in hand for bind;
    // LayoutInflater.inflate with attach true returns parent instead of the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout happens only at the end. A root of another type
   * therefore passes every lookup and then fails with a ClassCastException, not the missing-id
   * error.
   */
  @NonNull
  public static ModuleViewPdpInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores the id before searching, then breaks out on null. The first missing view in
    // this order is the one reported, even if later views are also missing.
    missingId: {
      id = R.id.afterPayContainer;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and if
      // two descendants share an id it binds whichever the search reaches first.
      FlowLayout afterPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (afterPayContainer == null) {
        break missingId;
      }

      id = R.id.afterPayIsAvailable;
      LinearLayout afterPayIsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (afterPayIsAvailable == null) {
        break missingId;
      }

      id = R.id.afterPayLogo;
      AppCompatImageView afterPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (afterPayLogo == null) {
        break missingId;
      }

      id = R.id.afterPayMessage;
      CustomFontTextView afterPayMessage = ViewBindings.findChildViewById(rootView, id);
      if (afterPayMessage == null) {
        break missingId;
      }

      id = R.id.afterPayMoreInfo;
      AppCompatImageView afterPayMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (afterPayMoreInfo == null) {
        break missingId;
      }

      id = R.id.afterPayMoreInfoMultiProduct;
      AppCompatImageView afterPayMoreInfoMultiProduct = ViewBindings.findChildViewById(rootView, id);
      if (afterPayMoreInfoMultiProduct == null) {
        break missingId;
      }

      id = R.id.by;
      CustomFontTextView by = ViewBindings.findChildViewById(rootView, id);
      if (by == null) {
        break missingId;
      }

      id = R.id.msrpMoreInfo;
      AppCompatImageView msrpMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (msrpMoreInfo == null) {
        break missingId;
      }

      id = R.id.pdpInfoBrandName;
      CustomFontTextView pdpInfoBrandName = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoBrandName == null) {
        break missingId;
      }

      id = R.id.pdpInfoMSRP;
      CustomFontTextView pdpInfoMSRP = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoMSRP == null) {
        break missingId;
      }

      id = R.id.pdpInfoNotification;
      CustomFontTextView pdpInfoNotification = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoNotification == null) {
        break missingId;
      }

      id = R.id.pdpInfoProductName;
      CustomFontTextView pdpInfoProductName = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoProductName == null) {
        break missingId;
      }

      id = R.id.pdpInfoSalesPrice;
      CustomFontTextView pdpInfoSalesPrice = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoSalesPrice == null) {
        break missingId;
      }

      id = R.id.pdpInfoShortDescription;
      CustomFontTextView pdpInfoShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoShortDescription == null) {
        break missingId;
      }

      id = R.id.pdpInfoValueSaved;
      CustomFontTextView pdpInfoValueSaved = ViewBindings.findChildViewById(rootView, id);
      if (pdpInfoValueSaved == null) {
        break missingId;
      }

      id = R.id.pdpMsrpContainer;
      FlexboxLayout pdpMsrpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpMsrpContainer == null) {
        break missingId;
      }

      id = R.id.productDetailPricingLayout;
      FlowLayout productDetailPricingLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPricingLayout == null) {
        break missingId;
      }

      // stillWantItContainer and stillWantItNotification are also ids in the size binding; each
      // binding searches only under the root it was given.
      id = R.id.stillWantItContainer;
      FlowLayout stillWantItContainer = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItContainer == null) {
        break missingId;
      }

      id = R.id.stillWantItNotification;
      CustomFontTextView stillWantItNotification = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItNotification == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views; the arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ModuleViewPdpInfoBinding((ConstraintLayout) rootView, afterPayContainer,
          afterPayIsAvailable, afterPayLogo, afterPayMessage, afterPayMoreInfo,
          afterPayMoreInfoMultiProduct, by, msrpMoreInfo, pdpInfoBrandName, pdpInfoMSRP,
          pdpInfoNotification, pdpInfoProductName, pdpInfoSalesPrice, pdpInfoShortDescription,
          pdpInfoValueSaved, pdpMsrpContainer, productDetailPricingLayout, stillWantItContainer,
          stillWantItNotification);
    }
    // getResourceName gives the full package:type/entry form, so a layout without the MSRP text
    // yields a message ending in :id/pdpInfoMSRP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
