/*
 * Binds the developer_view_stack layout, a ConstraintLayout holding a RecyclerView, two
 * LinearLayouts and a TextView. The inflate overloads create the view tree from the layout and
 * forward it to bind. Bind resolves the four children in a fixed order and wraps them in a final
 * holder whose public fields never change after construction.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperViewStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView backStackList;

  @NonNull
  public final LinearLayout numberItemsContainer;

  @NonNull
  public final TextView numberItemsText;

  @NonNull
  public final LinearLayout positionContainer;

  private DeveloperViewStackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView backStackList, @NonNull LinearLayout numberItemsContainer,
      @NonNull TextView numberItemsText, @NonNull LinearLayout positionContainer) {
    this.rootView = rootView;
    this.backStackList = backStackList;
    this.numberItemsContainer = numberItemsContainer;
    this.numberItemsText = numberItemsText;
    this.positionContainer = positionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperViewStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperViewStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent, when given, for layout params, and
    // the view returned is the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.developer_view_stack, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperViewStackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.backStackList;
      RecyclerView backStackList = ViewBindings.findChildViewById(rootView, id);
      if (backStackList == null) {
        break missingId;
      }

      id = R.id.numberItemsContainer;
      LinearLayout numberItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberItemsContainer == null) {
        break missingId;
      }

      id = R.id.numberItemsText;
      TextView numberItemsText = ViewBindings.findChildViewById(rootView, id);
      if (numberItemsText == null) {
        break missingId;
      }

      // This is the last lookup, so it is reported missing only when the three earlier views were
      // all found.
      id = R.id.position_container;
      LinearLayout positionContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionContainer == null) {
        break missingId;
      }

      return new DeveloperViewStackBinding((ConstraintLayout) rootView, backStackList,
          numberItemsContainer, numberItemsText, positionContainer);
    }
    // getResourceName turns the int ID back into its package:type/name form, so the message names
    // the view as it appears in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
