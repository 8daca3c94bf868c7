/*
 * Binds R.layout.view_checkout_international_prompt: a ConstraintLayout root holding a Space and a
 * CustomFontButton. bind requires both ids to resolve, in order, and throws naming the first that
 * does not; inflate feeds newly created trees into the same check.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;

public final class ViewCheckoutInternationalPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing but is still a required child here; removing it from the layout makes
   * bind throw even though no visible widget is lost.
   */
  @NonNull
  public final Space centerSeparator;

  @NonNull
  public final CustomFontButton checkoutChangeShippingCountryButton;

  private ViewCheckoutInternationalPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerSeparator,
      @NonNull CustomFontButton checkoutChangeShippingCountryButton) {
    this.rootView = rootView;
    this.centerSeparator = centerSeparator;
    this.checkoutChangeShippingCountryButton = checkoutChangeShippingCountryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutInternationalPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutInternationalPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.view_checkout_international_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutInternationalPromptBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Separator first, button second: with both absent, the message names center_separator.
      id = R.id.center_separator;
      Space centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      id = R.id.checkout_change_shipping_country_button;
      // The generic lookup result is unchecked; a view of another type under this id fails with
      // ClassCastException on this assignment.
      CustomFontButton checkoutChangeShippingCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutChangeShippingCountryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewCheckoutInternationalPromptBinding((ConstraintLayout) rootView,
          centerSeparator, checkoutChangeShippingCountryButton);
    }
    // Reached only via a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
