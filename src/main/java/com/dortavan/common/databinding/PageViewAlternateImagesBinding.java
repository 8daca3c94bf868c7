/*
 * Binds the page_view_alternate_images layout. inflate builds the tree from the resource and hands
 * its ConstraintLayout root to bind, which finds a LinePageIndicator, a TabLayout and a
 * PhotoViewViewPager by id. All three are required; the first one not found stops binding with a
 * NullPointerException naming its resource, so a returned binding never holds a null view.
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

import com.google.android.material.tabs.TabLayout;
import com.dortavan.common.R;
import com.dortavan.common.lib.views.LinePageIndicator;
import com.dortavan.common.lib.views.PhotoViewViewPager;

public final class PageViewAlternateImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinePageIndicator imageDetailDotIndicator;

  @NonNull
  public final TabLayout imageDetailDotIndicatorV2;

  @NonNull
  public final PhotoViewViewPager productImagesViewPager;

  private PageViewAlternateImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinePageIndicator imageDetailDotIndicator,
      @NonNull TabLayout imageDetailDotIndicatorV2,
      @NonNull PhotoViewViewPager productImagesViewPager) {
    this.rootView = rootView;
    this.imageDetailDotIndicator = imageDetailDotIndicator;
    this.imageDetailDotIndicatorV2 = imageDetailDotIndicatorV2;
    this.productImagesViewPager = productImagesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewAlternateImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a binding with no parent: the root gets no parent layout params and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewAlternateImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; attaching happens in the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_view_alternate_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewAlternateImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup so the break leaves the id of the view that was missing;
    // the order follows the fields, so the indicator is checked first.
    missingId: {
      id = R.id.imageDetailDotIndicator;
      LinePageIndicator imageDetailDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailDotIndicator == null) {
        break missingId;
      }

      id = R.id.imageDetailDotIndicatorV2;
      TabLayout imageDetailDotIndicatorV2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailDotIndicatorV2 == null) {
        break missingId;
      }

      id = R.id.productImagesViewPager;
      PhotoViewViewPager productImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productImagesViewPager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; given any other root type, bind
      // throws ClassCastException.
      return new PageViewAlternateImagesBinding((ConstraintLayout) rootView,
          imageDetailDotIndicator, imageDetailDotIndicatorV2, productImagesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
