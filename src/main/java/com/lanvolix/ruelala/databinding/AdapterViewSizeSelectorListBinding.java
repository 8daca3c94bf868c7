/*
 * Binds a size-selector list row, which is a container with name, price, quantity and sold-out
 * text views plus a nested gray bar. The inflate overloads produce the row's root view and pass it
 * to bind. bind walks the six child ids in declaration order. It wraps the bar view in its own
 * GrayBarBinding as soon as that view is found, then checks the remaining ids. The holder is built
 * only when all six lookups succeed. The first failure ends the walk with a NullPointerException
 * that carries that child's resource name.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSizeSelectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object for an included layout, not a view. Reach the bar's own view through
   * its binding.
   */
  @NonNull
  public final GrayBarBinding barBottom;

  @NonNull
  public final RelativeLayout sizeSelectorItemContainer;

  @NonNull
  public final CustomFontTextView sizeSelectorItemName;

  @NonNull
  public final CustomFontTextView sizeSelectorItemPrice;

  @NonNull
  public final CustomFontTextView sizeSelectorItemQuantity;

  @NonNull
  public final CustomFontTextView sizeSelectorItemSoldOut;

  private AdapterViewSizeSelectorListBinding(@NonNull LinearLayout rootView,
      @NonNull GrayBarBinding barBottom, @NonNull RelativeLayout sizeSelectorItemContainer,
      @NonNull CustomFontTextView sizeSelectorItemName,
      @NonNull CustomFontTextView sizeSelectorItemPrice,
      @NonNull CustomFontTextView sizeSelectorItemQuantity,
      @NonNull CustomFontTextView sizeSelectorItemSoldOut) {
    this.rootView = rootView;
    this.barBottom = barBottom;
    this.sizeSelectorItemContainer = sizeSelectorItemContainer;
    this.sizeSelectorItemName = sizeSelectorItemName;
    this.sizeSelectorItemPrice = sizeSelectorItemPrice;
    this.sizeSelectorItemQuantity = sizeSelectorItemQuantity;
    this.sizeSelectorItemSoldOut = sizeSelectorItemSoldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSizeSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSizeSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can size the row with the parent's layout params.
    // The explicit addView below attaches it when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_size_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSizeSelectorListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bar_bottom;
      // The bar is fetched as a plain View because its type is fixed by the included layout, not
      // by this row.
      View barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }
      // The nested binding is built before the later children are checked. A bar that is present
      // therefore gets bound even if a later text view turns out to be missing.
      GrayBarBinding binding_barBottom = GrayBarBinding.bind(barBottom);

      id = R.id.size_selector_item_container;
      // The container is found by id beneath the root, so it is a separate view from the
      // LinearLayout root returned by getRoot.
      RelativeLayout sizeSelectorItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorItemContainer == null) {
        break missingId;
      }

      id = R.id.size_selector_item_name;
      CustomFontTextView sizeSelectorItemName = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorItemName == null) {
        break missingId;
      }

      id = R.id.size_selector_item_price;
      CustomFontTextView sizeSelectorItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorItemPrice == null) {
        break missingId;
      }

      id = R.id.size_selector_item_quantity;
      CustomFontTextView sizeSelectorItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorItemQuantity == null) {
        break missingId;
      }

      id = R.id.size_selector_item_sold_out;
      CustomFontTextView sizeSelectorItemSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorItemSoldOut == null) {
        break missingId;
      }

      // Only when all six lookups succeed does execution reach this line. The root must be a
      // LinearLayout, or the cast fails.
      return new AdapterViewSizeSelectorListBinding((LinearLayout) rootView, binding_barBottom,
          sizeSelectorItemContainer, sizeSelectorItemName, sizeSelectorItemPrice,
          sizeSelectorItemQuantity, sizeSelectorItemSoldOut);
    }
    // Worked case: the bar, container, name and price are found but the quantity view is not. id
    // was last set to R.id.size_selector_item_quantity, so the message names that id and the
    // sold-out view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
