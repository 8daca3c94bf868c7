/*
 * Wraps the search navigation action log layout, a FrameLayout root with a single GridView found
 * by id, in an object holding typed references to both. inflate builds the tree and hands it to
 * bind, which either returns a complete binding or throws naming the missing id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class SearchNavActionLogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as GridView, so the lookup in bind must find a GridView at this id, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final GridView searchNavActionLogListview;

  private SearchNavActionLogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GridView searchNavActionLogListview) {
    this.rootView = rootView;
    this.searchNavActionLogListview = searchNavActionLogListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNavActionLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNavActionLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's FrameLayout, the type that bind
    // casts to.
    View root = inflater.inflate(R.layout.search_nav_action_log_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNavActionLogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_nav_action_log_listview;
      GridView searchNavActionLogListview = ViewBindings.findChildViewById(rootView, id);
      if (searchNavActionLogListview == null) {
        break missingId;
      }

      // Only reached when the single lookup has succeeded.
      return new SearchNavActionLogLayoutBinding((FrameLayout) rootView, searchNavActionLogListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
