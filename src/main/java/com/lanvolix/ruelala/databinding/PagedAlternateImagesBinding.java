/*
 * Wraps the layout R.layout.paged_alternate_images as a holder of typed references to its close
 * button, its line page indicator and its photo view pager, under a CoordinatorLayout root. Both
 * inflate overloads end in bind, which looks up each child once by id and throws if any one is
 * absent. A returned instance therefore has every field set. Callers either inflate a new view
 * tree or bind one that is already inflated, and then reach the views through the public final
 * fields and getRoot without further lookups.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.LinePageIndicator;
import com.dortavan.common.lib.views.PhotoViewViewPager;

public final class PagedAlternateImagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button altImageCloseBtn;

  @NonNull
  public final LinePageIndicator alternateImageDotIndicator;

  @NonNull
  public final PhotoViewViewPager fragmentPagedProductsListViewPager;

  private PagedAlternateImagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button altImageCloseBtn, @NonNull LinePageIndicator alternateImageDotIndicator,
      @NonNull PhotoViewViewPager fragmentPagedProductsListViewPager) {
    this.rootView = rootView;
    this.altImageCloseBtn = altImageCloseBtn;
    this.alternateImageDotIndicator = alternateImageDotIndicator;
    this.fragmentPagedProductsListViewPager = fragmentPagedProductsListViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagedAlternateImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagedAlternateImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, and attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.paged_alternate_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagedAlternateImagesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in this order, so when several views are absent the exception names the first
    // one checked: for example, the close button is reported before the pager.
    missingId: {
      id = R.id.alt_image_close_btn;
      Button altImageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (altImageCloseBtn == null) {
        break missingId;
      }

      id = R.id.alternate_image_dot_indicator;
      LinePageIndicator alternateImageDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alternateImageDotIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_paged_products_list_viewPager;
      PhotoViewViewPager fragmentPagedProductsListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPagedProductsListViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // three children were found.
      return new PagedAlternateImagesBinding((CoordinatorLayout) rootView, altImageCloseBtn,
          alternateImageDotIndicator, fragmentPagedProductsListViewPager);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
