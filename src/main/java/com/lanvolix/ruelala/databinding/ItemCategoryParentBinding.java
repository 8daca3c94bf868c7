/*
 * Binds the parent category item layout: a ConstraintLayout root with a title text view and a
 * RecyclerView for child categories. Either inflate overload loads the layout and optionally
 * attaches it, then relies on bind. bind looks up the title first and the list second, and builds
 * the binding only when both are found.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ItemCategoryParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryTitle;

  /**
   * Only the reference is kept; this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView childCategoryList;

  private ItemCategoryParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryTitle, @NonNull RecyclerView childCategoryList) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.childCategoryList = childCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only lends layout params, and the
    // manual addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryParentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.category_title;
      AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        // Breaking here skips the list lookup, so when both children are missing only
        // category_title is reported.
        break missingId;
      }

      id = R.id.child_category_list;
      RecyclerView childCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (childCategoryList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemCategoryParentBinding((ConstraintLayout) rootView, categoryTitle,
          childCategoryList);
    }
    // id still names the failed lookup, which getResourceName turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
