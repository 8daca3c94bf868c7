/*
 * Wraps layout adapter_view_dev_search_action, exposing a remove button, two text views and a
 * plain View over a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves
 * the four children in order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.IconTextView;

public final class AdapterViewDevSearchActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView searchActionRemoveButton;

  @NonNull
  public final TextView searchTermDetail;

  @NonNull
  public final TextView searchTermText;

  @NonNull
  public final View view;

  private AdapterViewDevSearchActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView searchActionRemoveButton, @NonNull TextView searchTermDetail,
      @NonNull TextView searchTermText, @NonNull View view) {
    this.rootView = rootView;
    this.searchActionRemoveButton = searchActionRemoveButton;
    this.searchTermDetail = searchTermDetail;
    this.searchTermText = searchTermText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewDevSearchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewDevSearchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent can provide layout params. When attachToParent is true the view
    // is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_view_dev_search_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewDevSearchActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchActionRemoveButton;
      // findChildViewById returns a type inferred from the assignment, so a child with this id
      // that is not an IconTextView fails with ClassCastException instead of taking the
      // missing-view path.
      IconTextView searchActionRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (searchActionRemoveButton == null) {
        break missingId;
      }

      id = R.id.searchTermDetail;
      TextView searchTermDetail = ViewBindings.findChildViewById(rootView, id);
      if (searchTermDetail == null) {
        break missingId;
      }

      id = R.id.searchTermText;
      TextView searchTermText = ViewBindings.findChildViewById(rootView, id);
      if (searchTermText == null) {
        break missingId;
      }

      // Declared as View, this lookup accepts a child of any widget class; only its absence stops
      // the bind.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AdapterViewDevSearchActionBinding((ConstraintLayout) rootView,
          searchActionRemoveButton, searchTermDetail, searchTermText, view);
    }
    // getResourceName turns the failing id back into its package:type/entry form, for example an
    // id ending in id/searchTermText if that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
