/*
 * View binding for the adapter_selected_option_item layout, with one CustomFontTextView child and
 * a ConstraintLayout root that is exposed both as the root and as selectedOptionContainer. inflate
 * creates the view tree and optionally attaches it before calling bind. bind casts the root, looks
 * up the text view by id, and throws with its name if it is absent.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterSelectedOptionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns.
   */
  public final ConstraintLayout selectedOptionContainer;

  public final CustomFontTextView selectedOptionName;

  private AdapterSelectedOptionItemBinding(ConstraintLayout rootView,
      ConstraintLayout selectedOptionContainer,
      CustomFontTextView selectedOptionName) {
    this.rootView = rootView;
    this.selectedOptionContainer = selectedOptionContainer;
    this.selectedOptionName = selectedOptionName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterSelectedOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSelectedOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_selected_option_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSelectedOptionItemBinding bind(View rootView) {
    // The root view doubles as the option container.
    ConstraintLayout selectedOptionContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.selectedOptionName;
      CustomFontTextView selectedOptionName = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionName == null) {
        break missingId;
      }

      return new AdapterSelectedOptionItemBinding((ConstraintLayout) rootView,
          selectedOptionContainer, selectedOptionName);
    }
    // Reached only when selectedOptionName is absent, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
