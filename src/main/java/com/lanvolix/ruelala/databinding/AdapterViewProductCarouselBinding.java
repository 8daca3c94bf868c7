/*
 * Binds the product carousel layout, whose root is a RelativeLayout, to its name text, countdown
 * widget, header image and recycler view. inflate creates the tree and passes it to bind, which
 * resolves each child by id in order and throws an exception naming the first one that is absent.
 * The container field is not looked up; it is the root itself, so bmListRowContainer and getRoot
 * return the same view.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.BoutiqueCountdownWidget;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewProductCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout bmListRowContainer;

  @NonNull
  public final CustomFontTextView bmListRowName;

  @NonNull
  public final BoutiqueCountdownWidget bmListRowTimer;

  @NonNull
  public final ImageView carouselHeaderView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  private AdapterViewProductCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bmListRowContainer, @NonNull CustomFontTextView bmListRowName,
      @NonNull BoutiqueCountdownWidget bmListRowTimer, @NonNull ImageView carouselHeaderView,
      @NonNull RecyclerView carouselRecyclerView) {
    this.rootView = rootView;
    this.bmListRowContainer = bmListRowContainer;
    this.bmListRowName = bmListRowName;
    this.bmListRowTimer = bmListRowTimer;
    this.carouselHeaderView = carouselHeaderView;
    this.carouselRecyclerView = carouselRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout parameters suited to the
    // parent without being attached yet.
    View root = inflater.inflate(R.layout.adapter_view_product_carousel, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root serves as the container, so it needs no lookup or null check. This cast runs
      // before any child lookup, so a root of another type fails with ClassCastException before
      // any missing-id error can arise.
      RelativeLayout bmListRowContainer = (RelativeLayout) rootView;

      // Lookups run in field order, and a break leaves id set to the lookup that failed. For
      // example, if the name is found but the timer is not, id is R.id.bm_list_row_timer.
      id = R.id.bm_list_row_name;
      CustomFontTextView bmListRowName = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowName == null) {
        break missingId;
      }

      id = R.id.bm_list_row_timer;
      BoutiqueCountdownWidget bmListRowTimer = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowTimer == null) {
        break missingId;
      }

      id = R.id.carousel_header_view;
      ImageView carouselHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (carouselHeaderView == null) {
        break missingId;
      }

      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      return new AdapterViewProductCarouselBinding((RelativeLayout) rootView, bmListRowContainer,
          bmListRowName, bmListRowTimer, carouselHeaderView, carouselRecyclerView);
    }
    // Resolves the failed id to its resource name so the exception names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
