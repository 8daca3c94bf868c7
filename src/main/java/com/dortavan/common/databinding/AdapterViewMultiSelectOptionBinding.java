/*
 * Binds the multi-select option layout, a ConstraintLayout root holding two checkboxes, an icon
 * and a title, to typed fields. inflate builds the layout and passes its root to bind, which finds
 * the four children in a fixed order and either returns a fully populated binding or throws naming
 * the first absent ID.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewMultiSelectOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox disabledCheckbox;

  @NonNull
  public final CheckBox multiOptionCheckBox;

  @NonNull
  public final ImageView multiOptionIcon;

  @NonNull
  public final CustomFontTextView multiOptionTitle;

  private AdapterViewMultiSelectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox disabledCheckbox, @NonNull CheckBox multiOptionCheckBox,
      @NonNull ImageView multiOptionIcon, @NonNull CustomFontTextView multiOptionTitle) {
    this.rootView = rootView;
    this.disabledCheckbox = disabledCheckbox;
    this.multiOptionCheckBox = multiOptionCheckBox;
    this.multiOptionIcon = multiOptionIcon;
    this.multiOptionTitle = multiOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewMultiSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewMultiSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the option's root, not the parent. A
    // requested attach happens in the next step instead.
    View root = inflater.inflate(R.layout.adapter_view_multi_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewMultiSelectOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both checkboxes are missing the error names disabledCheckbox, and
      // the later lookups for multiOptionCheckBox, the icon and the title never run.
      id = R.id.disabledCheckbox;
      CheckBox disabledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (disabledCheckbox == null) {
        break missingId;
      }

      id = R.id.multiOptionCheckBox;
      CheckBox multiOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (multiOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.multiOptionIcon;
      ImageView multiOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiOptionIcon == null) {
        break missingId;
      }

      id = R.id.multiOptionTitle;
      CustomFontTextView multiOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiOptionTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here even after all four children were found.
      return new AdapterViewMultiSelectOptionBinding((ConstraintLayout) rootView, disabledCheckbox,
          multiOptionCheckBox, multiOptionIcon, multiOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
