/*
 * Holds typed references to the filter bar's child views so callers need no findViewById calls.
 * Either inflate method builds the view_filter_bar layout and passes its root to bind. bind looks
 * up each required child by ID in a fixed order and constructs the binding only when all of them
 * are found. The first absent ID ends the lookup and is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout, since bind casts it without checking.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewFilterBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and also exposed publicly as plpFilterBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final CustomFontTextView filterText;

  @NonNull
  public final CustomFontTextView itemCount;

  @NonNull
  public final CustomFontTextView itemText;

  /**
   * Same object as the root view, not a separate child: bind fills it by casting rootView rather
   * than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout plpFilterBar;

  @NonNull
  public final CustomFontTextView plpTitle;

  @NonNull
  public final FrameLayout selectedCategoriesContainer;

  @NonNull
  public final RecyclerView selectedCategoriesRecyclerView;

  @NonNull
  public final Spinner sortSpinner;

  private ViewFilterBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull LinearLayout filterButton,
      @NonNull ImageView filterIcon, @NonNull CustomFontTextView filterText,
      @NonNull CustomFontTextView itemCount, @NonNull CustomFontTextView itemText,
      @NonNull ConstraintLayout plpFilterBar, @NonNull CustomFontTextView plpTitle,
      @NonNull FrameLayout selectedCategoriesContainer,
      @NonNull RecyclerView selectedCategoriesRecyclerView, @NonNull Spinner sortSpinner) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.filterButton = filterButton;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.itemCount = itemCount;
    this.itemText = itemText;
    this.plpFilterBar = plpFilterBar;
    this.plpTitle = plpTitle;
    this.selectedCategoriesContainer = selectedCategoriesContainer;
    this.selectedCategoriesRecyclerView = selectedCategoriesRecyclerView;
    this.sortSpinner = sortSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // bind needs that root; a non-null parent still supplies layout params. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.view_filter_bar, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBarBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a break out of the labeled block it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks to the error path, so only the first missing view is reported; if
    // filterIcon is absent, id is R.id.filterIcon there and the later lookups never run.
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      CustomFontTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.itemCount;
      CustomFontTextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.itemText;
      CustomFontTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast comes before the plpTitle lookup, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout plpFilterBar = (ConstraintLayout) rootView;

      id = R.id.plpTitle;
      CustomFontTextView plpTitle = ViewBindings.findChildViewById(rootView, id);
      if (plpTitle == null) {
        break missingId;
      }

      id = R.id.selectedCategoriesContainer;
      FrameLayout selectedCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.selectedCategoriesRecyclerView;
      RecyclerView selectedCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      // Reached only when all ten child lookups have succeeded.
      return new ViewFilterBarBinding((ConstraintLayout) rootView, categoriesRecyclerView,
          filterButton, filterIcon, filterText, itemCount, itemText, plpFilterBar, plpTitle,
          selectedCategoriesContainer, selectedCategoriesRecyclerView, sortSpinner);
    }
    // getResourceName turns the int ID into its full resource name for the message; it throws if
    // the ID matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
