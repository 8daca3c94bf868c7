/*
 * Binds the carousel layout to typed fields: a ConstraintLayout root holding a header image, a
 * RecyclerView and a shop-all button. inflate builds the view tree and passes its root to bind.
 * bind looks up the three children in turn and constructs the binding only if all of them are
 * found. The RecyclerView is exposed as a public field, so callers configure the list through this
 * binding rather than by searching the tree themselves.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class AdapterViewCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView carouselHeaderView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final AppCompatButton carouselShopAllButton;

  private AdapterViewCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView carouselHeaderView,
      @NonNull RecyclerView carouselRecyclerView,
      @NonNull AppCompatButton carouselShopAllButton) {
    this.rootView = rootView;
    this.carouselHeaderView = carouselHeaderView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.carouselShopAllButton = carouselShopAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params for the inflated root. Attachment happens
   * afterwards through addView, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds that lookup's ID. The order is header, then list, then button, so a layout missing
    // both the list and the button reports carousel_recycler_view.
    missingId: {
      id = R.id.carousel_header_view;
      AppCompatImageView carouselHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (carouselHeaderView == null) {
        break missingId;
      }

      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.carousel_shop_all_button;
      AppCompatButton carouselShopAllButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselShopAllButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. bind also works on a view inflated
      // elsewhere, as long as its root has that type and it contains all three IDs.
      return new AdapterViewCarouselBinding((ConstraintLayout) rootView, carouselHeaderView,
          carouselRecyclerView, carouselShopAllButton);
    }
    // getResourceName converts the ID of the first missing child into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
