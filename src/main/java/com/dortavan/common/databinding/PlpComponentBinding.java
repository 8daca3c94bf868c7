/*
 * Wraps the product listing layout R.layout.plp_component in an object that holds typed references
 * to fifteen of its views plus the root. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated tree to bind. Both paths end in bind, which looks
 * up each required view by id in a fixed order and only then calls the private constructor. The
 * fields are final, so a binding stays tied to the one view tree it was built from. If any view is
 * missing, bind throws instead of returning a partial object.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.NumberBadge;

public final class PlpComponentBinding implements ViewBinding {
  /**
   * The top of the inflated tree, which getRoot returns; it is the same object that
   * plpContainerView holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final NumberBadge filterCount;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final CustomFontTextView filterText;

  @NonNull
  public final CustomFontTextView itemCount;

  @NonNull
  public final CustomFontTextView itemText;

  @NonNull
  public final AppBarLayout plpAppBar;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and getRoot
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout plpContainerView;

  @NonNull
  public final ConstraintLayout plpFilterBarLayout;

  /**
   * Holds a nested binding over the included messaging layout rather than a plain view, so its
   * children are reached through this object.
   */
  @NonNull
  public final ViewPlpMessagingBinding plpMessagingLayout;

  @NonNull
  public final RecyclerView plpRecyclerView;

  @NonNull
  public final CustomFontTextView plpTitle;

  @NonNull
  public final RecyclerView selectedCategoriesRecyclerView;

  @NonNull
  public final Spinner sortSpinner;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null; the constructor only stores the references.
   */
  private PlpComponentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull LinearLayout filterButton,
      @NonNull NumberBadge filterCount, @NonNull ImageView filterIcon,
      @NonNull CustomFontTextView filterText, @NonNull CustomFontTextView itemCount,
      @NonNull CustomFontTextView itemText, @NonNull AppBarLayout plpAppBar,
      @NonNull CoordinatorLayout plpContainerView, @NonNull ConstraintLayout plpFilterBarLayout,
      @NonNull ViewPlpMessagingBinding plpMessagingLayout, @NonNull RecyclerView plpRecyclerView,
      @NonNull CustomFontTextView plpTitle,
      @NonNull RecyclerView selectedCategoriesRecyclerView, @NonNull Spinner sortSpinner) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.filterButton = filterButton;
    this.filterCount = filterCount;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.itemCount = itemCount;
    this.itemText = itemText;
    this.plpAppBar = plpAppBar;
    this.plpContainerView = plpContainerView;
    this.plpFilterBarLayout = plpFilterBarLayout;
    this.plpMessagingLayout = plpMessagingLayout;
    this.plpRecyclerView = plpRecyclerView;
    this.plpTitle = plpTitle;
    this.selectedCategoriesRecyclerView = selectedCategoriesRecyclerView;
    this.sortSpinner = sortSpinner;
  }

  /**
   * Narrows the return type to CoordinatorLayout, which the ViewBinding contract allows through a
   * covariant return.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and the view is left detached.
   */
  @NonNull
  public static PlpComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, and passing false here keeps the returned View as the
    // layout's root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.plp_component, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, and the lookups search only below root, so the
      // parent's other children play no part.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so on a break the variable names the view just
    // missed. For example, if both plpAppBar and sortSpinner are absent, the message reports
    // plpAppBar because it is checked first.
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

      id = R.id.filterCount;
      NumberBadge filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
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

      id = R.id.plpAppBar;
      AppBarLayout plpAppBar = ViewBindings.findChildViewById(rootView, id);
      if (plpAppBar == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as plpContainerView, and the cast throws
      // ClassCastException if the layout's root is some other type.
      CoordinatorLayout plpContainerView = (CoordinatorLayout) rootView;

      id = R.id.plpFilterBarLayout;
      ConstraintLayout plpFilterBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (plpFilterBarLayout == null) {
        break missingId;
      }

      id = R.id.plp_messaging_layout;
      View plpMessagingLayout = ViewBindings.findChildViewById(rootView, id);
      if (plpMessagingLayout == null) {
        break missingId;
      }
      // Only reached once the included view has been found, and the resulting binding is stored in
      // place of the raw view.
      ViewPlpMessagingBinding binding_plpMessagingLayout = ViewPlpMessagingBinding.bind(plpMessagingLayout);

      id = R.id.plpRecyclerView;
      RecyclerView plpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plpRecyclerView == null) {
        break missingId;
      }

      id = R.id.plpTitle;
      CustomFontTextView plpTitle = ViewBindings.findChildViewById(rootView, id);
      if (plpTitle == null) {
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

      // Reached only when every lookup has succeeded, so no argument is null. The root is passed
      // twice, once as rootView and once as plpContainerView.
      return new PlpComponentBinding((CoordinatorLayout) rootView, categoriesRecyclerView,
          filterButton, filterCount, filterIcon, filterText, itemCount, itemText, plpAppBar,
          plpContainerView, plpFilterBarLayout, binding_plpMessagingLayout, plpRecyclerView,
          plpTitle, selectedCategoriesRecyclerView, sortSpinner);
    }
    // The name has the form package:type/entry, for example com.dortavan.common:id/sortSpinner, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
