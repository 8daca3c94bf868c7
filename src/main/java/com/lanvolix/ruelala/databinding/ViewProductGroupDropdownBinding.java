/*
 * Binds the product-group dropdown layout, whose root is itself a CustomFontTextView, so no child
 * lookup is needed: bind casts the root and stores it both as rootView and as
 * productGroupDropdownTextview.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewProductGroupDropdownBinding implements ViewBinding {
  @NonNull
  private final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView productGroupDropdownTextview;

  private ViewProductGroupDropdownBinding(@NonNull CustomFontTextView rootView,
      @NonNull CustomFontTextView productGroupDropdownTextview) {
    this.rootView = rootView;
    this.productGroupDropdownTextview = productGroupDropdownTextview;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductGroupDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductGroupDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the text view itself, and attaching is left
    // to addView.
    View root = inflater.inflate(R.layout.view_product_group_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductGroupDropdownBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView. A non-null root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object, so changes made through either one are seen through
    // getRoot.
    CustomFontTextView productGroupDropdownTextview = (CustomFontTextView) rootView;

    return new ViewProductGroupDropdownBinding((CustomFontTextView) rootView,
        productGroupDropdownTextview);
  }
}
