/*
 * Holds typed references to the views of the view_detail_summary layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up seven children by id in a fixed
 * order and wraps the two credit banner children in their own CreditBannerTextviewBinding. It then
 * passes everything to the private constructor, so every field is set once and stays final.
 * Callers reach the children through the public fields and the root through getRoot.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.lib.views.FlowLayout;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewDetailSummaryBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout in bind; kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by CreditBannerTextviewBinding.bind over the child found by id, so the
   * banner's own views are reached through this object rather than as a plain View.
   */
  @NonNull
  public final CreditBannerTextviewBinding creditBannerProdDetailExperienceTextview;

  @NonNull
  public final CreditBannerTextviewBinding creditBannerProdDetailProductTextview;

  @NonNull
  public final FlowLayout packageSelectorFlow;

  @NonNull
  public final CustomFontTextView packageSelectorLabel;

  @NonNull
  public final LinearLayout packageSelectorLayout;

  @NonNull
  public final Spinner packageSpinner;

  @NonNull
  public final LinearLayout productDetailContainerInsertion;

  private ViewDetailSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CreditBannerTextviewBinding creditBannerProdDetailExperienceTextview,
      @NonNull CreditBannerTextviewBinding creditBannerProdDetailProductTextview,
      @NonNull FlowLayout packageSelectorFlow, @NonNull CustomFontTextView packageSelectorLabel,
      @NonNull LinearLayout packageSelectorLayout, @NonNull Spinner packageSpinner,
      @NonNull LinearLayout productDetailContainerInsertion) {
    this.rootView = rootView;
    this.creditBannerProdDetailExperienceTextview = creditBannerProdDetailExperienceTextview;
    this.creditBannerProdDetailProductTextview = creditBannerProdDetailProductTextview;
    this.packageSelectorFlow = packageSelectorFlow;
    this.packageSelectorLabel = packageSelectorLabel;
    this.packageSelectorLayout = packageSelectorLayout;
    this.packageSpinner = packageSpinner;
    this.productDetailContainerInsertion = productDetailContainerInsertion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ViewDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so attaching happens here through addView, while a
   * non-null parent still supplies layout params. When attachToParent is true, parent must be
   * non-null, because parent.addView is called on it without a check.
   */
  @NonNull
  public static ViewDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first id not found ends the lookups. If both package_selector_flow and
   * package_spinner were absent, the message would name only package_selector_flow. The root must
   * really be a LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static ViewDetailSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.credit_banner_prod_detail_experience_textview;
      View creditBannerProdDetailExperienceTextview = ViewBindings.findChildViewById(rootView, id);
      if (creditBannerProdDetailExperienceTextview == null) {
        break missingId;
      }
      CreditBannerTextviewBinding binding_creditBannerProdDetailExperienceTextview = CreditBannerTextviewBinding.bind(creditBannerProdDetailExperienceTextview);

      // The second banner is looked up only after the first has been found and bound.
      id = R.id.credit_banner_prod_detail_product_textview;
      View creditBannerProdDetailProductTextview = ViewBindings.findChildViewById(rootView, id);
      if (creditBannerProdDetailProductTextview == null) {
        break missingId;
      }
      CreditBannerTextviewBinding binding_creditBannerProdDetailProductTextview = CreditBannerTextviewBinding.bind(creditBannerProdDetailProductTextview);

      id = R.id.package_selector_flow;
      // The generic lookup result is cast to FlowLayout on assignment, so the widget in the layout
      // must be of this type.
      FlowLayout packageSelectorFlow = ViewBindings.findChildViewById(rootView, id);
      if (packageSelectorFlow == null) {
        break missingId;
      }

      id = R.id.package_selector_Label;
      CustomFontTextView packageSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageSelectorLabel == null) {
        break missingId;
      }

      id = R.id.package_selector_layout;
      LinearLayout packageSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageSelectorLayout == null) {
        break missingId;
      }

      id = R.id.package_spinner;
      Spinner packageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (packageSpinner == null) {
        break missingId;
      }

      id = R.id.product_detail_container_insertion;
      LinearLayout productDetailContainerInsertion = ViewBindings.findChildViewById(rootView, id);
      if (productDetailContainerInsertion == null) {
        break missingId;
      }

      return new ViewDetailSummaryBinding((LinearLayout) rootView,
          binding_creditBannerProdDetailExperienceTextview,
          binding_creditBannerProdDetailProductTextview, packageSelectorFlow, packageSelectorLabel,
          packageSelectorLayout, packageSpinner, productDetailContainerInsertion);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // the package:type/entry form, so the message ends with something like
    // id/package_selector_Label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
