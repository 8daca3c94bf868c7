/*
 * Binds the page_filter_option layout, a ConstraintLayout holding a button, two
 * CustomFontTextViews, a close ImageView and a RecyclerView. Its apply button, clear-all text and
 * close image use the same R.id constants as PageFilterBinding, but the option list here is a
 * RecyclerView rather than a ListView. Inflation and binding follow the same inflate-then-bind
 * path, and bind is the single place that checks the view tree.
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
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageFilterOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton applyFilterOptionsButton;

  @NonNull
  public final CustomFontTextView filterClearAll;

  @NonNull
  public final ImageView filterCloseButton;

  /**
   * The only list in this layout; there is no separate selected-options list as in
   * PageFilterBinding.
   */
  @NonNull
  public final RecyclerView filterOptionRecyclerView;

  @NonNull
  public final CustomFontTextView filterOptionTitle;

  private PageFilterOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton applyFilterOptionsButton,
      @NonNull CustomFontTextView filterClearAll, @NonNull ImageView filterCloseButton,
      @NonNull RecyclerView filterOptionRecyclerView,
      @NonNull CustomFontTextView filterOptionTitle) {
    this.rootView = rootView;
    this.applyFilterOptionsButton = applyFilterOptionsButton;
    this.filterClearAll = filterClearAll;
    this.filterCloseButton = filterCloseButton;
    this.filterOptionRecyclerView = filterOptionRecyclerView;
    this.filterOptionTitle = filterOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is allowed here because attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root even when attaching. With
    // attachToRoot true the inflater would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.page_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order. For example, if both filterClearAll and filterOptionTitle were
   * absent, the break happens at the second lookup and the message names filterClearAll.
   */
  @NonNull
  public static PageFilterOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.filterOptionRecyclerView;
      RecyclerView filterOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.filterOptionTitle;
      CustomFontTextView filterOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionTitle == null) {
        break missingId;
      }

      return new PageFilterOptionBinding((ConstraintLayout) rootView, applyFilterOptionsButton,
          filterClearAll, filterCloseButton, filterOptionRecyclerView, filterOptionTitle);
    }
    // id still holds the value set just before the failing lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
