/*
 * Binds a card-style row that shows an image, a name, a sold-out label, a countdown timer and a
 * pair of price text views inside a price container. The inflate overloads create the view tree
 * and route its root into bind. bind performs nine id lookups in a fixed sequence. Each lookup
 * overwrites the shared id variable before it runs, so on any failure the variable identifies
 * exactly the view that was absent. Only a complete set of children produces a holder, whose
 * fields are final and never null.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.BoutiqueCountdownView;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSquareDoorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bmListImageView;

  @NonNull
  public final CardView bmListRowCardView;

  /**
   * In this row the container is a RelativeLayout. AdapterViewTopLevelEventListBinding uses the
   * same id with a LinearLayout, so code shared between the two cannot rely on one container type.
   */
  @NonNull
  public final RelativeLayout bmListRowContainer;

  @NonNull
  public final CustomFontTextView bmListRowName;

  @NonNull
  public final CustomFontTextView bmListRowSoldOut;

  /**
   * The timer is typed as BoutiqueCountdownView. The layout must declare that class at this id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BoutiqueCountdownView bmListRowTimer;

  @NonNull
  public final LinearLayout bmMsrpSalePriceContainer;

  @NonNull
  public final CustomFontTextView bmProductMsrpPrice;

  @NonNull
  public final CustomFontTextView bmProductSalesPrice;

  private AdapterViewSquareDoorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bmListImageView, @NonNull CardView bmListRowCardView,
      @NonNull RelativeLayout bmListRowContainer, @NonNull CustomFontTextView bmListRowName,
      @NonNull CustomFontTextView bmListRowSoldOut,
      @NonNull BoutiqueCountdownView bmListRowTimer,
      @NonNull LinearLayout bmMsrpSalePriceContainer,
      @NonNull CustomFontTextView bmProductMsrpPrice,
      @NonNull CustomFontTextView bmProductSalesPrice) {
    this.rootView = rootView;
    this.bmListImageView = bmListImageView;
    this.bmListRowCardView = bmListRowCardView;
    this.bmListRowContainer = bmListRowContainer;
    this.bmListRowName = bmListRowName;
    this.bmListRowSoldOut = bmListRowSoldOut;
    this.bmListRowTimer = bmListRowTimer;
    this.bmMsrpSalePriceContainer = bmMsrpSalePriceContainer;
    this.bmProductMsrpPrice = bmProductMsrpPrice;
    this.bmProductSalesPrice = bmProductSalesPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSquareDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without a parent's layout params, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSquareDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always this layout's root. Attaching
    // happens only through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_square_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSquareDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. If the name and sold-out views both lack their ids, the name is
    // reported because it is checked first.
    missingId: {
      id = R.id.bm_list_image_view;
      // findChildViewById returns the typed view or null. A null result here stops the walk before
      // any other child is looked up.
      ImageView bmListImageView = ViewBindings.findChildViewById(rootView, id);
      if (bmListImageView == null) {
        break missingId;
      }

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

      id = R.id.bm_list_row_sold_out;
      CustomFontTextView bmListRowSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowSoldOut == null) {
        break missingId;
      }

      id = R.id.bm_list_row_timer;
      BoutiqueCountdownView bmListRowTimer = ViewBindings.findChildViewById(rootView, id);
      if (bmListRowTimer == null) {
        break missingId;
      }

      id = R.id.bm_msrp_sale_price_container;
      LinearLayout bmMsrpSalePriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bmMsrpSalePriceContainer == null) {
        break missingId;
      }

      id = R.id.bm_product_msrp_price;
      CustomFontTextView bmProductMsrpPrice = ViewBindings.findChildViewById(rootView, id);
      if (bmProductMsrpPrice == null) {
        break missingId;
      }

      id = R.id.bm_product_sales_price;
      CustomFontTextView bmProductSalesPrice = ViewBindings.findChildViewById(rootView, id);
      if (bmProductSalesPrice == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups are non-null. The cast demands that the
      // layout root be a FrameLayout.
      return new AdapterViewSquareDoorBinding((FrameLayout) rootView, bmListImageView,
          bmListRowCardView, bmListRowContainer, bmListRowName, bmListRowSoldOut, bmListRowTimer,
          bmMsrpSalePriceContainer, bmProductMsrpPrice, bmProductSalesPrice);
    }
    // getResourceName turns the stored integer id into its package-qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
