/*
 * View binding for the adapter_simple_list_item layout: a ConstraintLayout root holding a
 * CustomFontTextView name, an ImageView chevron and a SwitchCompat. inflate creates the tree,
 * attaches it on request and passes it to bind. bind looks up the three children in that order and
 * builds the binding only after all three are found, so a returned binding never holds a null view
 * field.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterSimpleListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomFontTextView simpleListOptionName;

  public final ImageView simpleOptionChevron;

  public final SwitchCompat simpleOptionSwitch;

  private AdapterSimpleListItemBinding(ConstraintLayout rootView,
      CustomFontTextView simpleListOptionName, ImageView simpleOptionChevron,
      SwitchCompat simpleOptionSwitch) {
    this.rootView = rootView;
    this.simpleListOptionName = simpleListOptionName;
    this.simpleOptionChevron = simpleOptionChevron;
    this.simpleOptionSwitch = simpleOptionSwitch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterSimpleListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSimpleListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_simple_list_item, parent, false);
    // The inflater never attaches the view; it is added here afterwards, so parent must be
    // non-null when attachToParent is true or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSimpleListItemBinding bind(View rootView) {
    int id;
    // Example: if the layout defines the name and the chevron but not simpleOptionSwitch, the
    // first two checks pass, id ends as simpleOptionSwitch, and the message names that resource.
    missingId: {
      id = R.id.simpleListOptionName;
      CustomFontTextView simpleListOptionName = ViewBindings.findChildViewById(rootView, id);
      if (simpleListOptionName == null) {
        break missingId;
      }

      id = R.id.simpleOptionChevron;
      ImageView simpleOptionChevron = ViewBindings.findChildViewById(rootView, id);
      if (simpleOptionChevron == null) {
        break missingId;
      }

      id = R.id.simpleOptionSwitch;
      SwitchCompat simpleOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (simpleOptionSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterSimpleListItemBinding((ConstraintLayout) rootView, simpleListOptionName,
          simpleOptionChevron, simpleOptionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
