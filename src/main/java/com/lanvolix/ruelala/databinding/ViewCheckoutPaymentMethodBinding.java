/*
 * Binds R.layout.view_checkout_payment_method, a ConstraintLayout root with ten required children:
 * a Barrier and a Group from ConstraintLayout, image views, CustomFontTextView labels and a
 * TextInputEditText. bind resolves them one id at a time, in the order of the fields, and stops at
 * the first absent one, throwing with that id's resource name. Only when all ten resolve does it
 * call the private constructor. Both inflate overloads create the tree and route it through bind,
 * so callers get either a fully populated binding or an exception.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewCheckoutPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper positioned from the views it references; it is required
   * here like any visible child.
   */
  @NonNull
  public final Barrier barrierChangePaymentCta;

  @NonNull
  public final ImageView checkoutPaymentMethodEditButton;

  @NonNull
  public final ImageView checkoutPaymentMethodImage;

  @NonNull
  public final CustomFontTextView checkoutPaymentMethodText;

  /**
   * Typed as AppCompatImageView, unlike the other two images, so the layout must supply that class
   * or a subclass here.
   */
  @NonNull
  public final AppCompatImageView cvvCardImage;

  @NonNull
  public final CustomFontTextView cvvChangeButton;

  @NonNull
  public final CustomFontTextView cvvDescriptionLabel;

  /**
   * Material TextInputEditText, the only editable field in this binding.
   */
  @NonNull
  public final TextInputEditText cvvInputEditText;

  @NonNull
  public final Group cvvRequiredWidgets;

  @NonNull
  public final CustomFontTextView paymentLabel;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already been
   * checked non-null there.
   */
  private ViewCheckoutPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierChangePaymentCta,
      @NonNull ImageView checkoutPaymentMethodEditButton,
      @NonNull ImageView checkoutPaymentMethodImage,
      @NonNull CustomFontTextView checkoutPaymentMethodText, @NonNull AppCompatImageView cvvCardImage,
      @NonNull CustomFontTextView cvvChangeButton,
      @NonNull CustomFontTextView cvvDescriptionLabel,
      @NonNull TextInputEditText cvvInputEditText, @NonNull Group cvvRequiredWidgets,
      @NonNull CustomFontTextView paymentLabel) {
    this.rootView = rootView;
    this.barrierChangePaymentCta = barrierChangePaymentCta;
    this.checkoutPaymentMethodEditButton = checkoutPaymentMethodEditButton;
    this.checkoutPaymentMethodImage = checkoutPaymentMethodImage;
    this.checkoutPaymentMethodText = checkoutPaymentMethodText;
    this.cvvCardImage = cvvCardImage;
    this.cvvChangeButton = cvvChangeButton;
    this.cvvDescriptionLabel = cvvDescriptionLabel;
    this.cvvInputEditText = cvvInputEditText;
    this.cvvRequiredWidgets = cvvRequiredWidgets;
    this.paymentLabel = paymentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; addView attaches it
    // afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_checkout_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // There are ten lookups in field order, and the first null ends the block, so later ids are
      // never searched: for example, if cvv_card_image and payment_label are both missing, the
      // message names cvv_card_image and payment_label is not checked.
      id = R.id.barrier_change_payment_cta;
      Barrier barrierChangePaymentCta = ViewBindings.findChildViewById(rootView, id);
      if (barrierChangePaymentCta == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_edit_button;
      ImageView checkoutPaymentMethodEditButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodEditButton == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_image;
      ImageView checkoutPaymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodImage == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_text;
      CustomFontTextView checkoutPaymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodText == null) {
        break missingId;
      }

      id = R.id.cvv_card_image;
      AppCompatImageView cvvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (cvvCardImage == null) {
        break missingId;
      }

      id = R.id.cvv_change_button;
      CustomFontTextView cvvChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (cvvChangeButton == null) {
        break missingId;
      }

      id = R.id.cvv_description_label;
      CustomFontTextView cvvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.cvv_input_edit_text;
      TextInputEditText cvvInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvInputEditText == null) {
        break missingId;
      }

      // The Group is found by id like a view; if the layout drops it, bind fails here even when
      // every visible widget exists.
      id = R.id.cvv_required_widgets;
      Group cvvRequiredWidgets = ViewBindings.findChildViewById(rootView, id);
      if (cvvRequiredWidgets == null) {
        break missingId;
      }

      id = R.id.payment_label;
      CustomFontTextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, after all
      // ten lookups have succeeded.
      return new ViewCheckoutPaymentMethodBinding((ConstraintLayout) rootView,
          barrierChangePaymentCta, checkoutPaymentMethodEditButton, checkoutPaymentMethodImage,
          checkoutPaymentMethodText, cvvCardImage, cvvChangeButton, cvvDescriptionLabel,
          cvvInputEditText, cvvRequiredWidgets, paymentLabel);
    }
    // id holds the last value assigned, which is the failed lookup's id, since each break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
