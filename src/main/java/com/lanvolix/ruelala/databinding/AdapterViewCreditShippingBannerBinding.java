/*
 * Binds the credit and shipping banner layout, whose ConstraintLayout root is exposed both through
 * getRoot and as the topLevelEventHeaderLayout field. bind resolves six child views by id in order
 * and throws a NullPointerException with the resource name of the first one missing. It then takes
 * the root itself for the seventh field, with no lookup. inflate creates the tree and delegates to
 * bind, so both ways in end in the same checks.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewCreditShippingBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView boutiquesMainShippingTextPart1;

  @NonNull
  public final CustomFontTextView boutiquesMainShippingTextPart2;

  /**
   * Found by id under the root, like the text views, unlike topLevelEventHeaderLayout, which is
   * never searched for.
   */
  @NonNull
  public final ConstraintLayout creditShipBannerLayout;

  @NonNull
  public final CustomFontTextView creditText;

  @NonNull
  public final CustomFontTextView creditValue;

  @NonNull
  public final AppCompatTextView promoTextBanner;

  /**
   * Holds the same object as rootView: bind assigns it from the cast root, not from a lookup, so
   * it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout topLevelEventHeaderLayout;

  /**
   * The parameters follow field order; only bind calls this, after every lookup has succeeded.
   */
  private AdapterViewCreditShippingBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView boutiquesMainShippingTextPart1,
      @NonNull CustomFontTextView boutiquesMainShippingTextPart2,
      @NonNull ConstraintLayout creditShipBannerLayout, @NonNull CustomFontTextView creditText,
      @NonNull CustomFontTextView creditValue, @NonNull AppCompatTextView promoTextBanner,
      @NonNull ConstraintLayout topLevelEventHeaderLayout) {
    this.rootView = rootView;
    this.boutiquesMainShippingTextPart1 = boutiquesMainShippingTextPart1;
    this.boutiquesMainShippingTextPart2 = boutiquesMainShippingTextPart2;
    this.creditShipBannerLayout = creditShipBannerLayout;
    this.creditText = creditText;
    this.creditValue = creditValue;
    this.promoTextBanner = promoTextBanner;
    this.topLevelEventHeaderLayout = topLevelEventHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCreditShippingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the banner is created detached and its root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewCreditShippingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the layout root is returned; attaching afterwards
    // with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_credit_shipping_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCreditShippingBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search. If every view up to credit_value resolves but the promo
    // text does not, the break leaves id as R.id.promo_text_banner.
    missingId: {
      id = R.id.boutiques_main_shipping_text_part1;
      CustomFontTextView boutiquesMainShippingTextPart1 = ViewBindings.findChildViewById(rootView, id);
      if (boutiquesMainShippingTextPart1 == null) {
        break missingId;
      }

      id = R.id.boutiques_main_shipping_text_part2;
      CustomFontTextView boutiquesMainShippingTextPart2 = ViewBindings.findChildViewById(rootView, id);
      if (boutiquesMainShippingTextPart2 == null) {
        break missingId;
      }

      id = R.id.credit_ship_banner_layout;
      ConstraintLayout creditShipBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditShipBannerLayout == null) {
        break missingId;
      }

      id = R.id.credit_text;
      CustomFontTextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.credit_value;
      CustomFontTextView creditValue = ViewBindings.findChildViewById(rootView, id);
      if (creditValue == null) {
        break missingId;
      }

      id = R.id.promo_text_banner;
      AppCompatTextView promoTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoTextBanner == null) {
        break missingId;
      }

      // No null check is needed because this is the input view itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the constructor call casts it
      // again.
      ConstraintLayout topLevelEventHeaderLayout = (ConstraintLayout) rootView;

      return new AdapterViewCreditShippingBannerBinding((ConstraintLayout) rootView,
          boutiquesMainShippingTextPart1, boutiquesMainShippingTextPart2, creditShipBannerLayout,
          creditText, creditValue, promoTextBanner, topLevelEventHeaderLayout);
    }
    // Reached only through a break; id still holds the value stored just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
