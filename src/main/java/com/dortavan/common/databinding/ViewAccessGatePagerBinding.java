/*
 * Wraps the access gate pager page layout in an object holding typed references to its image,
 * label and detail views. The inflate overloads produce the view tree and call bind, which checks
 * three child views by id and throws naming the first one missing. The root LinearLayout fills two
 * fields, rootView and accessGateImageLayout, so both refer to the same object.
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
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewAccessGatePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind stores the root here, so this is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout accessGateImageLayout;

  @NonNull
  public final CustomFontTextView accessGatePagerDetail;

  @NonNull
  public final ImageView accessGatePagerImageView;

  @NonNull
  public final CustomFontTextView accessGatePagerLabel;

  private ViewAccessGatePagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessGateImageLayout,
      @NonNull CustomFontTextView accessGatePagerDetail,
      @NonNull ImageView accessGatePagerImageView,
      @NonNull CustomFontTextView accessGatePagerLabel) {
    this.rootView = rootView;
    this.accessGateImageLayout = accessGateImageLayout;
    this.accessGatePagerDetail = accessGatePagerDetail;
    this.accessGatePagerImageView = accessGatePagerImageView;
    this.accessGatePagerLabel = accessGatePagerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccessGatePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccessGatePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout's LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_access_gate_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccessGatePagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child is present.
      LinearLayout accessGateImageLayout = (LinearLayout) rootView;

      // Lookups begin here, so id is assigned only for the three child views; the root cast has no
      // id to report.
      id = R.id.accessGatePagerDetail;
      CustomFontTextView accessGatePagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (accessGatePagerDetail == null) {
        break missingId;
      }

      id = R.id.accessGatePagerImageView;
      ImageView accessGatePagerImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessGatePagerImageView == null) {
        break missingId;
      }

      id = R.id.accessGatePagerLabel;
      CustomFontTextView accessGatePagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (accessGatePagerLabel == null) {
        break missingId;
      }

      return new ViewAccessGatePagerBinding((LinearLayout) rootView, accessGateImageLayout,
          accessGatePagerDetail, accessGatePagerImageView, accessGatePagerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
