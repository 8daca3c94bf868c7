/*
 * Gives callers typed access to the views of the order detail page, so they do not need to look
 * each one up by id. An instance is built either by inflate, which creates the layout and passes
 * its root to bind, or by calling bind on a view tree that already exists. bind finds each
 * required child by id and wraps the included order detail section in its own
 * ViewOrderDetailBinding. It then passes everything to the private constructor. getRoot returns
 * the CoordinatorLayout at the top of the tree.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;

public final class PageOrderDetailBinding implements ViewBinding {
  /**
   * Top of the tree. coordinatorLayout holds this same object, because bind casts the root for
   * both fields instead of looking one up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Group mainViews;

  @NonNull
  public final LinearLayout orderDetailButtonsContainer;

  @NonNull
  public final CustomFontButton orderEmailButton;

  @NonNull
  public final CustomFontButton orderPhoneButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored as a nested binding, not a plain View. The included section's own children are reached
   * through this object.
   */
  @NonNull
  public final ViewOrderDetailBinding viewOrderDetailLayout;

  private PageOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull Group mainViews,
      @NonNull LinearLayout orderDetailButtonsContainer, @NonNull CustomFontButton orderEmailButton,
      @NonNull CustomFontButton orderPhoneButton, @NonNull Toolbar toolbar,
      @NonNull ViewOrderDetailBinding viewOrderDetailLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mainLayout = mainLayout;
    this.mainViews = mainViews;
    this.orderDetailButtonsContainer = orderDetailButtonsContainer;
    this.orderEmailButton = orderEmailButton;
    this.orderPhoneButton = orderPhoneButton;
    this.toolbar = toolbar;
    this.viewOrderDetailLayout = viewOrderDetailLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, inflate would return the
    // parent rather than the layout's root, and bind would search the wrong view. Passing the
    // parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.page_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOrderDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first required view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This is not a lookup: the root itself fills this field. The cast throws ClassCastException
      // if the layout's root is of another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_views;
      Group mainViews = ViewBindings.findChildViewById(rootView, id);
      if (mainViews == null) {
        break missingId;
      }

      id = R.id.order_detail_buttons_container;
      LinearLayout orderDetailButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailButtonsContainer == null) {
        break missingId;
      }

      id = R.id.order_email_button;
      CustomFontButton orderEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (orderEmailButton == null) {
        break missingId;
      }

      id = R.id.order_phone_button;
      CustomFontButton orderPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (orderPhoneButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_order_detail_layout;
      View viewOrderDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailLayout == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded. Any exception from the nested bind
      // propagates unchanged.
      ViewOrderDetailBinding binding_viewOrderDetailLayout = ViewOrderDetailBinding.bind(viewOrderDetailLayout);

      return new PageOrderDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, mainLayout, mainViews, orderDetailButtonsContainer, orderEmailButton,
          orderPhoneButton, toolbar, binding_viewOrderDetailLayout);
    }
    // Example: if the toolbar is the first view absent, id still equals R.id.toolbar.
    // getResourceName gives package, type and entry, so the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
