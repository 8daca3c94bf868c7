/*
 * Binds the views of the page_boutique_main_layout resource into one object with typed fields: a
 * LinearLayout root holding a RggViewPager, a plain View and a CustomViewTabLayout. A caller
 * either inflates the resource through one of the inflate overloads or passes an already inflated
 * root to bind. Both paths end in bind, which looks up each child by id and builds the instance
 * only when all three are found.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.CustomViewTabLayout;
import com.dortavan.common.widget.RggViewPager;

public final class PageBoutiqueMainLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RggViewPager boutiquesMailPager;

  @NonNull
  public final View topLevelEventsHorizontalLine;

  @NonNull
  public final CustomViewTabLayout topLevelEventsTab;

  private PageBoutiqueMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RggViewPager boutiquesMailPager, @NonNull View topLevelEventsHorizontalLine,
      @NonNull CustomViewTabLayout topLevelEventsTab) {
    this.rootView = rootView;
    this.boutiquesMailPager = boutiquesMailPager;
    this.topLevelEventsHorizontalLine = topLevelEventsHorizontalLine;
    this.topLevelEventsTab = topLevelEventsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBoutiqueMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build parent-specific layout params, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBoutiqueMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view, and the inflated root itself is returned. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.page_boutique_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order pager, line, tab. The NullPointerException names the first
   * of these that the root does not contain, and a root that is not a LinearLayout fails with
   * ClassCastException at the cast.
   */
  @NonNull
  public static PageBoutiqueMainLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.boutiques_mail_pager;
      RggViewPager boutiquesMailPager = ViewBindings.findChildViewById(rootView, id);
      if (boutiquesMailPager == null) {
        break missingId;
      }

      id = R.id.top_level_events_horizontal_line;
      View topLevelEventsHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (topLevelEventsHorizontalLine == null) {
        break missingId;
      }

      id = R.id.top_level_events_tab;
      CustomViewTabLayout topLevelEventsTab = ViewBindings.findChildViewById(rootView, id);
      if (topLevelEventsTab == null) {
        break missingId;
      }

      return new PageBoutiqueMainLayoutBinding((LinearLayout) rootView, boutiquesMailPager,
          topLevelEventsHorizontalLine, topLevelEventsTab);
    }
    // getResourceName gives the full package:type/name form of the id left in id by the last
    // lookup that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
