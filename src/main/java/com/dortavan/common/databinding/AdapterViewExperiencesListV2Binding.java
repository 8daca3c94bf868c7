/*
 * Wraps layout adapter_view_experiences_list_v2, exposing fifteen child views of a
 * ConstraintLayout root as typed fields: a LinePageIndicator, a PhotoViewViewPager, a
 * RelativeLayout, a FlowLayout, an ImageView and ten CustomFontTextView fields. inflate creates
 * the tree and passes it to bind. bind looks up every child by id in a fixed sequence and builds
 * the binding only when all fifteen are present; otherwise it throws a NullPointerException naming
 * the first id missing.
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

public final class AdapterViewExperiencesListV2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinePageIndicator productListImageIndicator;

  @NonNull
  public final CustomFontTextView productListPlusColors;

  @NonNull
  public final CustomFontTextView productListRowGdDate;

  @NonNull
  public final ImageView productListRowGdIcon;

  /**
   * Found independently of productListRowImageView: bind does not check that one contains the
   * other, because each lookup searches the whole tree below the root.
   */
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

  /**
   * Private, with bind as the only caller, so every field is set from a lookup that has already
   * passed its null check.
   */
  private AdapterViewExperiencesListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinePageIndicator productListImageIndicator,
      @NonNull CustomFontTextView productListPlusColors,
      @NonNull CustomFontTextView productListRowGdDate, @NonNull ImageView productListRowGdIcon,
      @NonNull RelativeLayout productListRowImageLayout,
      @NonNull PhotoViewViewPager productListRowImageView,
      @NonNull CustomFontTextView productListRowMsrp,
      @NonNull CustomFontTextView productListRowMsrp2,
      @NonNull FlowLayout productListRowMsrpFlow, @NonNull CustomFontTextView productListRowName,
      @NonNull CustomFontTextView productListRowPercentOff,
      @NonNull CustomFontTextView productListRowQtyLeft,
      @NonNull CustomFontTextView productListRowSalePrice,
      @NonNull CustomFontTextView productListRowSoldOut,
      @NonNull CustomFontTextView productListRowUsOnly) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewExperiencesListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewExperiencesListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is a separate addView so that
    // inflate returns the layout's own root for bind, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_view_experiences_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewExperiencesListV2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed and stop at the first null. For example, with
    // product_list_row_msrp missing, the first six succeed, id is left at product_list_row_msrp,
    // and the eight later lookups are skipped.
    missingId: {
      id = R.id.product_list_image_indicator;
      // findChildViewById skips the root itself and walks its children's subtrees in child order,
      // so if two descendants share this id, the one under the earlier child wins.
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
      // The result is cast to the declared type by inference, so a view with this id of another
      // class throws ClassCastException here, before the null check can report it.
      PhotoViewViewPager productListRowImageView = ViewBindings.findChildViewById(rootView, id);
      if (productListRowImageView == null) {
        break missingId;
      }

      id = R.id.product_list_row_msrp;
      CustomFontTextView productListRowMsrp = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrp == null) {
        break missingId;
      }

      // This id is distinct from product_list_row_msrp and both must exist, so a layout carrying
      // only one of them fails to bind.
      id = R.id.product_list_row_msrp_2;
      CustomFontTextView productListRowMsrp2 = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrp2 == null) {
        break missingId;
      }

      // FlowLayout here is the project's own class from lib.views, so the layout must declare that
      // class for the inferred cast to succeed.
      id = R.id.product_list_row_msrp_flow;
      FlowLayout productListRowMsrpFlow = ViewBindings.findChildViewById(rootView, id);
      if (productListRowMsrpFlow == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout, even when every child was found.
      return new AdapterViewExperiencesListV2Binding((ConstraintLayout) rootView,
          productListImageIndicator, productListPlusColors, productListRowGdDate,
          productListRowGdIcon, productListRowImageLayout, productListRowImageView,
          productListRowMsrp, productListRowMsrp2, productListRowMsrpFlow, productListRowName,
          productListRowPercentOff, productListRowQtyLeft, productListRowSalePrice,
          productListRowSoldOut, productListRowUsOnly);
    }
    // id holds the id from the lookup that broke out, and its resource name in package:type/entry
    // form becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
