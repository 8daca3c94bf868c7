/*
 * Binds the payment block: an ImageView and a CustomFontTextView under a FrameLayout root, which
 * is also exposed as viewOrderPayment. It is used on its own through inflate, and also nested,
 * when ViewOrderDetailBinding.bind passes it the included view found by view_order_payment. bind
 * checks the image before the text and throws a NullPointerException naming the first missing ID.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewOrderPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView orderPaymentImage;

  @NonNull
  public final CustomFontTextView orderPaymentText;

  /**
   * This is the same object as rootView, because bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout viewOrderPayment;

  private ViewOrderPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView orderPaymentImage, @NonNull CustomFontTextView orderPaymentText,
      @NonNull FrameLayout viewOrderPayment) {
    this.rootView = rootView;
    this.orderPaymentImage = orderPaymentImage;
    this.orderPaymentText = orderPaymentText;
    this.viewOrderPayment = viewOrderPayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the FrameLayout as the root handed to bind.
    View root = inflater.inflate(R.layout.view_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_payment_image;
      ImageView orderPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentImage == null) {
        break missingId;
      }

      id = R.id.order_payment_text;
      CustomFontTextView orderPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentText == null) {
        break missingId;
      }

      // This needs no lookup, so it cannot be missing. The cast throws ClassCastException for a
      // root that is not a FrameLayout.
      FrameLayout viewOrderPayment = (FrameLayout) rootView;

      return new ViewOrderPaymentBinding((FrameLayout) rootView, orderPaymentImage, orderPaymentText,
          viewOrderPayment);
    }
    // id names the image if both children are missing, because the image is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
