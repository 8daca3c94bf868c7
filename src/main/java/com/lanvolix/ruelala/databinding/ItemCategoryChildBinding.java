/*
 * Binds the child category item layout, which is a bare AppCompatTextView at its root, so the
 * binding exposes nothing beyond getRoot. Both inflate overloads build that view and finish in
 * bind.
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

public final class ItemCategoryChildBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemCategoryChildBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChildBinding bind(@NonNull View rootView) {
    // A null root fails here, with the argument named in the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    return new ItemCategoryChildBinding((AppCompatTextView) rootView);
  }
}
