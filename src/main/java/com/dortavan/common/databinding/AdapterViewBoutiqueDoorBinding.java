/*
 * Binds one layout tree whose eleven required child views fall into two id groups, the boutique*
 * views and the todaysFix* views, each with its own countdown widget and title. inflate creates
 * the tree and hands it to bind. bind resolves every child by id in a fixed order and constructs
 * the binding only after the last lookup succeeds, so a caller gets either all fields populated or
 * a NullPointerException naming the first id not found. Fields are final and set once in the
 * private constructor. The only way to get an instance is through inflate or bind.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavan.common.R;
import com.dortavan.common.widget.BoutiqueCountdownWidget;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewBoutiqueDoorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the ConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoutiqueCountdownWidget boutiqueCountdownWidget;

  @NonNull
  public final ImageView boutiqueDoorImage;

  @NonNull
  public final FrameLayout boutiqueDoorImageContainer;

  @NonNull
  public final CustomFontTextView boutiqueDoorTitle;

  /**
   * Typed as a plain View, so bind accepts any view class under this id, and callers can use only
   * generic View methods on it without a cast.
   */
  @NonNull
  public final View boutiqueImageGradient;

  /**
   * A second countdown widget found under its own id, separate from boutiqueCountdownWidget.
   * Because the ids differ, these are two distinct views, and changing one does not affect the
   * other.
   */
  @NonNull
  public final BoutiqueCountdownWidget todaysFixCountdownWidget;

  @NonNull
  public final CustomFontTextView todaysFixMSRP;

  /**
   * A FlexboxLayout from the Google flexbox library, looked up by its own id. todaysFixMSRP is a
   * separate field with a separate lookup, so this field gives the container view, not the text.
   */
  @NonNull
  public final FlexboxLayout todaysFixMSRPContainer;

  @NonNull
  public final CustomFontTextView todaysFixPrice;

  @NonNull
  public final CustomFontTextView todaysFixSoldOut;

  @NonNull
  public final CustomFontTextView todaysFixTitle;

  private AdapterViewBoutiqueDoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoutiqueCountdownWidget boutiqueCountdownWidget,
      @NonNull ImageView boutiqueDoorImage,
      @NonNull FrameLayout boutiqueDoorImageContainer,
      @NonNull CustomFontTextView boutiqueDoorTitle, @NonNull View boutiqueImageGradient,
      @NonNull BoutiqueCountdownWidget todaysFixCountdownWidget,
      @NonNull CustomFontTextView todaysFixMSRP,
      @NonNull FlexboxLayout todaysFixMSRPContainer, @NonNull CustomFontTextView todaysFixPrice,
      @NonNull CustomFontTextView todaysFixSoldOut, @NonNull CustomFontTextView todaysFixTitle) {
    this.rootView = rootView;
    this.boutiqueCountdownWidget = boutiqueCountdownWidget;
    this.boutiqueDoorImage = boutiqueDoorImage;
    this.boutiqueDoorImageContainer = boutiqueDoorImageContainer;
    this.boutiqueDoorTitle = boutiqueDoorTitle;
    this.boutiqueImageGradient = boutiqueImageGradient;
    this.todaysFixCountdownWidget = todaysFixCountdownWidget;
    this.todaysFixMSRP = todaysFixMSRP;
    this.todaysFixMSRPContainer = todaysFixMSRPContainer;
    this.todaysFixPrice = todaysFixPrice;
    this.todaysFixSoldOut = todaysFixSoldOut;
    this.todaysFixTitle = todaysFixTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewBoutiqueDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewBoutiqueDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // keeping the inflated root as the value handed to bind. The root is added by hand only when
    // asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_view_boutique_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewBoutiqueDoorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that it names the failing view after a break. Since lookups
    // run top to bottom, a layout missing both the door title and the price reports only the door
    // title, because it is checked first.
    missingId: {
      id = R.id.boutiqueCountdownWidget;
      BoutiqueCountdownWidget boutiqueCountdownWidget = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueCountdownWidget == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorImage;
      ImageView boutiqueDoorImage = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorImage == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorImageContainer;
      FrameLayout boutiqueDoorImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorImageContainer == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorTitle;
      CustomFontTextView boutiqueDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorTitle == null) {
        break missingId;
      }

      id = R.id.boutiqueImageGradient;
      View boutiqueImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueImageGradient == null) {
        break missingId;
      }

      id = R.id.todaysFixCountdownWidget;
      BoutiqueCountdownWidget todaysFixCountdownWidget = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixCountdownWidget == null) {
        break missingId;
      }

      id = R.id.todaysFixMSRP;
      CustomFontTextView todaysFixMSRP = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixMSRP == null) {
        break missingId;
      }

      id = R.id.todaysFixMSRPContainer;
      FlexboxLayout todaysFixMSRPContainer = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixMSRPContainer == null) {
        break missingId;
      }

      id = R.id.todaysFixPrice;
      CustomFontTextView todaysFixPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixPrice == null) {
        break missingId;
      }

      id = R.id.todaysFixSoldOut;
      CustomFontTextView todaysFixSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixSoldOut == null) {
        break missingId;
      }

      id = R.id.todaysFixTitle;
      CustomFontTextView todaysFixTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysFixTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires a ConstraintLayout
      // root and throws ClassCastException otherwise.
      return new AdapterViewBoutiqueDoorBinding((ConstraintLayout) rootView,
          boutiqueCountdownWidget, boutiqueDoorImage, boutiqueDoorImageContainer,
          boutiqueDoorTitle, boutiqueImageGradient, todaysFixCountdownWidget, todaysFixMSRP,
          todaysFixMSRPContainer, todaysFixPrice, todaysFixSoldOut, todaysFixTitle);
    }
    // Converts the failing numeric id into its resource name so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
