/*
 * Wraps the single option-name text view of a simple option row. Both inflate overloads end in
 * bind, which finds that view under a ConstraintLayout root or throws, naming its id.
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

public final class AdapterViewSimpleOption2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView optionName;

  private AdapterViewSimpleOption2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView optionName) {
    this.rootView = rootView;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and bind sees the freshly inflated root.
   */
  @NonNull
  public static AdapterViewSimpleOption2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSimpleOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_simple_option_2, parent, false);
    // Attaching is left to this explicit addView, so bind receives the inflated root itself rather
    // than the parent. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSimpleOption2Binding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean optionName is absent, so id always holds its id
    // when the message is built.
    missingId: {
      id = R.id.optionName;
      CustomFontTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterViewSimpleOption2Binding((ConstraintLayout) rootView, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
