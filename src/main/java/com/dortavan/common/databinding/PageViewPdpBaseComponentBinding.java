/*
 * Binds the page_view_pdp_base_component layout, whose CoordinatorLayout root holds an app bar, a
 * toolbar, a ViewStub, a button container, two credit text views and an included button group.
 * inflate builds the tree and hands the root to bind. bind finds each child by id, wraps the
 * included group in its own ProductDetailButtonGroupBinding and then builds this binding. Any
 * child not found stops bind with a NullPointerException naming that id, so every field of a
 * returned binding is set.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageViewPdpBaseComponentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout baseComponentContainer;

  /**
   * The stub is kept as found; inflating it replaces it in the tree, after which this field still
   * refers to the stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub componentViewStub;

  @NonNull
  public final ConstraintLayout pdpButtonContainer;

  /**
   * Holds a nested binding rather than a view, so the group's own children are reached through
   * this object.
   */
  @NonNull
  public final ProductDetailButtonGroupBinding pdpButtonGroup;

  @NonNull
  public final CustomFontTextView pdpCreditBanner;

  @NonNull
  public final CustomFontTextView pdpCreditMessage;

  @NonNull
  public final Toolbar rggToolbar;

  private PageViewPdpBaseComponentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout baseComponentContainer,
      @NonNull ViewStub componentViewStub, @NonNull ConstraintLayout pdpButtonContainer,
      @NonNull ProductDetailButtonGroupBinding pdpButtonGroup,
      @NonNull CustomFontTextView pdpCreditBanner, @NonNull CustomFontTextView pdpCreditMessage,
      @NonNull Toolbar rggToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseComponentContainer = baseComponentContainer;
    this.componentViewStub = componentViewStub;
    this.pdpButtonContainer = pdpButtonContainer;
    this.pdpButtonGroup = pdpButtonGroup;
    this.pdpCreditBanner = pdpCreditBanner;
    this.pdpCreditMessage = pdpCreditMessage;
    this.rggToolbar = rggToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewPdpBaseComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewPdpBaseComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null so
    // addView below can attach the root.
    View root = inflater.inflate(R.layout.page_view_pdp_base_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewPdpBaseComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The container is the root cast again, so it and getRoot() are one object; placing this
      // between lookups leaves id at app_bar, which is harmless because no break follows before id
      // changes.
      CoordinatorLayout baseComponentContainer = (CoordinatorLayout) rootView;

      id = R.id.component_view_stub;
      ViewStub componentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (componentViewStub == null) {
        break missingId;
      }

      id = R.id.pdpButtonContainer;
      ConstraintLayout pdpButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpButtonContainer == null) {
        break missingId;
      }

      id = R.id.pdpButtonGroup;
      // Found as a plain View because its binding is built from it next; a miss here breaks out
      // with pdpButtonGroup as the reported id.
      View pdpButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (pdpButtonGroup == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives the found
      // view; an exception it raises propagates out of this bind unchanged.
      ProductDetailButtonGroupBinding binding_pdpButtonGroup = ProductDetailButtonGroupBinding.bind(pdpButtonGroup);

      id = R.id.pdpCreditBanner;
      CustomFontTextView pdpCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (pdpCreditBanner == null) {
        break missingId;
      }

      id = R.id.pdpCreditMessage;
      CustomFontTextView pdpCreditMessage = ViewBindings.findChildViewById(rootView, id);
      if (pdpCreditMessage == null) {
        break missingId;
      }

      id = R.id.rgg_toolbar;
      Toolbar rggToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rggToolbar == null) {
        break missingId;
      }

      return new PageViewPdpBaseComponentBinding((CoordinatorLayout) rootView, appBar,
          baseComponentContainer, componentViewStub, pdpButtonContainer, binding_pdpButtonGroup,
          pdpCreditBanner, pdpCreditMessage, rggToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
