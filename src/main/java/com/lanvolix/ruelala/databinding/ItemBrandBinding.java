/*
 * Binds the brand item layout, whose root view is itself the single AppCompatTextView, so no child
 * lookup by ID is needed. The inflate overloads load the layout and pass it to bind, which only
 * checks for null and wraps the root.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView and is exposed under its layout name.
   */
  @NonNull
  public final AppCompatTextView brandName;

  private ItemBrandBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView brandName) {
    this.rootView = rootView;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching is done after, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    AppCompatTextView brandName = (AppCompatTextView) rootView;

    return new ItemBrandBinding((AppCompatTextView) rootView, brandName);
  }
}
