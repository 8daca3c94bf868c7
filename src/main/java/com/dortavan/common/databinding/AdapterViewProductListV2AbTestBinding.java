/*
 * Holds typed references to the views of the adapter_view_product_list_v2_ab_test layout, so
 * callers read and set them through fields instead of repeated lookups. Either inflate method
 * builds the view tree and hands its root to bind. bind looks up each of the seventeen child views
 * by id in a fixed order and passes them, with the root, to the private constructor. A binding
 * therefore exists only when every required view was found; the first missing one makes bind throw
 * a NullPointerException naming its resource. All fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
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

public final class AdapterViewProductListV2AbTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView productListBackOrderButton;

  @NonNull
  public final CustomFontTextView productListBrandName;

  /**
   * Typed as the project's LinePageIndicator rather than View, so callers need no cast to use it;
   * the PhotoViewViewPager and FlowLayout fields below follow the same rule.
   */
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

  @NonNull
  public final PhotoViewViewPager productListRowImageView;

  @NonNull
  public final CustomFontTextView productListRowMsrp;

  @NonNull
  public final CustomFontTextView productListRowMsrp2;

  @NonNull
  public final FlowLayout productListRowMsrpFlow;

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

  @NonNull
  public final CustomFontTextView productListStyleName;

  /**
   * Private, so a binding can only come from bind, which passes a non-null view found under
   * rootView for every argument.
   */
  private AdapterViewProductListV2AbTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView productListBackOrderButton,
      @NonNull CustomFontTextView productListBrandName,
      @NonNull LinePageIndicator productListImageIndicator,
      @NonNull CustomFontTextView productListPlusColors,
      @NonNull CustomFontTextView productListRowGdDate, @NonNull ImageView productListRowGdIcon,
      @NonNull RelativeLayout productListRowImageLayout,
      @NonNull PhotoViewViewPager productListRowImageView,
      @NonNull CustomFontTextView productListRowMsrp, @NonNull CustomFontTextView productListRowMsrp2,
      @NonNull FlowLayout productListRowMsrpFlow,
      @NonNull CustomFontTextView productListRowPercentOff,
      @NonNull CustomFontTextView productListRowQtyLeft,
      @NonNull CustomFontTextView productListRowSalePrice,
      @NonNull CustomFontTextView productListRowSoldOut,
      @NonNull CustomFontTextView productListRowUsOnly,
      @NonNull CustomFontTextView productListStyleName) {
    this.rootView = rootView;
    this.productListBackOrderButton = productListBackOrderButton;
    this.productListBrandName = productListBrandName;
    this.productListImageIndicator = productListImageIndicator;
    this.productListPlusColors = productListPlusColors;
    this.productListRowGdDate = productListRowGdDate;
    this.productListRowGdIcon = productListRowGdIcon;
    this.productListRowImageLayout = productListRowImageLayout;
    this.productListRowImageView = productListRowImageView;
    this.productListRowMsrp = productListRowMsrp;
    this.productListRowMsrp2 = productListRowMsrp2;
    this.productListRowMsrpFlow = productListRowMsrpFlow;
    this.productListRowPercentOff = productListRowPercentOff;
    this.productListRowQtyLeft = productListRowQtyLeft;
    this.productListRowSalePrice = productListRowSalePrice;
    this.productListRowSoldOut = productListRowSoldOut;
    this.productListRowUsOnly = productListRowUsOnly;
    this.productListStyleName = productListStyleName;
  }

  /**
   * Returns the root captured at bind time; the field is final, so the value never changes for
   * this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static AdapterViewProductListV2AbTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductListV2AbTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. Passing the parent still
    // lets the inflater build matching layout params. Adding the view in the next step keeps root
    // as the inflated view, because LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.adapter_view_product_list_v2_ab_test, parent, false);
    // When attachToParent is true, parent must be non-null; the inflated view is appended as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree is checked exactly like one
    // passed in from outside.
    return bind(root);
  }

  /**
   * Wraps an existing view tree without inflating it. rootView must be the layout's
   * ConstraintLayout root.
   */
  @NonNull
  public static AdapterViewProductListV2AbTestBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, and the code after the block uses it for the message.
    int id;
    // The labeled block gives one exit for failures: any failed lookup breaks past the return
    // straight to the throw, so the error path is written once for all seventeen checks.
    missingId: {
      id = R.id.product_list_back_order_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      CustomFontTextView productListBackOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (productListBackOrderButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if the brand name view is absent, id is product_list_brand_name when the block is left,
      // and the fifteen later ids are never tried.
      id = R.id.product_list_brand_name;
      CustomFontTextView productListBrandName = ViewBindings.findChildViewById(rootView, id);
      if (productListBrandName == null) {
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

      id = R.id.product_list_style_name;
      CustomFontTextView productListStyleName = ViewBindings.findChildViewById(rootView, id);
      if (productListStyleName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is some other view type.
      return new AdapterViewProductListV2AbTestBinding((ConstraintLayout) rootView,
          productListBackOrderButton, productListBrandName, productListImageIndicator,
          productListPlusColors, productListRowGdDate, productListRowGdIcon,
          productListRowImageLayout, productListRowImageView, productListRowMsrp,
          productListRowMsrp2, productListRowMsrpFlow, productListRowPercentOff,
          productListRowQtyLeft, productListRowSalePrice, productListRowSoldOut,
          productListRowUsOnly, productListStyleName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/product_list_brand_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, it leaves inflate and bind without a throws clause. A
    // layout lacking a required id fails here at bind time, not at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
