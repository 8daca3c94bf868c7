/*
 * Binds the payment methods page: a LinearLayout root holding a ListView and a text view shown by
 * id as the list's empty state. inflate builds the layout and passes its root to bind. bind looks
 * up both children and throws a NullPointerException naming the first one absent.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class PagePaymentMethodsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView myPaymentMethodsListEmpty;

  @NonNull
  public final ListView myPaymentMethodsListView;

  private PagePaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView myPaymentMethodsListEmpty,
      @NonNull ListView myPaymentMethodsListView) {
    this.rootView = rootView;
    this.myPaymentMethodsListEmpty = myPaymentMethodsListEmpty;
    this.myPaymentMethodsListView = myPaymentMethodsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than the parent, which is what
    // bind needs. Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.page_payment_methods, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // The empty-state view is checked first, then the list. If both are missing, the message names
    // the empty-state view.
    missingId: {
      id = R.id.my_payment_methods_list_empty;
      CustomFontTextView myPaymentMethodsListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myPaymentMethodsListEmpty == null) {
        break missingId;
      }

      id = R.id.my_payment_methods_list_view;
      ListView myPaymentMethodsListView = ViewBindings.findChildViewById(rootView, id);
      if (myPaymentMethodsListView == null) {
        break missingId;
      }

      return new PagePaymentMethodsBinding((LinearLayout) rootView, myPaymentMethodsListEmpty,
          myPaymentMethodsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
