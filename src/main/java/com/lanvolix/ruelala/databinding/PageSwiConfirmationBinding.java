/*
 * Binds a confirmation page whose LinearLayout root holds one required button, found by the id
 * button_keep_shopping. inflate creates the layout and hands its root to bind. bind returns the
 * binding or throws a NullPointerException naming the missing id.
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
import com.dortavan.common.widget.CustomFontButton;

public final class PageSwiConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton buttonKeepShopping;

  private PageSwiConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton buttonKeepShopping) {
    this.rootView = rootView;
    this.buttonKeepShopping = buttonKeepShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSwiConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSwiConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than the parent, and addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.page_swi_confirmation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSwiConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id name is used on the thank-you page. The lookup is limited to this root, so
      // only this layout's button is found.
      id = R.id.button_keep_shopping;
      CustomFontButton buttonKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepShopping == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout fails here with ClassCastException.
      return new PageSwiConfirmationBinding((LinearLayout) rootView, buttonKeepShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
