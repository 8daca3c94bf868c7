/*
 * Binds fragment_select_payment_method, a LinearLayout containing a CustomFontTextView and a
 * RecyclerView. Either inflate overload builds the tree from that layout and calls bind. Bind
 * requires both children and returns a holder whose public fields stay fixed, throwing when one is
 * absent.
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

public final class FragmentSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView myPaymentMethodsListEmpty;

  @NonNull
  public final RecyclerView paymentMethodsListView;

  private FragmentSelectPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView myPaymentMethodsListEmpty,
      @NonNull RecyclerView paymentMethodsListView) {
    this.rootView = rootView;
    this.myPaymentMethodsListEmpty = myPaymentMethodsListEmpty;
    this.paymentMethodsListView = paymentMethodsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated LinearLayout as the return
    // value and gives it parent-derived layout params.
    View root = inflater.inflate(R.layout.fragment_select_payment_method, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The text view is checked before the list, so if both are absent the message names
      // my_payment_methods_list_empty.
      id = R.id.my_payment_methods_list_empty;
      CustomFontTextView myPaymentMethodsListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myPaymentMethodsListEmpty == null) {
        break missingId;
      }

      id = R.id.payment_methods_list_view;
      RecyclerView paymentMethodsListView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsListView == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException here, after both lookups succeed.
      return new FragmentSelectPaymentMethodBinding((LinearLayout) rootView,
          myPaymentMethodsListEmpty, paymentMethodsListView);
    }
    // The message pairs a fixed prefix with the resource name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
