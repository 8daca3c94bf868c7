/*
 * Binds the module_view_pdp_members_shop layout, whose ConstraintLayout root doubles as
 * memberShoppedContainer, and exposes a title and a RecyclerView beneath it. inflate creates the
 * tree and calls bind, which checks that both children exist before constructing the object.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpMembersShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout memberShoppedContainer;

  @NonNull
  public final CustomFontTextView memberShoppedTitle;

  @NonNull
  public final RecyclerView membersShoppedRecyclerView;

  private ModuleViewPdpMembersShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout memberShoppedContainer,
      @NonNull CustomFontTextView memberShoppedTitle,
      @NonNull RecyclerView membersShoppedRecyclerView) {
    this.rootView = rootView;
    this.memberShoppedContainer = memberShoppedContainer;
    this.memberShoppedTitle = memberShoppedTitle;
    this.membersShoppedRecyclerView = membersShoppedRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpMembersShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpMembersShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by the addView below when asked, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.module_view_pdp_members_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpMembersShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById never matches rootView itself. No
      // id is set here, so this step cannot reach the missing-id path, though a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout memberShoppedContainer = (ConstraintLayout) rootView;

      id = R.id.memberShoppedTitle;
      CustomFontTextView memberShoppedTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberShoppedTitle == null) {
        break missingId;
      }

      id = R.id.membersShoppedRecyclerView;
      RecyclerView membersShoppedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersShoppedRecyclerView == null) {
        break missingId;
      }

      return new ModuleViewPdpMembersShopBinding((ConstraintLayout) rootView,
          memberShoppedContainer, memberShoppedTitle, membersShoppedRecyclerView);
    }
    // Only the two looked-up children can end here; for example, a layout without the recycler
    // yields a message ending in :id/membersShoppedRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
