/*
 * Binds the page_borderfree_checkout layout, with a LinearLayout root, to a WebView and a
 * keep-shopping CustomFontButton. The inflate overloads build the tree from that layout and pass
 * it to bind, which finds both views by id and throws on the first one absent. bind does not check
 * which layout a tree came from, so any tree with these two ids under a LinearLayout root binds.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;

public final class PageBorderfreeCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView borderfreeContentWebview;

  @NonNull
  public final CustomFontButton borderfreeKeepShoppingButton;

  /**
   * Private, so only bind creates instances, with both references already checked for null.
   */
  private PageBorderfreeCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView borderfreeContentWebview,
      @NonNull CustomFontButton borderfreeKeepShoppingButton) {
    this.rootView = rootView;
    this.borderfreeContentWebview = borderfreeContentWebview;
    this.borderfreeKeepShoppingButton = borderfreeKeepShoppingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBorderfreeCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBorderfreeCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. The explicit addView below attaches the
    // view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_borderfree_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBorderfreeCheckoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The WebView is looked up first. If it is absent, the button is never searched and the error
    // names borderfree_content_webview.
    missingId: {
      id = R.id.borderfree_content_webview;
      WebView borderfreeContentWebview = ViewBindings.findChildViewById(rootView, id);
      if (borderfreeContentWebview == null) {
        break missingId;
      }

      id = R.id.borderfree_keep_shopping_button;
      CustomFontButton borderfreeKeepShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (borderfreeKeepShoppingButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the lookups above do not check the root's
      // type.
      return new PageBorderfreeCheckoutBinding((LinearLayout) rootView, borderfreeContentWebview,
          borderfreeKeepShoppingButton);
    }
    // Converts the failing integer id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
