/*
 * Binds a carousel layout: a ConstraintLayout root holding a RecyclerView, a LinearLayout and a
 * text view. bind resolves these by id after inflate creates the tree. The RecyclerView is
 * returned exactly as the layout produced it, and nothing here sets an adapter on it. Since all
 * three lookups must succeed before construction, a returned binding always has every field
 * populated.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewDataScienceCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dsRecyclerView;

  /**
   * Typed as LinearLayout, and none of its children are bound here, so anything inside it must be
   * reached through this view.
   */
  @NonNull
  public final LinearLayout dsShopAll;

  @NonNull
  public final CustomFontTextView dsTitle;

  private AdapterViewDataScienceCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dsRecyclerView, @NonNull LinearLayout dsShopAll,
      @NonNull CustomFontTextView dsTitle) {
    this.rootView = rootView;
    this.dsRecyclerView = dsRecyclerView;
    this.dsShopAll = dsShopAll;
    this.dsTitle = dsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewDataScienceCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewDataScienceCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call so the root, not parent, reaches bind. The root is
    // added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_data_science_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewDataScienceCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the first view not found. Lookups
    // run in the order recycler, shop-all container, then title.
    missingId: {
      id = R.id.dsRecyclerView;
      RecyclerView dsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dsShopAll;
      LinearLayout dsShopAll = ViewBindings.findChildViewById(rootView, id);
      if (dsShopAll == null) {
        break missingId;
      }

      id = R.id.dsTitle;
      CustomFontTextView dsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new AdapterViewDataScienceCarouselBinding((ConstraintLayout) rootView,
          dsRecyclerView, dsShopAll, dsTitle);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
