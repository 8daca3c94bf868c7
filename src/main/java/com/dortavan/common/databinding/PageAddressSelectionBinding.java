/*
 * Binds the page_address_selection layout, with a LinearLayout root, to a CustomFontTextView named
 * addressListEmpty and a RecyclerView of addresses. The inflate overloads create the tree and hand
 * it to bind; bind finds both views in order and throws if either is absent. Any choice between
 * showing the list or the empty text is made by callers, not here.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageAddressSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView addressListEmpty;

  @NonNull
  public final RecyclerView addressListView;

  /**
   * Private; only bind builds instances, and only after both lookups succeed.
   */
  private PageAddressSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView addressListEmpty, @NonNull RecyclerView addressListView) {
    this.rootView = rootView;
    this.addressListEmpty = addressListEmpty;
    this.addressListView = addressListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout parameters. The following
    // addView does the attaching when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddressSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The empty text view is checked first. If both views are absent, only address_list_empty
    // appears in the error.
    missingId: {
      id = R.id.address_list_empty;
      CustomFontTextView addressListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (addressListEmpty == null) {
        break missingId;
      }

      id = R.id.address_list_view;
      RecyclerView addressListView = ViewBindings.findChildViewById(rootView, id);
      if (addressListView == null) {
        break missingId;
      }

      // Casting here requires the root view to be a LinearLayout; a different root throws
      // ClassCastException, not the missing-view error.
      return new PageAddressSelectionBinding((LinearLayout) rootView, addressListEmpty,
          addressListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
