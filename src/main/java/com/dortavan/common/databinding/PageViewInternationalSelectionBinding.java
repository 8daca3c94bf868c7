/*
 * Binds the page_view_international_selection layout: a ConstraintLayout root with a RecyclerView
 * of options and a search box made of a RelativeLayout, a clear ImageView and a
 * CustomFontEditText. inflate creates the tree from the resource and calls bind, which must find
 * all four children by id before it builds the binding. The first child not found aborts bind with
 * a NullPointerException naming its id, so no partly filled binding is returned.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontEditText;

public final class PageViewInternationalSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView internationalOptionRecyclerView;

  @NonNull
  public final RelativeLayout internationalSearchBox;

  @NonNull
  public final ImageView internationalSearchClear;

  @NonNull
  public final CustomFontEditText internationalSearchInput;

  private PageViewInternationalSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView internationalOptionRecyclerView,
      @NonNull RelativeLayout internationalSearchBox, @NonNull ImageView internationalSearchClear,
      @NonNull CustomFontEditText internationalSearchInput) {
    this.rootView = rootView;
    this.internationalOptionRecyclerView = internationalOptionRecyclerView;
    this.internationalSearchBox = internationalSearchBox;
    this.internationalSearchClear = internationalSearchClear;
    this.internationalSearchInput = internationalSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewInternationalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewInternationalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the root is attached below by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_view_international_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewInternationalSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Order matters only for the error: the option list is checked first, then the box, the clear
    // icon and the input, and the message names the first miss.
    missingId: {
      id = R.id.internationalOptionRecyclerView;
      RecyclerView internationalOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (internationalOptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.internationalSearchBox;
      RelativeLayout internationalSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (internationalSearchBox == null) {
        break missingId;
      }

      id = R.id.internationalSearchClear;
      ImageView internationalSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (internationalSearchClear == null) {
        break missingId;
      }

      id = R.id.internationalSearchInput;
      // The lookup result is assigned without an explicit cast, so a view with this id that is not
      // a CustomFontEditText fails with ClassCastException at this assignment rather than with the
      // missing-view error.
      CustomFontEditText internationalSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (internationalSearchInput == null) {
        break missingId;
      }

      return new PageViewInternationalSelectionBinding((ConstraintLayout) rootView,
          internationalOptionRecyclerView, internationalSearchBox, internationalSearchClear,
          internationalSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
