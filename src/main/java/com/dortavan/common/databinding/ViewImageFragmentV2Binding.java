/*
 * Binds the view_image_fragment_v2 layout, whose root is itself the PhotoView. bind therefore does
 * no child lookup and has no missing-id error to report.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortavan.common.R;

public final class ViewImageFragmentV2Binding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView adapterProductDetailImage;

  private ViewImageFragmentV2Binding(@NonNull PhotoView rootView,
      @NonNull PhotoView adapterProductDetailImage) {
    this.rootView = rootView;
    this.adapterProductDetailImage = adapterProductDetailImage;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated PhotoView, not the parent, comes back for bind; the
    // view is attached in the next step only when asked.
    View root = inflater.inflate(R.layout.view_image_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageFragmentV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image view, so getRoot() and adapterProductDetailImage refer to the
    // same object. A root of any other type fails this cast with ClassCastException.
    PhotoView adapterProductDetailImage = (PhotoView) rootView;

    return new ViewImageFragmentV2Binding((PhotoView) rootView, adapterProductDetailImage);
  }
}
