/*
 * Holds the views of one size row: a Guideline named midpoint, the name, price, left and sold-out
 * text views, and the root ConstraintLayout exposed as sizeItemContainer. Inflating ends in bind,
 * which looks the children up in a fixed order: midpoint, left, name, price, sold-out. It builds
 * the holder only if all of them are present. The first absent view stops the lookups, and its id
 * is reported in a NullPointerException.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline draws nothing, but it is still looked up like any other child and
   * must exist for bind to succeed.
   */
  @NonNull
  public final Guideline midpoint;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout sizeItemContainer;

  @NonNull
  public final CustomFontTextView sizeItemLeft;

  @NonNull
  public final CustomFontTextView sizeItemName;

  @NonNull
  public final CustomFontTextView sizeItemPrice;

  @NonNull
  public final CustomFontTextView sizeSoldOutSWI;

  private AdapterViewSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline midpoint, @NonNull ConstraintLayout sizeItemContainer,
      @NonNull CustomFontTextView sizeItemLeft, @NonNull CustomFontTextView sizeItemName,
      @NonNull CustomFontTextView sizeItemPrice, @NonNull CustomFontTextView sizeSoldOutSWI) {
    this.rootView = rootView;
    this.midpoint = midpoint;
    this.sizeItemContainer = sizeItemContainer;
    this.sizeItemLeft = sizeItemLeft;
    this.sizeItemName = sizeItemName;
    this.sizeItemPrice = sizeItemPrice;
    this.sizeSoldOutSWI = sizeSoldOutSWI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_size_item, parent, false);
    // The root is inflated without attaching, so bind sees the returned root rather than the
    // parent. A null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSizeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both sizeItemName and sizeSoldOutSWI are
    // absent, the break happens at sizeItemName, the message names it, and the later lookups never
    // run.
    missingId: {
      id = R.id.midpoint;
      Guideline midpoint = ViewBindings.findChildViewById(rootView, id);
      if (midpoint == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById only searches the root's children.
      // The cast runs after midpoint is found, so a missing midpoint is reported before a wrong
      // root type.
      ConstraintLayout sizeItemContainer = (ConstraintLayout) rootView;

      id = R.id.sizeItemLeft;
      CustomFontTextView sizeItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemLeft == null) {
        break missingId;
      }

      id = R.id.sizeItemName;
      CustomFontTextView sizeItemName = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemName == null) {
        break missingId;
      }

      id = R.id.sizeItemPrice;
      CustomFontTextView sizeItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemPrice == null) {
        break missingId;
      }

      id = R.id.sizeSoldOutSWI;
      CustomFontTextView sizeSoldOutSWI = ViewBindings.findChildViewById(rootView, id);
      if (sizeSoldOutSWI == null) {
        break missingId;
      }

      // Seven references are passed: the root twice, as rootView and as sizeItemContainer, plus
      // the five children that were found.
      return new AdapterViewSizeItemBinding((ConstraintLayout) rootView, midpoint, sizeItemContainer,
          sizeItemLeft, sizeItemName, sizeItemPrice, sizeSoldOutSWI);
    }
    // id still holds the id from the failed lookup, so the reported name always matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
