/*
 * Binds a callouts module: a root ConstraintLayout with two text views, four CalloutView children
 * and an included layout that is wrapped in its own EadZipcodeUpdateModuleBinding. inflate builds
 * the layout and passes the root to bind, which checks seven ids in the order the fields are
 * declared and throws naming the first one absent. The nested binding is created partway through,
 * so whatever it checks runs before the later callouts are looked up. The root also serves as
 * calloutsContainer, so that field and getRoot() are the same object.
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
import com.dortavan.common.lib.views.CalloutView;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewCalloutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView calloutEadText;

  @NonNull
  public final CustomFontTextView calloutEadZipcode;

  @NonNull
  public final ConstraintLayout calloutsContainer;

  /**
   * Holds a nested binding, not a view; the included layout's views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final EadZipcodeUpdateModuleBinding eadUIContainer;

  /**
   * Like the other CalloutView fields, this is only stored here; content and visibility are left
   * to callers.
   */
  @NonNull
  public final CalloutView gfhCallout;

  @NonNull
  public final CalloutView returnsCallout;

  @NonNull
  public final CalloutView rueShippingProgram;

  @NonNull
  public final CalloutView usOnlyCallout;

  private ModuleViewCalloutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView calloutEadText, @NonNull CustomFontTextView calloutEadZipcode,
      @NonNull ConstraintLayout calloutsContainer,
      @NonNull EadZipcodeUpdateModuleBinding eadUIContainer, @NonNull CalloutView gfhCallout,
      @NonNull CalloutView returnsCallout, @NonNull CalloutView rueShippingProgram,
      @NonNull CalloutView usOnlyCallout) {
    this.rootView = rootView;
    this.calloutEadText = calloutEadText;
    this.calloutEadZipcode = calloutEadZipcode;
    this.calloutsContainer = calloutsContainer;
    this.eadUIContainer = eadUIContainer;
    this.gfhCallout = gfhCallout;
    this.returnsCallout = returnsCallout;
    this.rueShippingProgram = rueShippingProgram;
    this.usOnlyCallout = usOnlyCallout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewCalloutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewCalloutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is honoured just below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_view_callouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewCalloutsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calloutEadText;
      CustomFontTextView calloutEadText = ViewBindings.findChildViewById(rootView, id);
      if (calloutEadText == null) {
        break missingId;
      }

      id = R.id.calloutEadZipcode;
      CustomFontTextView calloutEadZipcode = ViewBindings.findChildViewById(rootView, id);
      if (calloutEadZipcode == null) {
        break missingId;
      }

      // Aliases the root; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout calloutsContainer = (ConstraintLayout) rootView;

      id = R.id.eadUIContainer;
      // Found as a plain View because it is only passed on to the nested bind, which treats it as
      // its root.
      View eadUIContainer = ViewBindings.findChildViewById(rootView, id);
      if (eadUIContainer == null) {
        break missingId;
      }
      // Runs before gfhCallout and the later callouts are looked up, so anything thrown by the
      // nested bind leaves this method here and those ids go unchecked.
      EadZipcodeUpdateModuleBinding binding_eadUIContainer = EadZipcodeUpdateModuleBinding.bind(eadUIContainer);

      id = R.id.gfhCallout;
      CalloutView gfhCallout = ViewBindings.findChildViewById(rootView, id);
      if (gfhCallout == null) {
        break missingId;
      }

      id = R.id.returnsCallout;
      CalloutView returnsCallout = ViewBindings.findChildViewById(rootView, id);
      if (returnsCallout == null) {
        break missingId;
      }

      id = R.id.rueShippingProgram;
      CalloutView rueShippingProgram = ViewBindings.findChildViewById(rootView, id);
      if (rueShippingProgram == null) {
        break missingId;
      }

      id = R.id.usOnlyCallout;
      CalloutView usOnlyCallout = ViewBindings.findChildViewById(rootView, id);
      if (usOnlyCallout == null) {
        break missingId;
      }

      return new ModuleViewCalloutsBinding((ConstraintLayout) rootView, calloutEadText,
          calloutEadZipcode, calloutsContainer, binding_eadUIContainer, gfhCallout, returnsCallout,
          rueShippingProgram, usOnlyCallout);
    }
    // The id holds the last one tried, so the message names exactly the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
