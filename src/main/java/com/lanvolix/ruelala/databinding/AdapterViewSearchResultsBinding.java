/*
 * Binds a search result row, under a RelativeLayout root, to its remove button and its result
 * text. inflate builds the tree from the layout and optionally attaches it before calling bind.
 * bind looks up the two children by id, remove button first, and throws an exception naming the
 * first one that is absent.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.IconTextView;

public final class AdapterViewSearchResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView searchRemoveButtonCommon;

  @NonNull
  public final TextView searchResultCommon;

  private AdapterViewSearchResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView searchRemoveButtonCommon, @NonNull TextView searchResultCommon) {
    this.rootView = rootView;
    this.searchRemoveButtonCommon = searchRemoveButtonCommon;
    this.searchResultCommon = searchResultCommon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters only; attaching is done separately below
    // when requested.
    View root = inflater.inflate(R.layout.adapter_view_search_results, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If both views are missing, id still holds R.id.search_remove_button_common when the break
    // runs, because that lookup comes first and the text lookup is skipped.
    missingId: {
      id = R.id.search_remove_button_common;
      IconTextView searchRemoveButtonCommon = ViewBindings.findChildViewById(rootView, id);
      if (searchRemoveButtonCommon == null) {
        break missingId;
      }

      id = R.id.search_result_common;
      TextView searchResultCommon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCommon == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new AdapterViewSearchResultsBinding((RelativeLayout) rootView,
          searchRemoveButtonCommon, searchResultCommon);
    }
    // getResourceName maps the failed id to its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
