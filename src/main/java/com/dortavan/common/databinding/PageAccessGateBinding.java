/*
 * Binds the page_access_gate layout, with a RelativeLayout root, to a ViewPager2, a TabLayout dot
 * indicator, a LinearLayout of buttons, and three CustomFontButton fields for developer tools,
 * log-in and sign-up. The inflate overloads create the tree and defer to bind; bind finds each of
 * the six views once, in field order, and throws on the first one absent. The returned binding
 * always holds all six views for the life of that tree.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;

public final class PageAccessGateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accessGateButtonsLayout;

  /**
   * This field and the log-in and sign-up buttons share the CustomFontButton type. The constructor
   * call in bind must keep them in declared order, because a swap would still compile.
   */
  @NonNull
  public final CustomFontButton accessGateDeveloperTools;

  @NonNull
  public final TabLayout accessGateDotIndicator;

  @NonNull
  public final CustomFontButton accessGateLogInButton;

  @NonNull
  public final CustomFontButton accessGateSignUpButton;

  @NonNull
  public final ViewPager2 accessGateViewPager;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private PageAccessGateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accessGateButtonsLayout,
      @NonNull CustomFontButton accessGateDeveloperTools,
      @NonNull TabLayout accessGateDotIndicator, @NonNull CustomFontButton accessGateLogInButton,
      @NonNull CustomFontButton accessGateSignUpButton, @NonNull ViewPager2 accessGateViewPager) {
    this.rootView = rootView;
    this.accessGateButtonsLayout = accessGateButtonsLayout;
    this.accessGateDeveloperTools = accessGateDeveloperTools;
    this.accessGateDotIndicator = accessGateDotIndicator;
    this.accessGateLogInButton = accessGateLogInButton;
    this.accessGateSignUpButton = accessGateSignUpButton;
    this.accessGateViewPager = accessGateViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAccessGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAccessGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters. The view joins the
    // parent only through the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.page_access_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAccessGateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each id is set before its lookup, so a break leaves it naming the failed view. If
    // accessGateDotIndicator is absent, the buttons layout and developer-tools button are found,
    // and the three views after it are never searched.
    missingId: {
      id = R.id.accessGateButtonsLayout;
      LinearLayout accessGateButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessGateButtonsLayout == null) {
        break missingId;
      }

      id = R.id.accessGateDeveloperTools;
      CustomFontButton accessGateDeveloperTools = ViewBindings.findChildViewById(rootView, id);
      if (accessGateDeveloperTools == null) {
        break missingId;
      }

      id = R.id.accessGateDotIndicator;
      TabLayout accessGateDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accessGateDotIndicator == null) {
        break missingId;
      }

      id = R.id.accessGateLogInButton;
      CustomFontButton accessGateLogInButton = ViewBindings.findChildViewById(rootView, id);
      if (accessGateLogInButton == null) {
        break missingId;
      }

      id = R.id.accessGateSignUpButton;
      CustomFontButton accessGateSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (accessGateSignUpButton == null) {
        break missingId;
      }

      id = R.id.accessGateViewPager;
      ViewPager2 accessGateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accessGateViewPager == null) {
        break missingId;
      }

      // The root view must itself be a RelativeLayout; the cast checks this only after all six
      // children are found.
      return new PageAccessGateBinding((RelativeLayout) rootView, accessGateButtonsLayout,
          accessGateDeveloperTools, accessGateDotIndicator, accessGateLogInButton,
          accessGateSignUpButton, accessGateViewPager);
    }
    // Resolves the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
