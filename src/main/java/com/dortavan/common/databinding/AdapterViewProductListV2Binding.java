/*
 * Gives field access to the views of the adapter_view_product_list_v2 layout: a ConstraintLayout
 * root and sixteen required children. This row differs from the AB-test variant by having a single
 * productListRowName text view in place of brand and style name views. inflate creates the tree
 * and delegates to bind. bind resolves every child by id before the constructor runs, so a
 * returned binding never holds a null field. A missing view ends the process with a
 * NullPointerException that carries the resource name of the first id that failed.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.FlowLayout;
import com.dortavan.common.lib.views.LinePageIndicator;
import com.dortavan.common.lib.views.PhotoViewViewPager;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewProductListV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView productListBackOrderButton;

  @NonNull
  public final LinePageIndicator productListImageIndicator;

  @NonNull
  public final CustomFontTextView productListPlusColors;

  @NonNull
  public final CustomFontTextView productListRowGdDate;

  @NonNull
  public final ImageView productListRowGdIcon;

  @NonNull
  public final RelativeLayout productListRowImageLayout;

  /**
   * A PhotoViewViewPager rather than an ImageView, so the row's image area is a pager whose
   * position pairs with the LinePageIndicator field above.
   */
  @NonNull
  public final PhotoViewViewPager productListRowImageView;

  @NonNull
  public final CustomFontTextView productListRowMsrp;

  @NonNull
  public final CustomFontTextView productListRowMsrp2;

  @NonNull
  public final FlowLayout productListRowMsrpFlow;

  @NonNull
  public final CustomFontTextView productListRowName;

  @NonNull
  public final CustomFontTextView productListRowPercentOff;

  @NonNull
  public final CustomFontTextView productListRowQtyLeft;

  @NonNull
  public final CustomFontTextView productListRowSalePrice;

  @NonNull
  public final CustomFontTextView productListRowSoldOut;

  @NonNull
  public final CustomFontTextView productListRowUsOnly;

  private AdapterViewProductListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView productListBackOrderButton,
      @NonNull LinePageIndicator productListImageIndicator,
      @NonNull CustomFontTextView productListPlusColors,
      @NonNull CustomFontTextView productListRowGdDate, @NonNull ImageView productListRowGdIcon,
      @NonNull RelativeLayout productListRowImageLayout,
      @NonNull PhotoViewViewPager productListRowImageView,
      @NonNull CustomFontTextView productListRowMsrp, @NonNull CustomFontTextView productListRowMsrp2,
      @NonNull FlowLayout productListRowMsrpFlow, @NonNull CustomFontTextView productListRowName,
      @NonNull CustomFontTextView productListRowPercentOff,
      @NonNull CustomFontTextView productListRowQtyLeft,
      @NonNull CustomFontTextView productListRowSalePrice,
      @NonNull CustomFontTextView productListRowSoldOut,
      @NonNull CustomFontTextView productListRowUsOnly) {
    this.rootView = rootView;
    this.productListBackOrderButton = productListBackOrderButton;
    this.productListImageIndicator = productListImageIndicator;
    this.productListPlusColors = productListPlusColors;
    this.productListRowGdDate = productListRowGdDate;
    this.productListRowGdIcon = productListRowGdIcon;
    this.productListRowImageLayout = productListRowImageLayout;
    this.productListRowImageView = productListRowImageView;
    this.productListRowMsrp = productListRowMsrp;
    this.productListRowMsrp2 = productListRowMsrp2;
    this.productListRowMsrpFlow = productListRowMsrpFlow;
    this.productListRowName = productListRowName;
    this.productListRowPercentOff = productListRowPercentOff;
    this.productListRowQtyLeft = productListRowQtyLeft;
    this.productListRowSalePrice = productListRowSalePrice;
    this.productListRowSoldOut = productListRowSoldOut;
    this.productListRowUsOnly = productListRowUsOnly;
  }

  /**
   * Always returns the ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attach, so the caller decides where the row goes.
   */
  @NonNull
  public static AdapterViewProductListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so that root is the
    // inflated row and not the parent LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.adapter_view_product_list_v2, parent, false);
    // Attaching by hand needs a non-null parent; with attachToParent false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the ConstraintLayout at the top of this layout, because the constructor
   * call casts it.
   */
  @NonNull
  public static AdapterViewProductListV2Binding bind(@NonNull View rootView) {
    // The last id tried; after a failed lookup it identifies the absent view for the error
    // message.
    int id;
    // Breaking out of this block skips the return and lands on the throw below, so every null
    // check shares one failure path.
    missingId: {
      id = R.id.product_list_back_order_button;
      // Only descendants of rootView are searched; a null result means no child has this id.
      CustomFontTextView productListBackOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (productListBackOrderButton == null) {
        break missingId;
      }

      id = R.id.product_list_image_indicator;
      LinePageIndicator productListImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productListImageIndicator == null) {
        break missingId;
      }

      id = R.id.product_list_plus_colors;
      CustomFontTextView productListPlusColors = ViewBindings.findChildViewById(rootView, id);
      if (productListPlusColors == null) {
        break missingId;
      }

      id = R.id.product_list_row_gd_date;
      CustomFontTextView productListRowGdDate = ViewBindings.findChildViewById(rootView, id);
      if (productListRowGdDate == null) {
        break missingId;
      }

      id = R.id.product_list_row_gd_icon;
      ImageView productListRowGdIcon = ViewBindings.findChildViewById(rootView, id);
      if (productListRowGdIcon == null) {
        break missingId;
      }

      id = R.id.product_list_row_image_layout;
      RelativeLayout productListRowImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRowImageLayout == null) {
        break missingId;
      }

      id = R.id.product_list_row_image_view;
      PhotoViewViewPager productListRowImageView = ViewBindings.findChildViewById(rootView, id);
      if (productListRowImageView == null) {
        break missingId;
      }

      id = R.id.product_list_row_msrp;
      CustomFontTextView productListRowMsrp = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrp == null) {
        break missingId;
      }

      id = R.id.product_list_row_msrp_2;
      CustomFontTextView productListRowMsrp2 = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrp2 == null) {
        break missingId;
      }

      id = R.id.product_list_row_msrp_flow;
      FlowLayout productListRowMsrpFlow = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrpFlow == null) {
        break missingId;
      }

      // The name view sits between the msrp flow and percent off lookups. If only it were missing,
      // the first ten lookups would succeed and id would be product_list_row_name at the throw.
      id = R.id.product_list_row_name;
      CustomFontTextView productListRowName = ViewBindings.findChildViewById(rootView, id);
      if (productListRowName == null) {
        break missingId;
      }

      id = R.id.product_list_row_percent_off;
      CustomFontTextView productListRowPercentOff = ViewBindings.findChildViewById(rootView, id);
      if (productListRowPercentOff == null) {
        break missingId;
      }

      id = R.id.product_list_row_qty_left;
      CustomFontTextView productListRowQtyLeft = ViewBindings.findChildViewById(rootView, id);
      if (productListRowQtyLeft == null) {
        break missingId;
      }

      id = R.id.product_list_row_sale_price;
      CustomFontTextView productListRowSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (productListRowSalePrice == null) {
        break missingId;
      }

      id = R.id.product_list_row_sold_out;
      CustomFontTextView productListRowSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (productListRowSoldOut == null) {
        break missingId;
      }

      id = R.id.product_list_row_us_only;
      CustomFontTextView productListRowUsOnly = ViewBindings.findChildViewById(rootView, id);
      if (productListRowUsOnly == null) {
        break missingId;
      }

      // Every local here is non-null, because each null check above would have left the block
      // first.
      return new AdapterViewProductListV2Binding((ConstraintLayout) rootView,
          productListBackOrderButton, productListImageIndicator, productListPlusColors,
          productListRowGdDate, productListRowGdIcon, productListRowImageLayout,
          productListRowImageView, productListRowMsrp, productListRowMsrp2, productListRowMsrpFlow,
          productListRowName, productListRowPercentOff, productListRowQtyLeft,
          productListRowSalePrice, productListRowSoldOut, productListRowUsOnly);
    }
    // Converts the failed int id to its full resource name, such as one ending in
    // id/product_list_row_name, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and inflate declare no exceptions; a layout lacking a required id fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
