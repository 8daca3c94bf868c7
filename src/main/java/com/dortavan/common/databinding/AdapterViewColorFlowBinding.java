/*
 * Binds a layout of three required views under a ConstraintLayout root: a Material
 * CircularRevealCardView, a ShapeableImageView and a plain View. inflate builds the tree and
 * delegates to bind. bind resolves the three ids in order, then constructs the binding with all of
 * them, or throws a NullPointerException naming the first id that was not found. All fields are
 * final, so one binding maps to one inflated view for its lifetime.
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

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortavan.common.R;

public final class AdapterViewColorFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularRevealCardView colorSelectionBackground;

  @NonNull
  public final ShapeableImageView colorSelectionImage;

  /**
   * Declared as a plain View, so any view class under this id is accepted, and only generic View
   * methods are available without a cast.
   */
  @NonNull
  public final View strikeThroughView;

  private AdapterViewColorFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularRevealCardView colorSelectionBackground,
      @NonNull ShapeableImageView colorSelectionImage, @NonNull View strikeThroughView) {
    this.rootView = rootView;
    this.colorSelectionBackground = colorSelectionBackground;
    this.colorSelectionImage = colorSelectionImage;
    this.strikeThroughView = strikeThroughView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewColorFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewColorFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the inflated root instead of parent. The
    // root is added afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_view_color_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewColorFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. If both
    // the image and the strike view are missing, only the image is reported, because it is checked
    // first.
    missingId: {
      id = R.id.colorSelectionBackground;
      CircularRevealCardView colorSelectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectionBackground == null) {
        break missingId;
      }

      id = R.id.colorSelectionImage;
      ShapeableImageView colorSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectionImage == null) {
        break missingId;
      }

      id = R.id.strikeThroughView;
      View strikeThroughView = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new AdapterViewColorFlowBinding((ConstraintLayout) rootView,
          colorSelectionBackground, colorSelectionImage, strikeThroughView);
    }
    // Maps the failing numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
