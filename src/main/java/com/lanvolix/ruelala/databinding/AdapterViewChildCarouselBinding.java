/*
 * Holds direct references to the views of the child carousel row layout, so callers reach them
 * without repeated id lookups. Callers get an instance from an inflate overload, which builds the
 * view tree and passes its root to bind, or they call bind on a tree that is already inflated.
 * bind resolves six required child views by id and fails on the first one it cannot find. The root
 * and its children are kept in final fields, so the references stay fixed for the life of the
 * object.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.BoutiqueCountdownView;
import com.dortavan.common.widget.CustomFontTextView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class AdapterViewChildCarouselBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bmListRowCardView;

  @NonNull
  public final CustomFontTextView bmListRowName;

  @NonNull
  public final BoutiqueCountdownView bmListRowTimer;

  @NonNull
  public final TextView childDoorCounter;

  @NonNull
  public final RecyclerView childDoorRecyclerView;

  @NonNull
  public final ScrollingPagerIndicator childDoorScrollIndicator;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has found
   * its view; that is what backs the NonNull annotations on the fields.
   */
  private AdapterViewChildCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull CardView bmListRowCardView, @NonNull CustomFontTextView bmListRowName,
      @NonNull BoutiqueCountdownView bmListRowTimer, @NonNull TextView childDoorCounter,
      @NonNull RecyclerView childDoorRecyclerView,
      @NonNull ScrollingPagerIndicator childDoorScrollIndicator) {
    this.rootView = rootView;
    this.bmListRowCardView = bmListRowCardView;
    this.bmListRowName = bmListRowName;
    this.bmListRowTimer = bmListRowTimer;
    this.childDoorCounter = childDoorCounter;
    this.childDoorRecyclerView = childDoorRecyclerView;
    this.childDoorScrollIndicator = childDoorScrollIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewChildCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the row is inflated on its own and does not take
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewChildCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // but still returns the layout root rather than the parent. Attaching is then done by hand, so
    // a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.adapter_view_child_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewChildCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the first missing view. For example, if the card view and the name are found but
    // the timer is not, id holds R.id.bm_list_row_timer and the message names that resource.
    missingId: {
      id = R.id.bm_list_row_card_view;
      CardView bmListRowCardView = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowCardView == null) {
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

      id = R.id.child_door_counter;
      TextView childDoorCounter = ViewBindings.findChildViewById(rootView, id);
      if (childDoorCounter == null) {
        break missingId;
      }

      id = R.id.child_door_recycler_view;
      RecyclerView childDoorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childDoorRecyclerView == null) {
        break missingId;
      }

      id = R.id.child_door_scroll_indicator;
      ScrollingPagerIndicator childDoorScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (childDoorScrollIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AdapterViewChildCarouselBinding((FrameLayout) rootView, bmListRowCardView,
          bmListRowName, bmListRowTimer, childDoorCounter, childDoorRecyclerView,
          childDoorScrollIndicator);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
