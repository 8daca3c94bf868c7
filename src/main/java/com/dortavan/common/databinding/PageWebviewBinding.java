/*
 * Wraps the static-content page layout, exposing an IxbeNiaWebView child and the LinearLayout
 * root. The inflate overloads inflate R.layout.page_webview and pass the result to bind. bind
 * finds the one child by ID, throwing if it is absent, and builds the binding from it and the
 * root.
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

import co.ixbenia.sdk.IxbeNiaWebView;

import com.dortavan.common.R;

public final class PageWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxbeNiaWebView staticContentWebview;

  @NonNull
  public final LinearLayout webviewLayout;

  private PageWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IxbeNiaWebView staticContentWebview, @NonNull LinearLayout webviewLayout) {
    this.rootView = rootView;
    this.staticContentWebview = staticContentWebview;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params
    // and keeps the returned view as the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.static_content_webview;
      IxbeNiaWebView staticContentWebview = ViewBindings.findChildViewById(rootView, id);
      if (staticContentWebview == null) {
        break missingId;
      }

      // No lookup is done for this field: it is rootView itself, cast, so webviewLayout and the
      // value returned by getRoot are the same object.
      LinearLayout webviewLayout = (LinearLayout) rootView;

      // Both casts require the bound view to be a LinearLayout, otherwise a ClassCastException is
      // thrown here after the lookup has passed.
      return new PageWebviewBinding((LinearLayout) rootView, staticContentWebview, webviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
