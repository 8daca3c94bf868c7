/*
 * Wraps the view_rgg_actionbar_logo layout: a LinearLayout root, also exposed as
 * actionBarLogoLayout, holding the actionBarLogo ImageView. bind finds the image by id and throws
 * a NullPointerException naming it if it is absent. The actionbar binding calls this bind on its
 * included logo section.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ViewRggActionbarLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarLogo;

  /**
   * Same object as getRoot(); bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout actionBarLogoLayout;

  private ViewRggActionbarLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarLogo, @NonNull LinearLayout actionBarLogoLayout) {
    this.rootView = rootView;
    this.actionBarLogo = actionBarLogo;
    this.actionBarLogoLayout = actionBarLogoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRggActionbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRggActionbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind expects; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.view_rgg_actionbar_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRggActionbarLogoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.actionBarLogo;
      ImageView actionBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLogo == null) {
        break missingId;
      }

      // A cast rather than a lookup, because this view is the root itself. A root of another type
      // throws ClassCastException, including when the actionbar's included logo section is not a
      // LinearLayout.
      LinearLayout actionBarLogoLayout = (LinearLayout) rootView;

      return new ViewRggActionbarLogoBinding((LinearLayout) rootView, actionBarLogo,
          actionBarLogoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
