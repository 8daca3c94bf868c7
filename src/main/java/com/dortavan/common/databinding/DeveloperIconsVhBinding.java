/*
 * Binds one developer_icons_vh tree: its ConstraintLayout root, an ImageView and a
 * CustomFontTextView. bind exposes the root twice, through getRoot and as iconHolder, and returns
 * only after both child views are found. inflate is a thin front that creates the tree and hands
 * it to bind.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class DeveloperIconsVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since both are assigned from one cast in bind. Changes made through
   * either field are seen through the other.
   */
  @NonNull
  public final ConstraintLayout iconHolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomFontTextView tvIconName;

  private DeveloperIconsVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iconHolder, @NonNull ImageView ivIcon,
      @NonNull CustomFontTextView tvIconName) {
    this.rootView = rootView;
    this.iconHolder = iconHolder;
    this.ivIcon = ivIcon;
    this.tvIconName = tvIconName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperIconsVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperIconsVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_icons_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperIconsVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the icon holder
      ConstraintLayout iconHolder = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when iv_icon and tv_icon_name are present.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_icon_name;
      CustomFontTextView tvIconName = ViewBindings.findChildViewById(rootView, id);
      if (tvIconName == null) {
        break missingId;
      }

      return new DeveloperIconsVhBinding((ConstraintLayout) rootView, iconHolder, ivIcon,
          tvIconName);
    }
    // Reached only through a break. id holds R.id.iv_icon if the image was absent, otherwise
    // R.id.tv_icon_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
