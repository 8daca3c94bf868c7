/*
 * Binds the developer_gnarles_proxy_layout resource, whose LinearLayout root holds a FrameLayout
 * container and a RecyclerView, to typed fields. inflate builds the view tree and hands it to
 * bind. bind resolves both children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperGnarlesProxyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView gnarlesRecyclerView;

  private DeveloperGnarlesProxyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView gnarlesRecyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gnarlesRecyclerView = gnarlesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperGnarlesProxyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperGnarlesProxyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks. The parent only supplies layout
    // params here, and the addView below is the one place the root gets attached.
    View root = inflater.inflate(R.layout.developer_gnarles_proxy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperGnarlesProxyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If fragment_container is found but gnarles_recyclerView is not, id still holds
    // R.id.gnarles_recyclerView at the break, so the message ends with that resource's name.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gnarles_recyclerView;
      RecyclerView gnarlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gnarlesRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than the missing-id error.
      return new DeveloperGnarlesProxyLayoutBinding((LinearLayout) rootView, fragmentContainer,
          gnarlesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
