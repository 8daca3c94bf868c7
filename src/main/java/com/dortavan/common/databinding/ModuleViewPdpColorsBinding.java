/*
 * Binds a product colour module: two FlowLayouts, a title, a selected-colour text view and two
 * notification text views under a root ConstraintLayout that also serves as
 * pdpColorModuleContainer. inflate builds the layout and hands its root to bind, which resolves
 * six children in the order the fields are declared and throws naming the first one it cannot
 * find. Every field is set once in the constructor and none is replaced afterwards.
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
import com.dortavan.common.lib.views.FlowLayout;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpColorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two FlowLayout fields; each is matched by its own id, so they are distinct views even
   * though they share a type.
   */
  @NonNull
  public final FlowLayout colorFlowSelection;

  @NonNull
  public final CustomFontTextView colorModuleTitle;

  @NonNull
  public final ConstraintLayout pdpColorModuleContainer;

  @NonNull
  public final CustomFontTextView pdpColorNotification;

  @NonNull
  public final CustomFontTextView selectedColorTextView;

  /**
   * Looked up after selectedColorTextView in bind, so a missing one here is reported only when all
   * the earlier ones were found.
   */
  @NonNull
  public final FlowLayout stillWantItContainer;

  @NonNull
  public final CustomFontTextView stillWantItNotification;

  private ModuleViewPdpColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout colorFlowSelection, @NonNull CustomFontTextView colorModuleTitle,
      @NonNull ConstraintLayout pdpColorModuleContainer,
      @NonNull CustomFontTextView pdpColorNotification,
      @NonNull CustomFontTextView selectedColorTextView,
      @NonNull FlowLayout stillWantItContainer,
      @NonNull CustomFontTextView stillWantItNotification) {
    this.rootView = rootView;
    this.colorFlowSelection = colorFlowSelection;
    this.colorModuleTitle = colorModuleTitle;
    this.pdpColorModuleContainer = pdpColorModuleContainer;
    this.pdpColorNotification = pdpColorNotification;
    this.selectedColorTextView = selectedColorTextView;
    this.stillWantItContainer = stillWantItContainer;
    this.stillWantItNotification = stillWantItNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below honours attachToParent and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpColorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.colorFlowSelection;
      FlowLayout colorFlowSelection = ViewBindings.findChildViewById(rootView, id);
      if (colorFlowSelection == null) {
        break missingId;
      }

      id = R.id.colorModuleTitle;
      CustomFontTextView colorModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorModuleTitle == null) {
        break missingId;
      }

      // Aliases the root; if the layout's root is not a ConstraintLayout, ClassCastException is
      // thrown here before the remaining lookups.
      ConstraintLayout pdpColorModuleContainer = (ConstraintLayout) rootView;

      id = R.id.pdpColorNotification;
      CustomFontTextView pdpColorNotification = ViewBindings.findChildViewById(rootView, id);
      if (pdpColorNotification == null) {
        break missingId;
      }

      id = R.id.selectedColorTextView;
      CustomFontTextView selectedColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorTextView == null) {
        break missingId;
      }

      id = R.id.stillWantItContainer;
      FlowLayout stillWantItContainer = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItContainer == null) {
        break missingId;
      }

      id = R.id.stillWantItNotification;
      // Generic lookup casts on assignment, so a view with this id that is not a
      // CustomFontTextView throws ClassCastException rather than breaking out.
      CustomFontTextView stillWantItNotification = ViewBindings.findChildViewById(rootView, id);
      if (stillWantItNotification == null) {
        break missingId;
      }

      return new ModuleViewPdpColorsBinding((ConstraintLayout) rootView, colorFlowSelection,
          colorModuleTitle, pdpColorModuleContainer, pdpColorNotification, selectedColorTextView,
          stillWantItContainer, stillWantItNotification);
    }
    // For example, a layout lacking only the notification views reports R.id.pdpColorNotification,
    // because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
