/*
 * Binds the page_view_boutique_main layout to a holder with its LinearLayout root and one
 * RecyclerView. inflate builds the tree from the resource and passes the root to bind. bind
 * requires the RecyclerView by id and throws a NullPointerException naming it when it is absent.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class PageViewBoutiqueMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boutiquesMainListContainer;

  @NonNull
  public final RecyclerView boutiquesMainRecyclerView;

  private PageViewBoutiqueMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boutiquesMainListContainer,
      @NonNull RecyclerView boutiquesMainRecyclerView) {
    this.rootView = rootView;
    this.boutiquesMainListContainer = boutiquesMainListContainer;
    this.boutiquesMainRecyclerView = boutiquesMainRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewBoutiqueMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewBoutiqueMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_view_boutique_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewBoutiqueMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The list container is the root cast again, not a child, so boutiquesMainListContainer and
      // getRoot() refer to the same LinearLayout; a root of another type throws ClassCastException
      // here, before any lookup.
      LinearLayout boutiquesMainListContainer = (LinearLayout) rootView;

      // The resource id is boutiques_main_recycler_view and the field name is its camel-case form,
      // so renaming the id in the layout means changing it here too.
      id = R.id.boutiques_main_recycler_view;
      RecyclerView boutiquesMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boutiquesMainRecyclerView == null) {
        break missingId;
      }

      return new PageViewBoutiqueMainBinding((LinearLayout) rootView, boutiquesMainListContainer,
          boutiquesMainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
