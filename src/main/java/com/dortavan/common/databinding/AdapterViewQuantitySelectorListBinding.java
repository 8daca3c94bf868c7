/*
 * Binds the adapter_view_quantity_selector_list layout, whose whole tree is one
 * CustomFontTextView, so rootView and text refer to the same object.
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

public final class AdapterViewQuantitySelectorListBinding implements ViewBinding {
  @NonNull
  private final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView text;

  private AdapterViewQuantitySelectorListBinding(@NonNull CustomFontTextView rootView,
      @NonNull CustomFontTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewQuantitySelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewQuantitySelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the text view itself; adding it to the parent is left
    // to the next step.
    View root = inflater.inflate(R.layout.adapter_view_quantity_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewQuantitySelectorListBinding bind(@NonNull View rootView) {
    // Checks the @NonNull contract at run time, since the annotation does not stop a null passed
    // in; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here, because the root itself is the text view. Any view passed in must
    // be a CustomFontTextView or this cast throws ClassCastException.
    CustomFontTextView text = (CustomFontTextView) rootView;

    return new AdapterViewQuantitySelectorListBinding((CustomFontTextView) rootView, text);
  }
}
