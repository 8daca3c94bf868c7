/*
 * Gives typed access to the views of the developer_gnarles_proxy_detail_layout resource, a
 * ViewPager2 and a TabLayout under a ConstraintLayout root. Callers either inflate the layout
 * here, which then calls bind, or hand an existing root straight to bind. Either way, bind looks
 * both children up once, and the binding keeps those references for its whole life.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortavan.common.R;

public final class DeveloperGnarlesProxyDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 detailViewPager;

  @NonNull
  public final TabLayout tabbar;

  private DeveloperGnarlesProxyDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 detailViewPager, @NonNull TabLayout tabbar) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater give the root layout params from
    // the parent without adding it. Attaching is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.developer_gnarles_proxy_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // The lookups stop at the first absent view, and detail_viewPager is checked before tabbar.
    missingId: {
      id = R.id.detail_viewPager;
      ViewPager2 detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.tabbar;
      TabLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      return new DeveloperGnarlesProxyDetailLayoutBinding((ConstraintLayout) rootView,
          detailViewPager, tabbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
