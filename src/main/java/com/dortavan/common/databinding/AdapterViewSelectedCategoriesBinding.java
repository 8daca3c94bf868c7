/*
 * Binds the adapter_view_selected_categories layout: a ConstraintLayout root with one required
 * CustomFontTextView. inflate creates the view and hands it to bind. bind finds the text view by
 * id, or throws a NullPointerException with its resource name.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSelectedCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView selectedCategoryName;

  private AdapterViewSelectedCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView selectedCategoryName) {
    this.rootView = rootView;
    this.selectedCategoryName = selectedCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSelectedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSelectedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout rather than the parent; attaching
    // follows only when asked.
    View root = inflater.inflate(R.layout.adapter_view_selected_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSelectedCategoriesBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the one lookup either succeeds or throws right
    // here.
    int id = R.id.selectedCategoryName;
    // Looks only among the descendants of rootView, not at rootView itself; returns null if no
    // view has this id.
    CustomFontTextView selectedCategoryName = ViewBindings.findChildViewById(rootView, id);
    if (selectedCategoryName == null) {
      // Resolves the int id to its full name, ending in id/selectedCategoryName, so the error is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout, so binding any other root view type throws
    // ClassCastException.
    return new AdapterViewSelectedCategoriesBinding((ConstraintLayout) rootView, selectedCategoryName);
  }
}
