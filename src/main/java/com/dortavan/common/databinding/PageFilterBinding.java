/*
 * Holds typed references to the eight named children of the page_filter layout under a
 * ConstraintLayout root. These are a button, three CustomFontTextViews, a close ImageView, a
 * ListView, a RecyclerView and a divider View. An instance is created through inflate, which
 * inflates detached and optionally attaches the root, and then bind, which fetches each child by
 * id in a fixed order. The private constructor only stores references, so each final field belongs
 * to the single view tree returned by getRoot.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageFilterBinding implements ViewBinding {
  /**
   * Declared as the layout's root type; bind casts the supplied view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton applyFilterOptionsButton;

  @NonNull
  public final CustomFontTextView filterClearAll;

  @NonNull
  public final ImageView filterCloseButton;

  /**
   * A ListView, unlike the RecyclerView in selectedFilterOptionsListView, so the two lists take
   * different adapter types.
   */
  @NonNull
  public final ListView filterOptionsListView;

  @NonNull
  public final CustomFontTextView filterTitle;

  @NonNull
  public final View filteredByDivider;

  @NonNull
  public final CustomFontTextView selectedFilterOptionTitle;

  @NonNull
  public final RecyclerView selectedFilterOptionsListView;

  private PageFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton applyFilterOptionsButton,
      @NonNull CustomFontTextView filterClearAll, @NonNull ImageView filterCloseButton,
      @NonNull ListView filterOptionsListView, @NonNull CustomFontTextView filterTitle,
      @NonNull View filteredByDivider, @NonNull CustomFontTextView selectedFilterOptionTitle,
      @NonNull RecyclerView selectedFilterOptionsListView) {
    this.rootView = rootView;
    this.applyFilterOptionsButton = applyFilterOptionsButton;
    this.filterClearAll = filterClearAll;
    this.filterCloseButton = filterCloseButton;
    this.filterOptionsListView = filterOptionsListView;
    this.filterTitle = filterTitle;
    this.filteredByDivider = filteredByDivider;
    this.selectedFilterOptionTitle = selectedFilterOptionTitle;
    this.selectedFilterOptionsListView = selectedFilterOptionsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind runs on the inflated root; with true the inflater
    // would return parent instead. When attachToParent is set, the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.page_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The first null breaks out with id holding that view's id, so only
   * the first missing view is reported even when several are absent.
   */
  @NonNull
  public static PageFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break skips the return and reaches the error path. The block never
    // falls through, because it ends in a return.
    missingId: {
      id = R.id.applyFilterOptionsButton;
      CustomFontButton applyFilterOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterOptionsButton == null) {
        break missingId;
      }

      id = R.id.filterClearAll;
      CustomFontTextView filterClearAll = ViewBindings.findChildViewById(rootView, id);
      if (filterClearAll == null) {
        break missingId;
      }

      id = R.id.filterCloseButton;
      ImageView filterCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseButton == null) {
        break missingId;
      }

      id = R.id.filterOptionsListView;
      ListView filterOptionsListView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsListView == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      CustomFontTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filteredByDivider;
      View filteredByDivider = ViewBindings.findChildViewById(rootView, id);
      if (filteredByDivider == null) {
        break missingId;
      }

      id = R.id.selectedFilterOptionTitle;
      CustomFontTextView selectedFilterOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterOptionTitle == null) {
        break missingId;
      }

      id = R.id.selectedFilterOptionsListView;
      RecyclerView selectedFilterOptionsListView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterOptionsListView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageFilterBinding((ConstraintLayout) rootView, applyFilterOptionsButton,
          filterClearAll, filterCloseButton, filterOptionsListView, filterTitle, filteredByDivider,
          selectedFilterOptionTitle, selectedFilterOptionsListView);
    }
    // The message carries the full resource name of the missing view, in the package:type/name
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
