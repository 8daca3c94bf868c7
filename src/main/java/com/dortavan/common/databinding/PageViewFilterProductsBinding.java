/*
 * Binds the page_view_filter_products layout: a LinearLayout root with a RecyclerView list, a
 * title text, a see-products button, a clear text view and a close image. inflate builds the tree
 * and passes the root to bind. bind looks up all five children by id in field order and builds the
 * binding only if each one is found. A missing child ends bind with a NullPointerException
 * carrying that child's resource name, so callers can rely on every public field being non-null.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageViewFilterProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final CustomFontTextView filterTitle;

  @NonNull
  public final CustomFontButton seeProductsButton;

  @NonNull
  public final CustomFontTextView viewClearButton;

  @NonNull
  public final ImageView viewCloseButton;

  private PageViewFilterProductsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterList, @NonNull CustomFontTextView filterTitle,
      @NonNull CustomFontButton seeProductsButton, @NonNull CustomFontTextView viewClearButton,
      @NonNull ImageView viewCloseButton) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.filterTitle = filterTitle;
    this.seeProductsButton = seeProductsButton;
    this.viewClearButton = viewClearButton;
    this.viewCloseButton = viewCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewFilterProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewFilterProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; when attachToParent is true, the
    // parent, which must then be non-null, receives it through addView.
    View root = inflater.inflate(R.layout.page_view_filter_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewFilterProductsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If, say, view_clear_button and view_close_button are both missing, the lookup stops at
    // view_clear_button, since id holds it at the break.
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filter_title;
      CustomFontTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.see_products_button;
      CustomFontButton seeProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeProductsButton == null) {
        break missingId;
      }

      id = R.id.view_clear_button;
      CustomFontTextView viewClearButton = ViewBindings.findChildViewById(rootView, id);
      if (viewClearButton == null) {
        break missingId;
      }

      id = R.id.view_close_button;
      // The close control is typed as a plain ImageView, unlike the custom-font widgets above, so
      // the layout must declare an ImageView or a subclass for this assignment to hold.
      ImageView viewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseButton == null) {
        break missingId;
      }

      return new PageViewFilterProductsBinding((LinearLayout) rootView, filterList, filterTitle,
          seeProductsButton, viewClearButton, viewCloseButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
