/*
 * Binds the card-style product carousel layout, under a FrameLayout root, to its card view,
 * container, name text, countdown view, header image and recycler view. inflate builds the tree
 * and passes it to bind, which looks up the six children by id in a fixed order and throws an
 * exception naming the first id that is missing. Unlike the plain carousel binding, the
 * RelativeLayout container here is a descendant found by id, not the root, so getRoot and
 * bmListRowContainer are different views.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.BoutiqueCountdownView;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewProductCarouselStVariantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bmListRowCardView;

  /**
   * Found by its own id beneath the FrameLayout root, so it must exist as a child in the layout or
   * bind fails.
   */
  @NonNull
  public final RelativeLayout bmListRowContainer;

  @NonNull
  public final CustomFontTextView bmListRowName;

  @NonNull
  public final BoutiqueCountdownView bmListRowTimer;

  @NonNull
  public final ImageView carouselHeaderView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  private AdapterViewProductCarouselStVariantBinding(@NonNull FrameLayout rootView,
      @NonNull CardView bmListRowCardView, @NonNull RelativeLayout bmListRowContainer,
      @NonNull CustomFontTextView bmListRowName, @NonNull BoutiqueCountdownView bmListRowTimer,
      @NonNull ImageView carouselHeaderView, @NonNull RecyclerView carouselRecyclerView) {
    this.rootView = rootView;
    this.bmListRowCardView = bmListRowCardView;
    this.bmListRowContainer = bmListRowContainer;
    this.bmListRowName = bmListRowName;
    this.bmListRowTimer = bmListRowTimer;
    this.carouselHeaderView = carouselHeaderView;
    this.carouselRecyclerView = carouselRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductCarouselStVariantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductCarouselStVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching happens below, and
    // only on request.
    View root = inflater.inflate(R.layout.adapter_view_product_carousel_st_variant, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductCarouselStVariantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The six lookups run top to bottom, and the first null exits with id holding that view's id.
    // For example, a layout with the card view and container but no name view leaves id at
    // R.id.bm_list_row_name, and the timer, header and recycler are never looked up.
    missingId: {
      id = R.id.bm_list_row_card_view;
      CardView bmListRowCardView = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowCardView == null) {
        break missingId;
      }

      id = R.id.bm_list_row_container;
      RelativeLayout bmListRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowContainer == null) {
        break missingId;
      }

      id = R.id.bm_list_row_name;
      CustomFontTextView bmListRowName = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowName == null) {
        break missingId;
      }

      id = R.id.bm_list_row_timer;
      BoutiqueCountdownView bmListRowTimer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after every lookup succeeds; the FrameLayout cast throws ClassCastException
      // if the root has another type.
      return new AdapterViewProductCarouselStVariantBinding((FrameLayout) rootView, bmListRowCardView,
          bmListRowContainer, bmListRowName, bmListRowTimer, carouselHeaderView, carouselRecyclerView);
    }
    // getResourceName converts the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
