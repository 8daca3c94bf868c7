/*
 * Binds the loyalty banner layout to typed fields so callers reach each child directly instead of
 * searching the hierarchy each time. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind on a root built elsewhere; the private constructor only
 * stores what bind found. bind looks up each required child in a fixed order and throws naming the
 * first one absent, so a returned binding never holds a null field.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewLoyaltyBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loyaltyAmountContainer;

  @NonNull
  public final CustomFontTextView loyaltyBannerCreditAmount;

  @NonNull
  public final CustomFontTextView loyaltyBannerName;

  @NonNull
  public final CustomFontTextView loyaltyBannerShippingText;

  @NonNull
  public final CustomFontTextView loyaltyBannerTypeText;

  @NonNull
  public final View loyaltyBannerVerticalLine;

  /**
   * Same object as rootView: bind gets it by casting the root, not by searching, so both fields
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout loyaltyContainer;

  @NonNull
  public final CustomFontTextView loyaltyText;

  @NonNull
  public final Space spacer;

  private AdapterViewLoyaltyBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loyaltyAmountContainer,
      @NonNull CustomFontTextView loyaltyBannerCreditAmount,
      @NonNull CustomFontTextView loyaltyBannerName,
      @NonNull CustomFontTextView loyaltyBannerShippingText,
      @NonNull CustomFontTextView loyaltyBannerTypeText, @NonNull View loyaltyBannerVerticalLine,
      @NonNull ConstraintLayout loyaltyContainer, @NonNull CustomFontTextView loyaltyText,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.loyaltyAmountContainer = loyaltyAmountContainer;
    this.loyaltyBannerCreditAmount = loyaltyBannerCreditAmount;
    this.loyaltyBannerName = loyaltyBannerName;
    this.loyaltyBannerShippingText = loyaltyBannerShippingText;
    this.loyaltyBannerTypeText = loyaltyBannerTypeText;
    this.loyaltyBannerVerticalLine = loyaltyBannerVerticalLine;
    this.loyaltyContainer = loyaltyContainer;
    this.loyaltyText = loyaltyText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewLoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewLoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to addView below, so the value returned here is always the layout's own root, which
    // bind expects.
    View root = inflater.inflate(R.layout.adapter_view_loyalty_banner, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewLoyaltyBannerBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.loyalty_amount_container;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // descendant has the ID.
      LinearLayout loyaltyAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAmountContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_banner_credit_amount;
      CustomFontTextView loyaltyBannerCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerCreditAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_banner_name;
      CustomFontTextView loyaltyBannerName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerName == null) {
        break missingId;
      }

      id = R.id.loyalty_banner_shipping_text;
      CustomFontTextView loyaltyBannerShippingText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerShippingText == null) {
        break missingId;
      }

      id = R.id.loyalty_banner_type_text;
      CustomFontTextView loyaltyBannerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerTypeText == null) {
        break missingId;
      }

      id = R.id.loyalty_banner_vertical_line;
      View loyaltyBannerVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerVerticalLine == null) {
        break missingId;
      }

      // The root is this container, so it needs no lookup. If the inflated root is of another
      // type, this cast throws ClassCastException instead of the missing-view error below.
      ConstraintLayout loyaltyContainer = (ConstraintLayout) rootView;

      id = R.id.loyalty_text;
      CustomFontTextView loyaltyText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyText == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new AdapterViewLoyaltyBannerBinding((ConstraintLayout) rootView,
          loyaltyAmountContainer, loyaltyBannerCreditAmount, loyaltyBannerName,
          loyaltyBannerShippingText, loyaltyBannerTypeText, loyaltyBannerVerticalLine,
          loyaltyContainer, loyaltyText, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing child, so only the earliest one is reported: with both
    // loyalty_banner_name and spacer absent, the message names loyalty_banner_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
