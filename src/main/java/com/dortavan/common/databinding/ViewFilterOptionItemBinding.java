/*
 * Binds a filter option row exposing nine child views. Four pairs are suffixed 1 and 2 (item
 * containers, check images, text views, gray boxes), and one check-circle IconTextView is
 * unpaired. bind resolves all nine by ID in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing ID ends binding with a NullPointerException carrying its
 * resource name.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.IconTextView;

public final class ViewFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with filterItem2; the two fields of each pair are distinct views found under separate
   * IDs.
   */
  @NonNull
  public final RelativeLayout filterItem1;

  @NonNull
  public final RelativeLayout filterItem2;

  @NonNull
  public final ImageView filterItemCheck1;

  @NonNull
  public final ImageView filterItemCheck2;

  /**
   * The only unpaired child; the row exposes a single check-circle view.
   */
  @NonNull
  public final IconTextView filterItemCheckCircle;

  @NonNull
  public final CustomFontTextView filterItemTextView1;

  @NonNull
  public final CustomFontTextView filterItemTextView2;

  @NonNull
  public final ImageView grayBox1;

  @NonNull
  public final ImageView grayBox2;

  private ViewFilterOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout filterItem1, @NonNull RelativeLayout filterItem2,
      @NonNull ImageView filterItemCheck1, @NonNull ImageView filterItemCheck2,
      @NonNull IconTextView filterItemCheckCircle,
      @NonNull CustomFontTextView filterItemTextView1,
      @NonNull CustomFontTextView filterItemTextView2, @NonNull ImageView grayBox1,
      @NonNull ImageView grayBox2) {
    this.rootView = rootView;
    this.filterItem1 = filterItem1;
    this.filterItem2 = filterItem2;
    this.filterItemCheck1 = filterItemCheck1;
    this.filterItemCheck2 = filterItemCheck2;
    this.filterItemCheckCircle = filterItemCheckCircle;
    this.filterItemTextView1 = filterItemTextView1;
    this.filterItemTextView2 = filterItemTextView2;
    this.grayBox1 = grayBox1;
    this.grayBox2 = grayBox2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root comes back for bind; a non-null parent
    // only lends layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.view_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is filter_item_1, filter_item_2, both checks, the circle, both texts, both gray
    // boxes; if the circle and gray_box_2 are both missing, only R.id.filter_item_check_circle is
    // reported, because the block is left at its check.
    missingId: {
      id = R.id.filter_item_1;
      RelativeLayout filterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (filterItem1 == null) {
        break missingId;
      }

      id = R.id.filter_item_2;
      RelativeLayout filterItem2 = ViewBindings.findChildViewById(rootView, id);
      if (filterItem2 == null) {
        break missingId;
      }

      id = R.id.filter_item_check_1;
      ImageView filterItemCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCheck1 == null) {
        break missingId;
      }

      id = R.id.filter_item_check_2;
      ImageView filterItemCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCheck2 == null) {
        break missingId;
      }

      id = R.id.filter_item_check_circle;
      IconTextView filterItemCheckCircle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCheckCircle == null) {
        break missingId;
      }

      id = R.id.filter_item_text_view_1;
      CustomFontTextView filterItemTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTextView1 == null) {
        break missingId;
      }

      id = R.id.filter_item_text_view_2;
      CustomFontTextView filterItemTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTextView2 == null) {
        break missingId;
      }

      id = R.id.gray_box_1;
      ImageView grayBox1 = ViewBindings.findChildViewById(rootView, id);
      if (grayBox1 == null) {
        break missingId;
      }

      id = R.id.gray_box_2;
      ImageView grayBox2 = ViewBindings.findChildViewById(rootView, id);
      if (grayBox2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass; another root type
      // throws ClassCastException here.
      return new ViewFilterOptionItemBinding((LinearLayout) rootView, filterItem1, filterItem2,
          filterItemCheck1, filterItemCheck2, filterItemCheckCircle, filterItemTextView1,
          filterItemTextView2, grayBox1, grayBox2);
    }
    // The message joins the fixed prefix with the resource name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
