/*
 * Gathers the checkout details layout into one object: a LinearLayout root holding thirteen named
 * children. Five of them are held as plain views. The other eight are included layouts, each
 * wrapped in its own nested binding built by that class's bind. inflate loads the layout and
 * delegates to bind, which resolves every child in a fixed order and only constructs the object
 * once all are present. A single call therefore gives callers typed access to the text views, the
 * summary section, the upsell widget and every nested section binding, with no field left null.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.BubbleCheckBoxWithDetail;
import com.dortavan.common.widget.CustomFontTextView;

public final class ItemCheckoutDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView checkoutAsteriskText;

  @NonNull
  public final CustomFontTextView checkoutColoradoTaxText;

  @NonNull
  public final LinearLayout checkoutSummarySection;

  /**
   * A nested binding, created by calling bind on the view found under evergage_banner; each other
   * field typed as a ...Binding class here is made the same way.
   */
  @NonNull
  public final ViewEvergageBannerBinding evergageBanner;

  @NonNull
  public final ViewCheckoutCurrencyBinding internationalCurrency;

  @NonNull
  public final ViewCheckoutShippingCountryBinding internationalShippingCountry;

  /**
   * A custom widget referenced directly, without a nested binding, because it is found as its own
   * class.
   */
  @NonNull
  public final BubbleCheckBoxWithDetail shippingUpsellModule;

  @NonNull
  public final ViewCheckoutInternationalPromptBinding viewCheckoutInternationalLine;

  @NonNull
  public final ViewCheckoutPaymentMethodBinding viewCheckoutPaymentMethod;

  @NonNull
  public final ViewCheckoutShippingAddressBinding viewCheckoutShippingAddress;

  @NonNull
  public final ViewCheckoutShippingBannerBinding viewCheckoutShippingBanner;

  @NonNull
  public final CustomFontTextView viewCheckoutShippingGdDisclaimer;

  @NonNull
  public final ViewCheckoutSummaryBinding viewCheckoutSummary;

  /**
   * Private, so bind is the only way in; that is what guarantees every argument has already been
   * found and is non-null.
   */
  private ItemCheckoutDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView checkoutAsteriskText,
      @NonNull CustomFontTextView checkoutColoradoTaxText,
      @NonNull LinearLayout checkoutSummarySection,
      @NonNull ViewEvergageBannerBinding evergageBanner,
      @NonNull ViewCheckoutCurrencyBinding internationalCurrency,
      @NonNull ViewCheckoutShippingCountryBinding internationalShippingCountry,
      @NonNull BubbleCheckBoxWithDetail shippingUpsellModule,
      @NonNull ViewCheckoutInternationalPromptBinding viewCheckoutInternationalLine,
      @NonNull ViewCheckoutPaymentMethodBinding viewCheckoutPaymentMethod,
      @NonNull ViewCheckoutShippingAddressBinding viewCheckoutShippingAddress,
      @NonNull ViewCheckoutShippingBannerBinding viewCheckoutShippingBanner,
      @NonNull CustomFontTextView viewCheckoutShippingGdDisclaimer,
      @NonNull ViewCheckoutSummaryBinding viewCheckoutSummary) {
    this.rootView = rootView;
    this.checkoutAsteriskText = checkoutAsteriskText;
    this.checkoutColoradoTaxText = checkoutColoradoTaxText;
    this.checkoutSummarySection = checkoutSummarySection;
    this.evergageBanner = evergageBanner;
    this.internationalCurrency = internationalCurrency;
    this.internationalShippingCountry = internationalShippingCountry;
    this.shippingUpsellModule = shippingUpsellModule;
    this.viewCheckoutInternationalLine = viewCheckoutInternationalLine;
    this.viewCheckoutPaymentMethod = viewCheckoutPaymentMethod;
    this.viewCheckoutShippingAddress = viewCheckoutShippingAddress;
    this.viewCheckoutShippingBanner = viewCheckoutShippingBanner;
    this.viewCheckoutShippingGdDisclaimer = viewCheckoutShippingGdDisclaimer;
    this.viewCheckoutSummary = viewCheckoutSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order here decides which ID is reported when several are missing: the earliest
    // one in this sequence wins.
    missingId: {
      id = R.id.checkout_asterisk_text;
      CustomFontTextView checkoutAsteriskText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAsteriskText == null) {
        break missingId;
      }

      id = R.id.checkout_colorado_tax_text;
      CustomFontTextView checkoutColoradoTaxText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutColoradoTaxText == null) {
        break missingId;
      }

      id = R.id.checkout_summary_section;
      LinearLayout checkoutSummarySection = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummarySection == null) {
        break missingId;
      }

      id = R.id.evergage_banner;
      // Included layouts are fetched as plain View and then wrapped, since the field stores the
      // nested binding rather than the view.
      View evergageBanner = ViewBindings.findChildViewById(rootView, id);
      if (evergageBanner == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before any later ID is looked up, so
      // an exception from it ends this bind before the remaining children are checked.
      ViewEvergageBannerBinding binding_evergageBanner = ViewEvergageBannerBinding.bind(evergageBanner);

      id = R.id.international_currency;
      View internationalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (internationalCurrency == null) {
        break missingId;
      }
      ViewCheckoutCurrencyBinding binding_internationalCurrency = ViewCheckoutCurrencyBinding.bind(internationalCurrency);

      id = R.id.international_shipping_country;
      View internationalShippingCountry = ViewBindings.findChildViewById(rootView, id);
      if (internationalShippingCountry == null) {
        break missingId;
      }
      ViewCheckoutShippingCountryBinding binding_internationalShippingCountry = ViewCheckoutShippingCountryBinding.bind(internationalShippingCountry);

      id = R.id.shipping_upsell_module;
      // Fetched with its concrete type, so a view of another class under this ID throws
      // ClassCastException here.
      BubbleCheckBoxWithDetail shippingUpsellModule = ViewBindings.findChildViewById(rootView, id);
      if (shippingUpsellModule == null) {
        break missingId;
      }

      id = R.id.view_checkout_international_line;
      View viewCheckoutInternationalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutInternationalLine == null) {
        break missingId;
      }
      ViewCheckoutInternationalPromptBinding binding_viewCheckoutInternationalLine = ViewCheckoutInternationalPromptBinding.bind(viewCheckoutInternationalLine);

      id = R.id.view_checkout_payment_method;
      View viewCheckoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutPaymentMethod == null) {
        break missingId;
      }
      ViewCheckoutPaymentMethodBinding binding_viewCheckoutPaymentMethod = ViewCheckoutPaymentMethodBinding.bind(viewCheckoutPaymentMethod);

      id = R.id.view_checkout_shipping_address;
      View viewCheckoutShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutShippingAddress == null) {
        break missingId;
      }
      ViewCheckoutShippingAddressBinding binding_viewCheckoutShippingAddress = ViewCheckoutShippingAddressBinding.bind(viewCheckoutShippingAddress);

      id = R.id.view_checkout_shipping_banner;
      View viewCheckoutShippingBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutShippingBanner == null) {
        break missingId;
      }
      ViewCheckoutShippingBannerBinding binding_viewCheckoutShippingBanner = ViewCheckoutShippingBannerBinding.bind(viewCheckoutShippingBanner);

      id = R.id.view_checkout_shipping_gd_disclaimer;
      // Like the two other CustomFontTextView children, this is stored directly rather than
      // through a nested binding.
      CustomFontTextView viewCheckoutShippingGdDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutShippingGdDisclaimer == null) {
        break missingId;
      }

      id = R.id.view_checkout_summary;
      View viewCheckoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutSummary == null) {
        break missingId;
      }
      ViewCheckoutSummaryBinding binding_viewCheckoutSummary = ViewCheckoutSummaryBinding.bind(viewCheckoutSummary);

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as checkoutAsteriskText and checkoutColoradoTaxText, would still compile but
      // would bind each field to the wrong view.
      return new ItemCheckoutDetailsBinding((LinearLayout) rootView, checkoutAsteriskText,
          checkoutColoradoTaxText, checkoutSummarySection, binding_evergageBanner,
          binding_internationalCurrency, binding_internationalShippingCountry, shippingUpsellModule,
          binding_viewCheckoutInternationalLine, binding_viewCheckoutPaymentMethod,
          binding_viewCheckoutShippingAddress, binding_viewCheckoutShippingBanner,
          viewCheckoutShippingGdDisclaimer, binding_viewCheckoutSummary);
    }
    // Example: if every lookup through shipping_upsell_module succeeds but
    // view_checkout_international_line is absent, id holds that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
