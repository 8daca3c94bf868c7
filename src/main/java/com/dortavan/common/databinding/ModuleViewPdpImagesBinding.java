/*
 * Binds an image gallery module: a TabLayout used as a dot indicator, a ViewPager2 and a share
 * ImageButton under a root ConstraintLayout that also serves as imageModuleContainer. inflate
 * builds the layout and passes its root to bind, which checks the three children in order and
 * throws naming the first missing one. The binding does not link the TabLayout to the ViewPager2;
 * any link between them has to be made by the caller.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortavan.common.R;

public final class ModuleViewPdpImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout imageDetailDotIndicator;

  /**
   * Bound without an adapter; pages appear only once the caller sets one.
   */
  @NonNull
  public final ViewPager2 imageDetailViewPager;

  @NonNull
  public final ConstraintLayout imageModuleContainer;

  @NonNull
  public final ImageButton imageShareIcon;

  private ModuleViewPdpImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout imageDetailDotIndicator, @NonNull ViewPager2 imageDetailViewPager,
      @NonNull ConstraintLayout imageModuleContainer, @NonNull ImageButton imageShareIcon) {
    this.rootView = rootView;
    this.imageDetailDotIndicator = imageDetailDotIndicator;
    this.imageDetailViewPager = imageDetailViewPager;
    this.imageModuleContainer = imageModuleContainer;
    this.imageShareIcon = imageShareIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true the root
    // is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageDetailDotIndicator;
      TabLayout imageDetailDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailDotIndicator == null) {
        break missingId;
      }

      id = R.id.imageDetailViewPager;
      ViewPager2 imageDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailViewPager == null) {
        break missingId;
      }

      // The root itself, so imageModuleContainer and getRoot() return the same object; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout imageModuleContainer = (ConstraintLayout) rootView;

      id = R.id.imageShareIcon;
      ImageButton imageShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageShareIcon == null) {
        break missingId;
      }

      return new ModuleViewPdpImagesBinding((ConstraintLayout) rootView, imageDetailDotIndicator,
          imageDetailViewPager, imageModuleContainer, imageShareIcon);
    }
    // The id holds the last lookup tried, so the message names the first absent view, for example
    // R.id.imageShareIcon when only the share button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
