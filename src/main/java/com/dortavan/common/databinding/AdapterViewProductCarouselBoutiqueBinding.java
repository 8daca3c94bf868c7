/*
 * Binds the boutique product carousel layout to typed fields: a ConstraintLayout root holding a
 * countdown widget, a door image inside its own frame container, a door title and a RecyclerView
 * for the products. inflate builds the layout and hands its root to bind. bind resolves the five
 * children in declaration order and returns a binding only when all are present, otherwise it
 * throws with the resource name of the first one missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.BoutiqueCountdownWidget;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewProductCarouselBoutiqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoutiqueCountdownWidget boutiqueCountdownWidget;

  @NonNull
  public final ImageView boutiqueDoorImage;

  @NonNull
  public final FrameLayout boutiqueDoorImageContainer;

  @NonNull
  public final CustomFontTextView boutiqueDoorTitle;

  @NonNull
  public final RecyclerView boutiqueProductCarouselRV;

  private AdapterViewProductCarouselBoutiqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoutiqueCountdownWidget boutiqueCountdownWidget,
      @NonNull ImageView boutiqueDoorImage, @NonNull FrameLayout boutiqueDoorImageContainer,
      @NonNull CustomFontTextView boutiqueDoorTitle,
      @NonNull RecyclerView boutiqueProductCarouselRV) {
    this.rootView = rootView;
    this.boutiqueCountdownWidget = boutiqueCountdownWidget;
    this.boutiqueDoorImage = boutiqueDoorImage;
    this.boutiqueDoorImageContainer = boutiqueDoorImageContainer;
    this.boutiqueDoorTitle = boutiqueDoorTitle;
    this.boutiqueProductCarouselRV = boutiqueProductCarouselRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductCarouselBoutiqueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to be resolved against and
    // are dropped by the inflater. The three-argument overload avoids that when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductCarouselBoutiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_product_carousel_boutique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductCarouselBoutiqueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boutiqueCountdownWidget;
      // findChildViewById is generic, so the expected type comes from this variable. A view with
      // this ID but of a different class throws ClassCastException at this assignment rather than
      // returning null.
      BoutiqueCountdownWidget boutiqueCountdownWidget = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueCountdownWidget == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorImage;
      ImageView boutiqueDoorImage = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorImage == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorImageContainer;
      // Looked up separately from boutiqueDoorImage, so the image and its container must each
      // carry their own ID in the layout.
      FrameLayout boutiqueDoorImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorImageContainer == null) {
        break missingId;
      }

      id = R.id.boutiqueDoorTitle;
      CustomFontTextView boutiqueDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueDoorTitle == null) {
        break missingId;
      }

      id = R.id.boutiqueProductCarouselRV;
      RecyclerView boutiqueProductCarouselRV = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueProductCarouselRV == null) {
        break missingId;
      }

      return new AdapterViewProductCarouselBoutiqueBinding((ConstraintLayout) rootView,
          boutiqueCountdownWidget, boutiqueDoorImage, boutiqueDoorImageContainer, boutiqueDoorTitle,
          boutiqueProductCarouselRV);
    }
    // Reached only through a break, with id naming the failed lookup; for example, a layout
    // lacking boutiqueDoorTitle yields a message ending in :id/boutiqueDoorTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
