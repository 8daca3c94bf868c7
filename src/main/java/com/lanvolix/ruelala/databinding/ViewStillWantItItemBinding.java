/*
 * Binds one item row of the still-want-it list: a LinearLayout root with an image and four text
 * views. inflate builds the row from R.layout.view_still_want_it_item, and bind resolves each
 * child by id in a fixed order. A missing child ends binding with a NullPointerException naming
 * the first id not found; otherwise the private constructor stores all five children in public
 * final fields.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewStillWantItItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child that is not a text view. A view with this id of an unrelated class
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final CustomFontTextView itemName;

  @NonNull
  public final CustomFontTextView itemQtyPrice;

  @NonNull
  public final CustomFontTextView itemSizeColor;

  @NonNull
  public final CustomFontTextView itemSubtotal;

  private ViewStillWantItItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImageView, @NonNull CustomFontTextView itemName,
      @NonNull CustomFontTextView itemQtyPrice, @NonNull CustomFontTextView itemSizeColor,
      @NonNull CustomFontTextView itemSubtotal) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.itemName = itemName;
    this.itemQtyPrice = itemQtyPrice;
    this.itemSizeColor = itemSizeColor;
    this.itemSubtotal = itemSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStillWantItItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the row is added to parent at once, and a null parent then makes
   * addView throw.
   */
  @NonNull
  public static ViewStillWantItItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the row's layout params from it, while attachToRoot
    // false keeps the returned view the row itself.
    View root = inflater.inflate(R.layout.view_still_want_it_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStillWantItItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check skips the return and leaves id set to the id that failed. For
    // example, a missing item_size_color leaves id as R.id.item_size_color, because the
    // item_subtotal assignment is never reached.
    missingId: {
      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomFontTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_qty_price;
      CustomFontTextView itemQtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemQtyPrice == null) {
        break missingId;
      }

      id = R.id.item_size_color;
      CustomFontTextView itemSizeColor = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeColor == null) {
        break missingId;
      }

      id = R.id.item_subtotal;
      CustomFontTextView itemSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtotal == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed.
      return new ViewStillWantItItemBinding((LinearLayout) rootView, itemImageView, itemName,
          itemQtyPrice, itemSizeColor, itemSubtotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
