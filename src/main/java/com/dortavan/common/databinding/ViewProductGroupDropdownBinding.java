/*
 * Binds the view_product_group_dropdown layout, whose root is a single CustomFontTextView. The
 * binding's root and productGroupDropdownTextview are therefore the same view, and bind does no id
 * lookup.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavan.common.R;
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
    // The parent only supplies layout params. With attachToRoot false the text view itself is
    // returned, and it is attached by hand only if asked.
    View root = inflater.inflate(R.layout.view_product_group_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductGroupDropdownBinding bind(@NonNull View rootView) {
    // This is the only failure bind reports itself; there is no missing-id path because nothing is
    // looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is a different view type.
    CustomFontTextView productGroupDropdownTextview = (CustomFontTextView) rootView;

    return new ViewProductGroupDropdownBinding((CustomFontTextView) rootView, productGroupDropdownTextview);
  }
}
