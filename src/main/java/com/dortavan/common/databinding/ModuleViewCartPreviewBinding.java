/*
 * Binds a cart preview module: a close text view, a RecyclerView of images, a text container, a
 * title, a checkout button and a border view under a root ConstraintLayout. inflate builds the
 * layout and hands its root to bind, which resolves the six children in the order the fields are
 * declared and throws for the first missing one. No field aliases the root, so the root is reached
 * only through getRoot().
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewCartPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomFontTextView; the generic lookup in bind casts on assignment, so a view with
   * this id of another type throws ClassCastException there.
   */
  @NonNull
  public final CustomFontTextView cartModuleCloseButton;

  /**
   * Bound only; no adapter or layout manager is set in this class, so the caller must supply them
   * before the list shows items.
   */
  @NonNull
  public final RecyclerView cartModuleImageList;

  @NonNull
  public final LinearLayout cartModuleTextContainer;

  @NonNull
  public final CustomFontTextView cartModuleTitle;

  @NonNull
  public final Button goToCheckoutButton;

  /**
   * A plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View titleBorder;

  private ModuleViewCartPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView cartModuleCloseButton,
      @NonNull RecyclerView cartModuleImageList,
      @NonNull LinearLayout cartModuleTextContainer, @NonNull CustomFontTextView cartModuleTitle,
      @NonNull Button goToCheckoutButton, @NonNull View titleBorder) {
    this.rootView = rootView;
    this.cartModuleCloseButton = cartModuleCloseButton;
    this.cartModuleImageList = cartModuleImageList;
    this.cartModuleTextContainer = cartModuleTextContainer;
    this.cartModuleTitle = cartModuleTitle;
    this.goToCheckoutButton = goToCheckoutButton;
    this.titleBorder = titleBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewCartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewCartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true, the
    // root is added to it below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_view_cart_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewCartPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cartModuleCloseButton;
      CustomFontTextView cartModuleCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cartModuleCloseButton == null) {
        break missingId;
      }

      id = R.id.cartModuleImageList;
      // Checked after cartModuleCloseButton, so a layout missing both reports the close button
      // first.
      RecyclerView cartModuleImageList = ViewBindings.findChildViewById(rootView, id);
      if (cartModuleImageList == null) {
        break missingId;
      }

      id = R.id.cartModuleTextContainer;
      LinearLayout cartModuleTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartModuleTextContainer == null) {
        break missingId;
      }

      id = R.id.cartModuleTitle;
      CustomFontTextView cartModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartModuleTitle == null) {
        break missingId;
      }

      id = R.id.goToCheckoutButton;
      Button goToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutButton == null) {
        break missingId;
      }

      id = R.id.titleBorder;
      View titleBorder = ViewBindings.findChildViewById(rootView, id);
      if (titleBorder == null) {
        break missingId;
      }

      // The root is cast here, not before, so a wrong root type surfaces only after all six
      // children are found.
      return new ModuleViewCartPreviewBinding((ConstraintLayout) rootView, cartModuleCloseButton,
          cartModuleImageList, cartModuleTextContainer, cartModuleTitle, goToCheckoutButton,
          titleBorder);
    }
    // Resolves the failing id to its resource name so the message says which view is missing, not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
