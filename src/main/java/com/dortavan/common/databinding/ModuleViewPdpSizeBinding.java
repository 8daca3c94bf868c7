/*
 * Binds the module_view_pdp_size layout: a ConstraintLayout root, also exposed as
 * sizeSelectionModule, holding a title, a selected-size text, a drop-down icon, an option box, a
 * flow of size choices, a size chart text, a barrier and notification views. Both inflate methods
 * funnel into bind, which looks up each child in field order and constructs the object only when
 * none is missing. The root itself is taken by a cast rather than a lookup, so only child views
 * can trigger the missing-id exception, which names the first id not found.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.FlowLayout;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a View subclass, so it is found by id like the visible children
   * even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CustomFontTextView pdpSizeNotification;

  @NonNull
  public final CustomFontTextView selectedSizeOption;

  @NonNull
  public final CustomFontTextView sizeChart;

  @NonNull
  public final FlowLayout sizeFlowSelection;

  @NonNull
  public final CustomFontTextView sizeModuleTitle;

  @NonNull
  public final RelativeLayout sizeOptionBox;

  /**
   * Same object as rootView; bind assigns it from the root instead of by id.
   */
  @NonNull
  public final ConstraintLayout sizeSelectionModule;

  @NonNull
  public final ImageView spinnerDropDownIcon;

  /**
   * Has the same id name as the field in the info binding; each binding resolves it only under its
   * own root.
   */
  @NonNull
  public final FlowLayout stillWantItContainer;

  @NonNull
  public final CustomFontTextView stillWantItNotification;

  private ModuleViewPdpSizeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CustomFontTextView pdpSizeNotification,
      @NonNull CustomFontTextView selectedSizeOption, @NonNull CustomFontTextView sizeChart,
      @NonNull FlowLayout sizeFlowSelection, @NonNull CustomFontTextView sizeModuleTitle,
      @NonNull RelativeLayout sizeOptionBox, @NonNull ConstraintLayout sizeSelectionModule,
      @NonNull ImageView spinnerDropDownIcon, @NonNull FlowLayout stillWantItContainer,
      @NonNull CustomFontTextView stillWantItNotification) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.pdpSizeNotification = pdpSizeNotification;
    this.selectedSizeOption = selectedSizeOption;
    this.sizeChart = sizeChart;
    this.sizeFlowSelection = sizeFlowSelection;
    this.sizeModuleTitle = sizeModuleTitle;
    this.sizeOptionBox = sizeOptionBox;
    this.sizeSelectionModule = sizeSelectionModule;
    this.spinnerDropDownIcon = spinnerDropDownIcon;
    this.stillWantItContainer = stillWantItContainer;
    this.stillWantItNotification = stillWantItNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then adds the root itself if
    // asked, so bind gets the ConstraintLayout root and not parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stores each id before searching so the failure path can name it. The checks run in the
      // listed order, so with both sizeChart and sizeOptionBox absent, only sizeChart is reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.pdpSizeNotification;
      CustomFontTextView pdpSizeNotification = ViewBindings.findChildViewById(rootView, id);
      if (pdpSizeNotification == null) {
        break missingId;
      }

      id = R.id.selectedSizeOption;
      CustomFontTextView selectedSizeOption = ViewBindings.findChildViewById(rootView, id);
      if (selectedSizeOption == null) {
        break missingId;
      }

      id = R.id.sizeChart;
      CustomFontTextView sizeChart = ViewBindings.findChildViewById(rootView, id);
      if (sizeChart == null) {
        break missingId;
      }

      id = R.id.sizeFlowSelection;
      FlowLayout sizeFlowSelection = ViewBindings.findChildViewById(rootView, id);
      if (sizeFlowSelection == null) {
        break missingId;
      }

      id = R.id.sizeModuleTitle;
      CustomFontTextView sizeModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeModuleTitle == null) {
        break missingId;
      }

      id = R.id.sizeOptionBox;
      RelativeLayout sizeOptionBox = ViewBindings.findChildViewById(rootView, id);
      if (sizeOptionBox == null) {
        break missingId;
      }

      // Placed between lookups but sets no id, so id still holds R.id.sizeOptionBox here. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, after the first
      // seven lookups have already run.
      ConstraintLayout sizeSelectionModule = (ConstraintLayout) rootView;

      id = R.id.spinnerDropDownIcon;
      ImageView spinnerDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDownIcon == null) {
        break missingId;
      }

      id = R.id.stillWantItContainer;
      FlowLayout stillWantItContainer = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItContainer == null) {
        break missingId;
      }

      id = R.id.stillWantItNotification;
      CustomFontTextView stillWantItNotification = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItNotification == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as sizeSelectionModule, so both fields
      // refer to one object.
      return new ModuleViewPdpSizeBinding((ConstraintLayout) rootView, barrier, pdpSizeNotification,
          selectedSizeOption, sizeChart, sizeFlowSelection, sizeModuleTitle, sizeOptionBox,
          sizeSelectionModule, spinnerDropDownIcon, stillWantItContainer, stillWantItNotification);
    }
    // Reached only after a break, with id holding the child id whose lookup returned null; its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
