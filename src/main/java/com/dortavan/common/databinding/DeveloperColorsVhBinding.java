/*
 * Binds a color swatch item whose ConstraintLayout root doubles as the color holder. The root
 * contains two required text views, one for the hex value and one for the color name. bind takes
 * the holder straight from the root, looks up only the text views, and throws if either is
 * missing.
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

public final class DeveloperColorsVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot returns, since bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout colorHolder;

  @NonNull
  public final CustomFontTextView tvColorHex;

  @NonNull
  public final CustomFontTextView tvColorName;

  private DeveloperColorsVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout colorHolder, @NonNull CustomFontTextView tvColorHex,
      @NonNull CustomFontTextView tvColorName) {
    this.rootView = rootView;
    this.colorHolder = colorHolder;
    this.tvColorHex = tvColorHex;
    this.tvColorName = tvColorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperColorsVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperColorsVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_colors_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperColorsVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The holder is the root itself, so it needs no lookup and cannot cause a missing-id
      // failure. findChildViewById would not find it anyway, because it searches only below the
      // root.
      ConstraintLayout colorHolder = (ConstraintLayout) rootView;

      id = R.id.tv_color_hex;
      // First lookup that can fail, so id is always assigned before any break can reach the throw.
      CustomFontTextView tvColorHex = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHex == null) {
        break missingId;
      }

      id = R.id.tv_color_name;
      CustomFontTextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      return new DeveloperColorsVhBinding((ConstraintLayout) rootView, colorHolder, tvColorHex,
          tvColorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
