/*
 * Binds an event-list row made of an image, a card, a row container, a name, a sold-out label, a
 * countdown timer and a price container holding two price text views. The inflate overloads build
 * the tree and delegate to bind, which is also the entry point for an already inflated root. bind
 * resolves nine children by id in order. It stops at the first one missing and reports it through
 * a NullPointerException. The resulting holder exposes every child as a final, non-null field, and
 * the FrameLayout root is returned by getRoot.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.BoutiqueCountdownView;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewTopLevelEventListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bmListImageView;

  @NonNull
  public final CardView bmListRowCardView;

  /**
   * The container is a LinearLayout here. AdapterViewSquareDoorBinding binds the same id as a
   * RelativeLayout, so the two holders are not interchangeable.
   */
  @NonNull
  public final LinearLayout bmListRowContainer;

  @NonNull
  public final CustomFontTextView bmListRowName;

  @NonNull
  public final CustomFontTextView bmListRowSoldOut;

  /**
   * The layout must declare the timer as BoutiqueCountdownView, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BoutiqueCountdownView bmListRowTimer;

  @NonNull
  public final LinearLayout bmMsrpSalePriceContainer;

  @NonNull
  public final CustomFontTextView bmProductMsrpPrice;

  @NonNull
  public final CustomFontTextView bmProductSalesPrice;

  private AdapterViewTopLevelEventListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bmListImageView, @NonNull CardView bmListRowCardView,
      @NonNull LinearLayout bmListRowContainer, @NonNull CustomFontTextView bmListRowName,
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
  public static AdapterViewTopLevelEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form yields a detached root with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewTopLevelEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params but is not attached by the inflater.
    // Attachment is done by the following addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_top_level_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewTopLevelEventListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block lets one shared failure path handle all nine lookups. Each step assigns id
    // first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.bm_list_image_view;
      // A lookup of the wrong view type fails with ClassCastException, not null. The break path
      // below handles only absent views.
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
      LinearLayout bmListRowContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The holder is built only when all nine children resolved. The root must be a FrameLayout
      // for this cast.
      return new AdapterViewTopLevelEventListBinding((FrameLayout) rootView, bmListImageView,
          bmListRowCardView, bmListRowContainer, bmListRowName, bmListRowSoldOut, bmListRowTimer,
          bmMsrpSalePriceContainer, bmProductMsrpPrice, bmProductSalesPrice);
    }
    // The integer id left over from the failed step is converted here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first absent view, e.g.
    // com.lanvolix.ruelala:id/bm_list_row_timer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
