/*
 * Binds a size-option cell made of a ConstraintLayout root, also exposed as sizeOptionContainer,
 * and the option-name text inside it. bind takes the container from the root itself and finds
 * sizeOptionName below it. If that view is absent, bind throws a NullPointerException naming its
 * id.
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

public final class AdapterViewSizeOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sizeOptionContainer;

  @NonNull
  public final CustomFontTextView sizeOptionName;

  private AdapterViewSizeOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sizeOptionContainer,
      @NonNull CustomFontTextView sizeOptionName) {
    this.rootView = rootView;
    this.sizeOptionContainer = sizeOptionContainer;
    this.sizeOptionName = sizeOptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSizeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSizeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_size_option, parent, false);
    // Adding to the parent is done here rather than by the inflater, so bind gets the inflated
    // root. attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSizeOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only at children and cannot return the root, so the container
      // comes from this cast. A root that is not a ConstraintLayout throws ClassCastException
      // before the lookup.
      ConstraintLayout sizeOptionContainer = (ConstraintLayout) rootView;

      id = R.id.sizeOptionName;
      CustomFontTextView sizeOptionName = ViewBindings.findChildViewById(rootView, id);
      if (sizeOptionName == null) {
        break missingId;
      }

      return new AdapterViewSizeOptionBinding((ConstraintLayout) rootView, sizeOptionContainer,
          sizeOptionName);
    }
    // Only sizeOptionName can be missing here, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
