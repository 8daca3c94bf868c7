/*
 * Binds the proxy detail fragment layout: a ConstraintLayout root that also serves as
 * fragmentContainer, plus one required CustomFontTextView for the content. inflate builds it from
 * its layout resource, and bind reuses the root as the container. Only the content text view can
 * therefore be missing and trigger the exception.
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

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class DeveloperGnarlesProxyDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the root that getRoot returns, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CustomFontTextView fragmentContent;

  private DeveloperGnarlesProxyDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull CustomFontTextView fragmentContent) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_gnarles_proxy_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperGnarlesProxyDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root instead of looked up, since findChildViewById searches only below the
      // root. A root that is not a ConstraintLayout fails here with ClassCastException before any
      // lookup.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.fragment_content;
      CustomFontTextView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; the earlier cast already guarantees this one
      // succeeds.
      return new DeveloperGnarlesProxyDetailFragmentBinding((ConstraintLayout) rootView,
          fragmentContainer, fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
