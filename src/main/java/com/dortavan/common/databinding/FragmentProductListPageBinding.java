/*
 * Binds fragment_product_list_page, a LinearLayout root with an AppBarLayout, a ProgressBar and a
 * RecyclerView. The inflate overloads produce the view tree and pass it to bind, which looks up
 * the three children in order and wraps them. The root doubles as plpFragmentContainer, so getRoot
 * and that field return one object.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dortavan.common.R;

public final class FragmentProductListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarFilter;

  @NonNull
  public final LinearLayout plpFragmentContainer;

  @NonNull
  public final ProgressBar plpProgressBar;

  @NonNull
  public final RecyclerView plpRecyclerView;

  private FragmentProductListPageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarFilter, @NonNull LinearLayout plpFragmentContainer,
      @NonNull ProgressBar plpProgressBar, @NonNull RecyclerView plpRecyclerView) {
    this.rootView = rootView;
    this.appBarFilter = appBarFilter;
    this.plpFragmentContainer = plpFragmentContainer;
    this.plpProgressBar = plpProgressBar;
    this.plpRecyclerView = plpRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent here; the inflated root is returned unattached until
    // the addView below, if requested.
    View root = inflater.inflate(R.layout.fragment_product_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.appBarFilter;
      AppBarLayout appBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (appBarFilter == null) {
        break missingId;
      }

      // plpFragmentContainer is the root itself, cast rather than searched for; a root that is not
      // a LinearLayout throws ClassCastException at this line, after the app bar lookup has
      // passed.
      LinearLayout plpFragmentContainer = (LinearLayout) rootView;

      id = R.id.plpProgressBar;
      ProgressBar plpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (plpProgressBar == null) {
        break missingId;
      }

      // The list is looked up last, so it is reported only after the app bar and progress bar were
      // found.
      id = R.id.plpRecyclerView;
      RecyclerView plpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plpRecyclerView == null) {
        break missingId;
      }

      return new FragmentProductListPageBinding((LinearLayout) rootView, appBarFilter,
          plpFragmentContainer, plpProgressBar, plpRecyclerView);
    }
    // Turns the failed int ID into its resource name, giving a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
