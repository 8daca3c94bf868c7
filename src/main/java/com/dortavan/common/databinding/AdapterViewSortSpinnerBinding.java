/*
 * Holds the icon and label of a sort spinner row under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds sort_icon and then sort_text. It builds the holder, or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSortSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final CustomFontTextView sortText;

  private AdapterViewSortSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sortIcon, @NonNull CustomFontTextView sortText) {
    this.rootView = rootView;
    this.sortIcon = sortIcon;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSortSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSortSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_sort_spinner, parent, false);
    // attachToParent true needs a non-null parent. The explicit addView keeps the inflated root,
    // not the parent, as what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSortSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The icon lookup runs first, so when both views are absent the message names sort_icon.
    missingId: {
      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sort_text;
      CustomFontTextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new AdapterViewSortSpinnerBinding((ConstraintLayout) rootView, sortIcon, sortText);
    }
    // id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
