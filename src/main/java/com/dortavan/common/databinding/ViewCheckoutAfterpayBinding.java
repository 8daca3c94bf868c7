/*
 * Wraps a checkout layout in an object holding typed references to its logo image, more-info image
 * and message text. The inflate overloads create the tree and pass it to bind. bind looks up the
 * three children by id, throws naming the first one missing, and otherwise builds the binding. The
 * ConstraintLayout root fills both rootView and afterpayView.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewCheckoutAfterpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView afterpayLogo;

  @NonNull
  public final AppCompatImageView afterpayMoreInfo;

  /**
   * Filled from the root by a cast rather than by an id lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout afterpayView;

  @NonNull
  public final CustomFontTextView checkoutAfterpayMessage;

  private ViewCheckoutAfterpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView afterpayLogo, @NonNull AppCompatImageView afterpayMoreInfo,
      @NonNull ConstraintLayout afterpayView,
      @NonNull CustomFontTextView checkoutAfterpayMessage) {
    this.rootView = rootView;
    this.afterpayLogo = afterpayLogo;
    this.afterpayMoreInfo = afterpayMoreInfo;
    this.afterpayView = afterpayView;
    this.checkoutAfterpayMessage = checkoutAfterpayMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutAfterpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutAfterpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching afterwards keeps the returned
    // View as the layout root that bind casts.
    View root = inflater.inflate(R.layout.view_checkout_afterpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutAfterpayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.afterpay_logo;
      AppCompatImageView afterpayLogo = ViewBindings.findChildViewById(rootView, id);
      if (afterpayLogo == null) {
        break missingId;
      }

      id = R.id.afterpay_more_info;
      AppCompatImageView afterpayMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (afterpayMoreInfo == null) {
        break missingId;
      }

      // This cast sits between the second and third lookups, so a root of the wrong type throws
      // ClassCastException only after both image views have been found.
      ConstraintLayout afterpayView = (ConstraintLayout) rootView;

      id = R.id.checkout_afterpay_message;
      CustomFontTextView checkoutAfterpayMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAfterpayMessage == null) {
        break missingId;
      }

      // Every argument is non-null here, and the root object is passed both as rootView and as
      // afterpayView.
      return new ViewCheckoutAfterpayBinding((ConstraintLayout) rootView, afterpayLogo,
          afterpayMoreInfo, afterpayView, checkoutAfterpayMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
