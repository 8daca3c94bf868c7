/*
 * Binds the view_rgg_actionbar layout, a FrameLayout holding four included sections: logo, search,
 * spinner and title. For each section, bind finds its root by id and passes it to that section's
 * own binding class. The result is a tree of bindings whose fields reach the inner views. A
 * section missing from the frame, or a section missing its own children, aborts the whole bind
 * with a NullPointerException.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ViewRggActionbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the logo section; its root is the view found under view_actionbar_logo.
   */
  @NonNull
  public final ViewRggActionbarLogoBinding viewActionbarLogo;

  @NonNull
  public final ViewRggActionbarSearchBinding viewActionbarSearch;

  @NonNull
  public final ViewRggActionbarSpinnerBinding viewActionbarSpinner;

  @NonNull
  public final ViewRggActionbarTitleBinding viewActionbarTitle;

  private ViewRggActionbarBinding(@NonNull FrameLayout rootView,
      @NonNull ViewRggActionbarLogoBinding viewActionbarLogo,
      @NonNull ViewRggActionbarSearchBinding viewActionbarSearch,
      @NonNull ViewRggActionbarSpinnerBinding viewActionbarSpinner,
      @NonNull ViewRggActionbarTitleBinding viewActionbarTitle) {
    this.rootView = rootView;
    this.viewActionbarLogo = viewActionbarLogo;
    this.viewActionbarSearch = viewActionbarSearch;
    this.viewActionbarSpinner = viewActionbarSpinner;
    this.viewActionbarTitle = viewActionbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRggActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRggActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. With attachToRoot false the FrameLayout root comes back
    // for bind and is attached only if asked.
    View root = inflater.inflate(R.layout.view_rgg_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRggActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_actionbar_logo;
      // The child is fetched as a plain View because its typed members come from the nested
      // binding's bind, not from this class.
      View viewActionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarLogo == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if actionBarLogo is absent inside the
      // section. It throws a ClassCastException if the section root is not a LinearLayout, so a
      // failure can also come from inside a section.
      ViewRggActionbarLogoBinding binding_viewActionbarLogo = ViewRggActionbarLogoBinding.bind(viewActionbarLogo);

      id = R.id.view_actionbar_search;
      View viewActionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarSearch == null) {
        break missingId;
      }
      ViewRggActionbarSearchBinding binding_viewActionbarSearch = ViewRggActionbarSearchBinding.bind(viewActionbarSearch);

      id = R.id.view_actionbar_spinner;
      View viewActionbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarSpinner == null) {
        break missingId;
      }
      ViewRggActionbarSpinnerBinding binding_viewActionbarSpinner = ViewRggActionbarSpinnerBinding.bind(viewActionbarSpinner);

      id = R.id.view_actionbar_title;
      View viewActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarTitle == null) {
        break missingId;
      }
      ViewRggActionbarTitleBinding binding_viewActionbarTitle = ViewRggActionbarTitleBinding.bind(viewActionbarTitle);

      // By this point all four sections are bound in the order logo, search, spinner, title; if
      // several are absent, the first of these is the one reported.
      return new ViewRggActionbarBinding((FrameLayout) rootView, binding_viewActionbarLogo,
          binding_viewActionbarSearch, binding_viewActionbarSpinner, binding_viewActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
