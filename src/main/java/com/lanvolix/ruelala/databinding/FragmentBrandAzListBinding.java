/*
 * Holds typed references to four views under a FrameLayout root: a FastScroller, a RecyclerView, a
 * TextView and an ImageView. The inflate methods inflate the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and builds the holder only when all four are
 * found; otherwise it throws, naming the first missing id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.FastScroller;

public final class FragmentBrandAzListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastScroller brandAzFastScroller;

  @NonNull
  public final RecyclerView brandAzRecyclerView;

  @NonNull
  public final TextView fastScrollerContainer;

  @NonNull
  public final ImageView fastScrollerScrollBar;

  private FragmentBrandAzListBinding(@NonNull FrameLayout rootView,
      @NonNull FastScroller brandAzFastScroller, @NonNull RecyclerView brandAzRecyclerView,
      @NonNull TextView fastScrollerContainer, @NonNull ImageView fastScrollerScrollBar) {
    this.rootView = rootView;
    this.brandAzFastScroller = brandAzFastScroller;
    this.brandAzRecyclerView = brandAzRecyclerView;
    this.fastScrollerContainer = fastScrollerContainer;
    this.fastScrollerScrollBar = fastScrollerScrollBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandAzListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandAzListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, which is what bind needs.
    // The parent, if any, is used for layout parameters, and the explicit addView performs the
    // attach.
    View root = inflater.inflate(R.layout.fragment_brand_az_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandAzListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out of the labeled block to the
    // shared throw. Later lookups never run, so if both the scroller and the RecyclerView were
    // absent, only the scroller's id would appear in the message.
    missingId: {
      FastScroller brandAzFastScroller = ViewBindings.findChildViewById(rootView, R.id.brand_az_fast_scroller);
      if (brandAzFastScroller == null) {
        id = R.id.brand_az_fast_scroller;
        break missingId;
      }

      RecyclerView brandAzRecyclerView = ViewBindings.findChildViewById(rootView, R.id.brand_az_recycler_view);
      if (brandAzRecyclerView == null) {
        id = R.id.brand_az_recycler_view;
        break missingId;
      }

      TextView fastScrollerContainer = ViewBindings.findChildViewById(rootView, R.id.fast_scroller_container);
      if (fastScrollerContainer == null) {
        id = R.id.fast_scroller_container;
        break missingId;
      }

      ImageView fastScrollerScrollBar = ViewBindings.findChildViewById(rootView, R.id.fast_scroller_scroll_bar);
      if (fastScrollerScrollBar == null) {
        id = R.id.fast_scroller_scroll_bar;
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new FragmentBrandAzListBinding((FrameLayout) rootView, brandAzFastScroller,
          brandAzRecyclerView, fastScrollerContainer, fastScrollerScrollBar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
