/*
 * Binds a row layout with a RelativeLayout root and one AppCompatTextView found by id. inflate
 * creates the tree, bind checks that the child exists and casts the root, and the binding exposes
 * both views as final fields.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterViewCustomerSupportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView customerSupportNameTextview;

  private AdapterViewCustomerSupportListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView customerSupportNameTextview) {
    this.rootView = rootView;
    this.customerSupportNameTextview = customerSupportNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCustomerSupportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewCustomerSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the row root rather than parent. When
    // attachToParent is true, the row is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_view_customer_support_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCustomerSupportListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns the binding or breaks with id still naming
    // the text view for the error.
    missingId: {
      id = R.id.customer_support_name_textview;
      AppCompatTextView customerSupportNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportNameTextview == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root class throws ClassCastException.
      return new AdapterViewCustomerSupportListBinding((RelativeLayout) rootView,
          customerSupportNameTextview);
    }
    // Uses the resource name rather than the raw integer id so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
