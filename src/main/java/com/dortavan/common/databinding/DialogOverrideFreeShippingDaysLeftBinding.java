/*
 * Binds the dialog_override_free_shipping_days_left layout, a ConstraintLayout with a
 * CustomFontEditText and a CustomFontTextView. Both inflate overloads create the views and call
 * bind. Bind resolves the two children by ID and either returns a holder whose fields are fixed
 * after construction or throws, naming the first absent child.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontEditText;
import com.dortavan.common.widget.CustomFontTextView;

public final class DialogOverrideFreeShippingDaysLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontEditText etFreeShippingDaysLeft;

  @NonNull
  public final CustomFontTextView tvDaysLeft;

  private DialogOverrideFreeShippingDaysLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontEditText etFreeShippingDaysLeft, @NonNull CustomFontTextView tvDaysLeft) {
    this.rootView = rootView;
    this.etFreeShippingDaysLeft = etFreeShippingDaysLeft;
    this.tvDaysLeft = tvDaysLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverrideFreeShippingDaysLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverrideFreeShippingDaysLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the inflated ConstraintLayout; attaching is
    // deferred to the explicit addView.
    View root = inflater.inflate(R.layout.dialog_override_free_shipping_days_left, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, as addView is invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverrideFreeShippingDaysLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.etFreeShippingDaysLeft;
      CustomFontEditText etFreeShippingDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (etFreeShippingDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      CustomFontTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the top view must itself be a ConstraintLayout or this
      // throws ClassCastException.
      return new DialogOverrideFreeShippingDaysLeftBinding((ConstraintLayout) rootView,
          etFreeShippingDaysLeft, tvDaysLeft);
    }
    // The resource name of the failed ID, as tracked in id, completes the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
