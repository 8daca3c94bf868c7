/*
 * Binds a layout whose only required child is a WebView, held under a root ConstraintLayout.
 * inflate builds the layout and passes its root to bind, which throws naming the WebView id if it
 * is absent and otherwise wraps the root and the WebView.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ModuleViewPdpCollapsibleWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bound here; settings, clients and content are left to callers.
   */
  @NonNull
  public final WebView detailsContentWebView;

  private ModuleViewPdpCollapsibleWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView detailsContentWebView) {
    this.rootView = rootView;
    this.detailsContentWebView = detailsContentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpCollapsibleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpCollapsibleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_collapsible_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpCollapsibleWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detailsContentWebView;
      // The single check in this block, so any failure here reports R.id.detailsContentWebView.
      WebView detailsContentWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailsContentWebView == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type throws ClassCastException after the
      // WebView lookup has succeeded.
      return new ModuleViewPdpCollapsibleWebviewBinding((ConstraintLayout) rootView,
          detailsContentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
