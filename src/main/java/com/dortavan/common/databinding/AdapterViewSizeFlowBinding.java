/*
 * Binds a size-flow cell made of a ConstraintLayout root, exposed again as sizeFlowBackground, and
 * the text view inside it. bind takes the root as the background without a lookup, then finds
 * sizeFlowTextView. If the text view is absent, bind throws a NullPointerException with its id's
 * name.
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

public final class AdapterViewSizeFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sizeFlowBackground;

  @NonNull
  public final CustomFontTextView sizeFlowTextView;

  private AdapterViewSizeFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sizeFlowBackground,
      @NonNull CustomFontTextView sizeFlowTextView) {
    this.rootView = rootView;
    this.sizeFlowBackground = sizeFlowBackground;
    this.sizeFlowTextView = sizeFlowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSizeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSizeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_size_flow, parent, false);
    // attachToParent true requires a non-null parent. The root is added here, after inflation, so
    // bind still receives the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSizeFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup runs.
      ConstraintLayout sizeFlowBackground = (ConstraintLayout) rootView;

      id = R.id.sizeFlowTextView;
      CustomFontTextView sizeFlowTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeFlowTextView == null) {
        break missingId;
      }

      return new AdapterViewSizeFlowBinding((ConstraintLayout) rootView, sizeFlowBackground,
          sizeFlowTextView);
    }
    // Only the text-view lookup can break, so this always names sizeFlowTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
