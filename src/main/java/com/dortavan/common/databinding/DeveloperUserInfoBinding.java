/*
 * Binds the developer_user_info resource: a ConstraintLayout root holding a plain View, a
 * RecyclerView and a TextView. inflate makes the tree, and bind finds bar, memberInfo and
 * memberText in that order. bind throws on the first absent view, so a returned binding always has
 * all three.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class carrying the bar id satisfies bind.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final RecyclerView memberInfo;

  @NonNull
  public final TextView memberText;

  private DeveloperUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull RecyclerView memberInfo, @NonNull TextView memberText) {
    this.rootView = rootView;
    this.bar = bar;
    this.memberInfo = memberInfo;
    this.memberText = memberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is inflated detached and only added when asked, so bind always works on a fully
    // built tree.
    View root = inflater.inflate(R.layout.developer_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.memberInfo;
      RecyclerView memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }

      id = R.id.memberText;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      return new DeveloperUserInfoBinding((ConstraintLayout) rootView, bar, memberInfo, memberText);
    }
    // A layout with bar and memberInfo but without memberText leaves id at R.id.memberText, and
    // the thrown message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
