/*
 * Binds the color item row: a ConstraintLayout root holding a bar view, an image view and three
 * text views. inflate creates the tree and passes it to bind. bind looks up five children by id in
 * a fixed order. colorOptionRow needs no lookup because it is the root itself, so it can never be
 * the id reported as missing. The binding is built only when all five lookups succeed, so every
 * public field is non-null on a returned instance.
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

public final class AdapterViewColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final CustomFontTextView colorName;

  /**
   * This is the same object as rootView and as the value getRoot() returns, so a change made
   * through either reference affects the whole row.
   */
  @NonNull
  public final ConstraintLayout colorOptionRow;

  @NonNull
  public final CustomFontTextView colorPrice;

  @NonNull
  public final CustomFontTextView colorSubText;

  private AdapterViewColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBar, @NonNull ImageView colorImageView,
      @NonNull CustomFontTextView colorName, @NonNull ConstraintLayout colorOptionRow,
      @NonNull CustomFontTextView colorPrice, @NonNull CustomFontTextView colorSubText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.colorImageView = colorImageView;
    this.colorName = colorName;
    this.colorOptionRow = colorOptionRow;
    this.colorPrice = colorPrice;
    this.colorSubText = colorSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call so bind receives the row root. The row joins
    // parent afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewColorItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the first view not found. For example,
    // a layout lacking colorPrice fails with that id even if colorSubText is also absent.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.colorImageView;
      ImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorName;
      CustomFontTextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      // The root layout itself is the color option row.
      ConstraintLayout colorOptionRow = (ConstraintLayout) rootView;

      id = R.id.colorPrice;
      CustomFontTextView colorPrice = ViewBindings.findChildViewById(rootView, id);
      if (colorPrice == null) {
        break missingId;
      }

      id = R.id.colorSubText;
      CustomFontTextView colorSubText = ViewBindings.findChildViewById(rootView, id);
      if (colorSubText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as colorOptionRow. Both casts require
      // a ConstraintLayout root and throw ClassCastException for any other type.
      return new AdapterViewColorItemBinding((ConstraintLayout) rootView, bottomBar,
          colorImageView, colorName, colorOptionRow, colorPrice, colorSubText);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
