/*
 * Binds the page_view_attentive_web_view layout, whose ConstraintLayout root holds a WebView found
 * by id. inflate builds the tree and calls bind. bind makes a binding only when the WebView is
 * present and otherwise throws a NullPointerException naming the missing id.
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

public final class PageViewAttentiveWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attentiveContainer;

  @NonNull
  public final WebView attentiveWebView;

  private PageViewAttentiveWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attentiveContainer, @NonNull WebView attentiveWebView) {
    this.rootView = rootView;
    this.attentiveContainer = attentiveContainer;
    this.attentiveWebView = attentiveWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewAttentiveWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewAttentiveWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView rather than by the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.page_view_attentive_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewAttentiveWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // attentiveContainer is the root itself, so this field and getRoot() return the same object;
      // it needs no lookup and cannot be missing.
      ConstraintLayout attentiveContainer = (ConstraintLayout) rootView;

      // This is the only lookup, so it is the only id the error below can report.
      id = R.id.attentiveWebView;
      WebView attentiveWebView = ViewBindings.findChildViewById(rootView, id);
      if (attentiveWebView == null) {
        break missingId;
      }

      return new PageViewAttentiveWebViewBinding((ConstraintLayout) rootView, attentiveContainer,
          attentiveWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
