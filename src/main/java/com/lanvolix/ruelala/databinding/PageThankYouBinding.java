/*
 * Gives typed access to the thank-you page after checkout. It covers the toolbar and app bar, a
 * keep-shopping button, two status text views, and a horizontal scroll area with its inner layout
 * for recently viewed items. inflate builds the layout and passes its root to bind, or callers
 * call bind directly. bind checks nine ids in a fixed order, casts the root for coordinatorLayout,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageThankYouBinding implements ViewBinding {
  /**
   * Root of the tree. coordinatorLayout holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field name starts with a capital letter and matches the id name exactly. References to it
   * must use this spelling.
   */
  @NonNull
  public final LinearLayout ThankYouMainLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomFontButton buttonKeepShopping;

  @NonNull
  public final LinearLayout checkoutRecentlyViewedLayout;

  @NonNull
  public final HorizontalScrollView checkoutRecentlyViewedScrollview;

  @NonNull
  public final CustomFontTextView checkoutSuccessButWhyStopNow;

  @NonNull
  public final CustomFontTextView checkoutSuccessConfirmStatus;

  /**
   * Filled from the root itself, not from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A FrameLayout here, while the order detail page's mainLayout is a ConstraintLayout. The two
   * ids share a name but not a type.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private PageThankYouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout ThankYouMainLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CustomFontButton buttonKeepShopping,
      @NonNull LinearLayout checkoutRecentlyViewedLayout,
      @NonNull HorizontalScrollView checkoutRecentlyViewedScrollview,
      @NonNull CustomFontTextView checkoutSuccessButWhyStopNow,
      @NonNull CustomFontTextView checkoutSuccessConfirmStatus,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout mainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ThankYouMainLayout = ThankYouMainLayout;
    this.appBarLayout = appBarLayout;
    this.buttonKeepShopping = buttonKeepShopping;
    this.checkoutRecentlyViewedLayout = checkoutRecentlyViewedLayout;
    this.checkoutRecentlyViewedScrollview = checkoutRecentlyViewedScrollview;
    this.checkoutSuccessButWhyStopNow = checkoutSuccessButWhyStopNow;
    this.checkoutSuccessConfirmStatus = checkoutSuccessConfirmStatus;
    this.coordinatorLayout = coordinatorLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than the parent. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.page_thank_you, parent, false);
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block, and id holds the id just checked.
    missingId: {
      id = R.id.ThankYouMainLayout;
      LinearLayout ThankYouMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (ThankYouMainLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_keep_shopping;
      CustomFontButton buttonKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepShopping == null) {
        break missingId;
      }

      id = R.id.checkout_recently_viewed_layout;
      LinearLayout checkoutRecentlyViewedLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRecentlyViewedLayout == null) {
        break missingId;
      }

      id = R.id.checkout_recently_viewed_scrollview;
      HorizontalScrollView checkoutRecentlyViewedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRecentlyViewedScrollview == null) {
        break missingId;
      }

      id = R.id.checkout_success_but_why_stop_now;
      CustomFontTextView checkoutSuccessButWhyStopNow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSuccessButWhyStopNow == null) {
        break missingId;
      }

      id = R.id.checkout_success_confirm_status;
      CustomFontTextView checkoutSuccessConfirmStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSuccessConfirmStatus == null) {
        break missingId;
      }

      // The root cast happens after seven lookups. If views are missing and the root also has the
      // wrong type, the missing view is reported first, as a NullPointerException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the root is a CoordinatorLayout. The root is
      // passed twice, once as rootView and once as coordinatorLayout.
      return new PageThankYouBinding((CoordinatorLayout) rootView, ThankYouMainLayout, appBarLayout,
          buttonKeepShopping, checkoutRecentlyViewedLayout, checkoutRecentlyViewedScrollview,
          checkoutSuccessButWhyStopNow, checkoutSuccessConfirmStatus, coordinatorLayout, mainLayout,
          toolbar);
    }
    // Example: if checkout_recently_viewed_scrollview is the first missing id, the six views
    // before it were found and the message ends in ":id/checkout_recently_viewed_scrollview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
