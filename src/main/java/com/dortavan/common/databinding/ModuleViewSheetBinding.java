/*
 * Binds the module_view_sheet layout, whose root must be a ConstraintLayout, to typed references
 * for its back button, close text, divider, list and title. Both inflate overloads create the view
 * tree and then hand it to bind; bind also accepts a tree the caller inflated some other way. bind
 * looks up every child once and throws if any is absent, so a binding it returns always holds all
 * five views. The fields are final, so one binding describes one view tree for its whole life.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sheetBackButton;

  @NonNull
  public final CustomFontTextView sheetCloseButton;

  @NonNull
  public final View sheetDividerLine;

  @NonNull
  public final RecyclerView sheetRecyclerView;

  @NonNull
  public final CustomFontTextView sheetTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check.
   */
  private ModuleViewSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sheetBackButton, @NonNull CustomFontTextView sheetCloseButton,
      @NonNull View sheetDividerLine, @NonNull RecyclerView sheetRecyclerView,
      @NonNull CustomFontTextView sheetTitle) {
    this.rootView = rootView;
    this.sheetBackButton = sheetBackButton;
    this.sheetCloseButton = sheetCloseButton;
    this.sheetDividerLine = sheetDividerLine;
    this.sheetRecyclerView = sheetRecyclerView;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent as false so the parent can still supply layout parameters;
    // the view is added to the parent afterwards only when asked, which means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_view_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. If sheetDividerLine is absent, the
    // back and close buttons are found, id is left at R.id.sheetDividerLine, and the list and
    // title are never searched.
    missingId: {
      id = R.id.sheetBackButton;
      ImageView sheetBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetBackButton == null) {
        break missingId;
      }

      id = R.id.sheetCloseButton;
      CustomFontTextView sheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetCloseButton == null) {
        break missingId;
      }

      id = R.id.sheetDividerLine;
      View sheetDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (sheetDividerLine == null) {
        break missingId;
      }

      id = R.id.sheetRecyclerView;
      RecyclerView sheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      CustomFontTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a ConstraintLayout; the child checks above do
      // not cover the root.
      return new ModuleViewSheetBinding((ConstraintLayout) rootView, sheetBackButton, sheetCloseButton,
          sheetDividerLine, sheetRecyclerView, sheetTitle);
    }
    // Turns the integer id into its full resource name, so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
