/*
 * Binds the module_view_shipping_returns layout, with a ConstraintLayout root, to ten typed views:
 * a returns header and link, two returns bullets, a shipping header and link, and four shipping
 * bullets. The bullets are CalloutView and the headers and links are CustomFontTextView. The
 * inflate overloads build the tree and pass it to bind, which resolves each view once, in the same
 * order as the fields, and fails on the first one missing. Fields are declared, passed and looked
 * up in name order, so the shipping bullets run Four, One, Three, Two rather than in number order.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.CalloutView;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewShippingReturnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six CalloutView fields share one type, and so do the four CustomFontTextView fields. A
   * swapped argument in the constructor call in bind would still compile and would bind the wrong
   * bullet or text to a field.
   */
  @NonNull
  public final CalloutView returnsBulletOne;

  @NonNull
  public final CalloutView returnsBulletTwo;

  @NonNull
  public final CustomFontTextView returnsHeader;

  @NonNull
  public final CustomFontTextView returnsInformationLink;

  /**
   * Declared before One, Three and Two because the order follows the names. Keep the constructor
   * parameters and the call in bind in this same sequence.
   */
  @NonNull
  public final CalloutView shippingBulletFour;

  @NonNull
  public final CalloutView shippingBulletOne;

  @NonNull
  public final CalloutView shippingBulletThree;

  @NonNull
  public final CalloutView shippingBulletTwo;

  @NonNull
  public final CustomFontTextView shippingHeader;

  @NonNull
  public final CustomFontTextView shippingInformationLink;

  /**
   * Private, so only bind creates instances, and every field here has already been checked for
   * null.
   */
  private ModuleViewShippingReturnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalloutView returnsBulletOne, @NonNull CalloutView returnsBulletTwo,
      @NonNull CustomFontTextView returnsHeader,
      @NonNull CustomFontTextView returnsInformationLink,
      @NonNull CalloutView shippingBulletFour, @NonNull CalloutView shippingBulletOne,
      @NonNull CalloutView shippingBulletThree, @NonNull CalloutView shippingBulletTwo,
      @NonNull CustomFontTextView shippingHeader,
      @NonNull CustomFontTextView shippingInformationLink) {
    this.rootView = rootView;
    this.returnsBulletOne = returnsBulletOne;
    this.returnsBulletTwo = returnsBulletTwo;
    this.returnsHeader = returnsHeader;
    this.returnsInformationLink = returnsInformationLink;
    this.shippingBulletFour = shippingBulletFour;
    this.shippingBulletOne = shippingBulletOne;
    this.shippingBulletThree = shippingBulletThree;
    this.shippingBulletTwo = shippingBulletTwo;
    this.shippingHeader = shippingHeader;
    this.shippingInformationLink = shippingInformationLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewShippingReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewShippingReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent, if any, only lends its layout
    // parameters, and the explicit addView below does the attaching, so passing true with a null
    // parent cannot work.
    View root = inflater.inflate(R.layout.module_view_shipping_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewShippingReturnsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each step stores the id before searching, so when a lookup fails, id still names that view.
    // If shippingBulletOne and shippingHeader are both absent, the four returns views and
    // shippingBulletFour are found, the search stops at shippingBulletOne, and the error names
    // only that id.
    missingId: {
      id = R.id.returnsBulletOne;
      CalloutView returnsBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (returnsBulletOne == null) {
        break missingId;
      }

      id = R.id.returnsBulletTwo;
      CalloutView returnsBulletTwo = ViewBindings.findChildViewById(rootView, id);
      if (returnsBulletTwo == null) {
        break missingId;
      }

      id = R.id.returnsHeader;
      CustomFontTextView returnsHeader = ViewBindings.findChildViewById(rootView, id);
      if (returnsHeader == null) {
        break missingId;
      }

      id = R.id.returnsInformationLink;
      CustomFontTextView returnsInformationLink = ViewBindings.findChildViewById(rootView, id);
      if (returnsInformationLink == null) {
        break missingId;
      }

      id = R.id.shippingBulletFour;
      CalloutView shippingBulletFour = ViewBindings.findChildViewById(rootView, id);
      if (shippingBulletFour == null) {
        break missingId;
      }

      id = R.id.shippingBulletOne;
      CalloutView shippingBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (shippingBulletOne == null) {
        break missingId;
      }

      id = R.id.shippingBulletThree;
      CalloutView shippingBulletThree = ViewBindings.findChildViewById(rootView, id);
      if (shippingBulletThree == null) {
        break missingId;
      }

      id = R.id.shippingBulletTwo;
      CalloutView shippingBulletTwo = ViewBindings.findChildViewById(rootView, id);
      if (shippingBulletTwo == null) {
        break missingId;
      }

      id = R.id.shippingHeader;
      CustomFontTextView shippingHeader = ViewBindings.findChildViewById(rootView, id);
      if (shippingHeader == null) {
        break missingId;
      }

      id = R.id.shippingInformationLink;
      CustomFontTextView shippingInformationLink = ViewBindings.findChildViewById(rootView, id);
      if (shippingInformationLink == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout. A different root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new ModuleViewShippingReturnsBinding((ConstraintLayout) rootView, returnsBulletOne,
          returnsBulletTwo, returnsHeader, returnsInformationLink, shippingBulletFour,
          shippingBulletOne, shippingBulletThree, shippingBulletTwo, shippingHeader,
          shippingInformationLink);
    }
    // Reached only through a break, so id holds the first absent view; its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
