/*
 * Binds a recently viewed item layout whose root is itself an ImageView, so the binding wraps that
 * one view. bind does no child lookups; both rootView and viewRecentlyViewedImage are set to the
 * same object.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class AdapterViewRecentlyViewedItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as the root, not to a separate child.
   */
  @NonNull
  public final ImageView viewRecentlyViewedImage;

  private AdapterViewRecentlyViewedItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView viewRecentlyViewedImage) {
    this.rootView = rootView;
    this.viewRecentlyViewedImage = viewRecentlyViewedImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewRecentlyViewedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewRecentlyViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the image parent-specific layout parameters while
    // leaving the actual attach to addView.
    View root = inflater.inflate(R.layout.adapter_view_recently_viewed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewRecentlyViewedItemBinding bind(@NonNull View rootView) {
    // No lookup can fail here, so this explicit check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image, and the cast throws ClassCastException if the layout's root is any
    // other view type.
    ImageView viewRecentlyViewedImage = (ImageView) rootView;
    return new AdapterViewRecentlyViewedItemBinding((ImageView) rootView, viewRecentlyViewedImage);
  }
}
