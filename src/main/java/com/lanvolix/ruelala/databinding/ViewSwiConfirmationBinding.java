/*
 * Binds the still-want-it confirmation layout: a ScrollView root, four text views and an included
 * checkout summary that is bound through ViewCheckoutSummaryBinding.bind. Lookups run in a fixed
 * order, and the first missing id ends binding with a NullPointerException naming it. The root is
 * stored twice, as rootView and, by a cast, as stillwantitMainView.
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

public final class ViewSwiConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView expiresText;

  @NonNull
  public final CustomFontTextView finalSaleText;

  /**
   * Not found by id: bind takes it from the root by a cast, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView stillwantitMainView;

  @NonNull
  public final CustomFontTextView swiTermsDetailsConfirm;

  @NonNull
  public final CustomFontTextView swiTermsText;

  /**
   * Typed as the nested binding, so the summary's own child views are reached through this field
   * rather than through a bare View.
   */
  @NonNull
  public final ViewCheckoutSummaryBinding viewCheckoutSummary;

  private ViewSwiConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontTextView expiresText, @NonNull CustomFontTextView finalSaleText,
      @NonNull ScrollView stillwantitMainView, @NonNull CustomFontTextView swiTermsDetailsConfirm,
      @NonNull CustomFontTextView swiTermsText,
      @NonNull ViewCheckoutSummaryBinding viewCheckoutSummary) {
    this.rootView = rootView;
    this.expiresText = expiresText;
    this.finalSaleText = finalSaleText;
    this.stillwantitMainView = stillwantitMainView;
    this.swiTermsDetailsConfirm = swiTermsDetailsConfirm;
    this.swiTermsText = swiTermsText;
    this.viewCheckoutSummary = viewCheckoutSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwiConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwiConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_swi_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ScrollView root. The cast comes after the expires_text and final_sale_text lookups, so
   * a wrong root type shows up as ClassCastException only when both of those are found.
   */
  @NonNull
  public static ViewSwiConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.expires_text;
      CustomFontTextView expiresText = ViewBindings.findChildViewById(rootView, id);
      if (expiresText == null) {
        break missingId;
      }

      id = R.id.final_sale_text;
      CustomFontTextView finalSaleText = ViewBindings.findChildViewById(rootView, id);
      if (finalSaleText == null) {
        break missingId;
      }

      // No id assignment comes before this cast, so a failing cast never produces the missing-id
      // message.
      ScrollView stillwantitMainView = (ScrollView) rootView;

      id = R.id.swi_terms_details_confirm;
      CustomFontTextView swiTermsDetailsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (swiTermsDetailsConfirm == null) {
        break missingId;
      }

      id = R.id.swi_terms_text;
      CustomFontTextView swiTermsText = ViewBindings.findChildViewById(rootView, id);
      if (swiTermsText == null) {
        break missingId;
      }

      id = R.id.view_checkout_summary;
      // Found as a plain View. The nested bind checks the included layout's contents and throws
      // its own NullPointerException naming any inner id it cannot find.
      View viewCheckoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutSummary == null) {
        break missingId;
      }
      ViewCheckoutSummaryBinding binding_viewCheckoutSummary = ViewCheckoutSummaryBinding.bind(viewCheckoutSummary);

      return new ViewSwiConfirmationBinding((ScrollView) rootView, expiresText, finalSaleText,
          stillwantitMainView, swiTermsDetailsConfirm, swiTermsText, binding_viewCheckoutSummary);
    }
    // Reached only through a break, so id holds the last id assigned before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
