/*
 * Binds the still-want-it layout: a ScrollView root holding several text views and three included
 * sub-layouts. bind checks ids in a fixed order. For each included layout it finds that layout's
 * root view and passes it to the layout's own binding class, so the result nests payment-method,
 * shipping-address and checkout-summary bindings. The first missing id stops binding with a
 * NullPointerException naming it, and a nested bind may fail the same way for an id inside its own
 * layout.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewStillWantItBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView expiresText;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final ScrollView stillwantitMainView;

  @NonNull
  public final CustomFontTextView swiTermsDetails;

  @NonNull
  public final CustomFontTextView swiTermsText;

  @NonNull
  public final CustomFontTextView swiWantToKnowMoreText;

  /**
   * The nested bindings give typed access to the included layouts' children, for example the
   * summary layout's own fields through viewCheckoutSummary.
   */
  @NonNull
  public final ViewCheckoutPaymentMethodBinding viewCheckoutPaymentMethod;

  @NonNull
  public final ViewCheckoutShippingAddressBinding viewCheckoutShippingAddress;

  @NonNull
  public final ViewCheckoutSummaryBinding viewCheckoutSummary;

  private ViewStillWantItBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontTextView expiresText, @NonNull ScrollView stillwantitMainView,
      @NonNull CustomFontTextView swiTermsDetails, @NonNull CustomFontTextView swiTermsText,
      @NonNull CustomFontTextView swiWantToKnowMoreText,
      @NonNull ViewCheckoutPaymentMethodBinding viewCheckoutPaymentMethod,
      @NonNull ViewCheckoutShippingAddressBinding viewCheckoutShippingAddress,
      @NonNull ViewCheckoutSummaryBinding viewCheckoutSummary) {
    this.rootView = rootView;
    this.expiresText = expiresText;
    this.stillwantitMainView = stillwantitMainView;
    this.swiTermsDetails = swiTermsDetails;
    this.swiTermsText = swiTermsText;
    this.swiWantToKnowMoreText = swiWantToKnowMoreText;
    this.viewCheckoutPaymentMethod = viewCheckoutPaymentMethod;
    this.viewCheckoutShippingAddress = viewCheckoutShippingAddress;
    this.viewCheckoutSummary = viewCheckoutSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStillWantItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStillWantItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.view_still_want_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView. The cast for stillwantitMainView comes right after the
   * expires_text lookup, so a root of another type fails with ClassCastException once that lookup
   * succeeds.
   */
  @NonNull
  public static ViewStillWantItBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.expires_text;
      CustomFontTextView expiresText = ViewBindings.findChildViewById(rootView, id);
      if (expiresText == null) {
        break missingId;
      }

      // No id is assigned here, so a failure at this point is a ClassCastException and never the
      // missing-id message.
      ScrollView stillwantitMainView = (ScrollView) rootView;

      id = R.id.swi_terms_details;
      CustomFontTextView swiTermsDetails = ViewBindings.findChildViewById(rootView, id);
      if (swiTermsDetails == null) {
        break missingId;
      }

      id = R.id.swi_terms_text;
      CustomFontTextView swiTermsText = ViewBindings.findChildViewById(rootView, id);
      if (swiTermsText == null) {
        break missingId;
      }

      id = R.id.swi_want_to_know_more_text;
      CustomFontTextView swiWantToKnowMoreText = ViewBindings.findChildViewById(rootView, id);
      if (swiWantToKnowMoreText == null) {
        break missingId;
      }

      id = R.id.view_checkout_payment_method;
      // Found as a plain View, because checking its contents is left to the nested bind below.
      View viewCheckoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutPaymentMethod == null) {
        break missingId;
      }
      // If the nested bind finds one of its own children missing, it throws a NullPointerException
      // naming that inner id, and the remaining checks in this method never run.
      ViewCheckoutPaymentMethodBinding binding_viewCheckoutPaymentMethod = ViewCheckoutPaymentMethodBinding.bind(viewCheckoutPaymentMethod);

      id = R.id.view_checkout_shipping_address;
      View viewCheckoutShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutShippingAddress == null) {
        break missingId;
      }
      ViewCheckoutShippingAddressBinding binding_viewCheckoutShippingAddress = ViewCheckoutShippingAddressBinding.bind(viewCheckoutShippingAddress);

      id = R.id.view_checkout_summary;
      View viewCheckoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutSummary == null) {
        break missingId;
      }
      ViewCheckoutSummaryBinding binding_viewCheckoutSummary = ViewCheckoutSummaryBinding.bind(viewCheckoutSummary);

      // Every lookup and all three nested binds have succeeded here, and the root is passed twice,
      // as rootView and as stillwantitMainView.
      return new ViewStillWantItBinding((ScrollView) rootView, expiresText, stillwantitMainView,
          swiTermsDetails, swiTermsText, swiWantToKnowMoreText, binding_viewCheckoutPaymentMethod,
          binding_viewCheckoutShippingAddress, binding_viewCheckoutSummary);
    }
    // id holds the failing lookup's id, because each break directly follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
