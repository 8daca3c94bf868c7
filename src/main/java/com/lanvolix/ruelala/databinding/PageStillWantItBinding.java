/*
 * Binds a page with a LinearLayout root and one required child, a submit button. inflate builds
 * the layout and passes its root to bind, which finds the button by id or throws a
 * NullPointerException naming that id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;

public final class PageStillWantItBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton swiSubmitButton;

  private PageStillWantItBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton swiSubmitButton) {
    this.rootView = rootView;
    this.swiSubmitButton = swiSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageStillWantItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageStillWantItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, not the parent. bind
    // needs that root.
    View root = inflater.inflate(R.layout.page_still_want_it, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageStillWantItBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is a missing swi_submit_button.
    missingId: {
      id = R.id.swi_submit_button;
      CustomFontButton swiSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (swiSubmitButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new PageStillWantItBinding((LinearLayout) rootView, swiSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
