/*
 * Wraps the page_search_view layout in a typed holder. inflate builds the view tree and passes its
 * root to bind. bind looks up the four required child views by id and keeps them in public final
 * fields beside the LinearLayout root. A caller gets a binding only when every view is present;
 * otherwise bind throws before any object is made, so every field of a built instance is non-null.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class PageSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearAllRecentSearches;

  @NonNull
  public final RelativeLayout recentSearchHeaderLayout;

  @NonNull
  public final TextView recentSearchHeaderTextView;

  @NonNull
  public final ListView searchViewResults;

  private PageSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearAllRecentSearches, @NonNull RelativeLayout recentSearchHeaderLayout,
      @NonNull TextView recentSearchHeaderTextView, @NonNull ListView searchViewResults) {
    this.rootView = rootView;
    this.clearAllRecentSearches = clearAllRecentSearches;
    this.recentSearchHeaderLayout = recentSearchHeaderLayout;
    this.recentSearchHeaderTextView = recentSearchHeaderTextView;
    this.searchViewResults = searchViewResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the root gets no parent layout params and is added
    // nowhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the parent's layout params apply to
    // the root, while the attach step stays in this method; when attachToParent is true, parent
    // must be non-null for addView to work.
    View root = inflater.inflate(R.layout.page_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss, so with both clearAllRecentSearches
    // and searchViewResults absent the error names clearAllRecentSearches.
    missingId: {
      id = R.id.clearAllRecentSearches;
      TextView clearAllRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (clearAllRecentSearches == null) {
        break missingId;
      }

      id = R.id.recentSearchHeaderLayout;
      RelativeLayout recentSearchHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeaderLayout == null) {
        break missingId;
      }

      id = R.id.recentSearchHeaderTextView;
      TextView recentSearchHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeaderTextView == null) {
        break missingId;
      }

      id = R.id.searchViewResults;
      ListView searchViewResults = ViewBindings.findChildViewById(rootView, id);
      if (searchViewResults == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type ends in
      // ClassCastException here.
      return new PageSearchViewBinding((LinearLayout) rootView, clearAllRecentSearches,
          recentSearchHeaderLayout, recentSearchHeaderTextView, searchViewResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
