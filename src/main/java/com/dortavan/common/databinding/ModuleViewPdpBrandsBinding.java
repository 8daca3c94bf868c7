/*
 * Binds a brands row: a chevron image, a brand name text view and a top line view under a root
 * ConstraintLayout that also serves as brandsContainer. inflate builds the layout and passes its
 * root to bind, which checks the three children in order and throws naming the first missing one.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandChevron;

  @NonNull
  public final CustomFontTextView brandName;

  /**
   * Same object as the root, assigned in bind rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout brandsContainer;

  @NonNull
  public final View brandsTopLine;

  private ModuleViewPdpBrandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandChevron, @NonNull CustomFontTextView brandName,
      @NonNull ConstraintLayout brandsContainer, @NonNull View brandsTopLine) {
    this.rootView = rootView;
    this.brandChevron = brandChevron;
    this.brandName = brandName;
    this.brandsContainer = brandsContainer;
    this.brandsTopLine = brandsTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpBrandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.brandChevron;
      ImageView brandChevron = ViewBindings.findChildViewById(rootView, id);
      if (brandChevron == null) {
        break missingId;
      }

      id = R.id.brandName;
      CustomFontTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // Taken from the root between the id lookups; a root that is not a ConstraintLayout throws
      // ClassCastException before brandsTopLine is checked.
      ConstraintLayout brandsContainer = (ConstraintLayout) rootView;

      id = R.id.brandsTopLine;
      View brandsTopLine = ViewBindings.findChildViewById(rootView, id);
      if (brandsTopLine == null) {
        break missingId;
      }

      return new ModuleViewPdpBrandsBinding((ConstraintLayout) rootView, brandChevron, brandName,
          brandsContainer, brandsTopLine);
    }
    // For example, if only the top line is absent, id ends as R.id.brandsTopLine and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
