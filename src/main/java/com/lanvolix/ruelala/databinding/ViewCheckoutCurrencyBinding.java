/*
 * Binds R.layout.view_checkout_currency, a ConstraintLayout root with an edit image, a currency
 * text and a section label; the two texts are CustomFontTextView. bind resolves the three ids in a
 * fixed order and throws on the first that is absent; otherwise it stores all three with the root.
 * Both inflate overloads end in bind, and the constructor is private, so every binding the class
 * returns has passed these checks.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewCheckoutCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so any ImageView subclass in the layout binds, but a different widget
   * type under this id fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final ImageView checkoutCurrencyEditButton;

  @NonNull
  public final CustomFontTextView checkoutCurrencyText;

  @NonNull
  public final CustomFontTextView sectionLabel;

  private ViewCheckoutCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkoutCurrencyEditButton,
      @NonNull CustomFontTextView checkoutCurrencyText, @NonNull CustomFontTextView sectionLabel) {
    this.rootView = rootView;
    this.checkoutCurrencyEditButton = checkoutCurrencyEditButton;
    this.checkoutCurrencyText = checkoutCurrencyText;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent, which
    // bind relies on; attaching is then done by addView when requested.
    View root = inflater.inflate(R.layout.view_checkout_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The lookup order (edit button, currency text, section label) decides which id the
      // exception names: for example, if only the label and the text are missing,
      // checkout_currency_text is reported.
      id = R.id.checkout_currency_edit_button;
      ImageView checkoutCurrencyEditButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCurrencyEditButton == null) {
        break missingId;
      }

      id = R.id.checkout_currency_text;
      CustomFontTextView checkoutCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCurrencyText == null) {
        break missingId;
      }

      id = R.id.section_label;
      CustomFontTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewCheckoutCurrencyBinding((ConstraintLayout) rootView,
          checkoutCurrencyEditButton, checkoutCurrencyText, sectionLabel);
    }
    // getResourceName yields the full resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
