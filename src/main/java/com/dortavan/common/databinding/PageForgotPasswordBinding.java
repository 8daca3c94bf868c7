/*
 * Binds the page_forgot_password layout, whose LinearLayout root carries its own id and is exposed
 * twice: through getRoot and as forgotPasswordScreenLayout. The other three fields, a
 * CustomFontTextView, a MaterialEditText and a CustomFontButton, are looked up by id in bind. Both
 * inflate overloads call bind after inflating the resource detached.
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

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.MaterialEditText;

public final class PageForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView facebookPasswordSlug;

  @NonNull
  public final MaterialEditText forgotPasswordEditText;

  /**
   * The same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final LinearLayout forgotPasswordScreenLayout;

  @NonNull
  public final CustomFontButton forgotPasswordSend;

  /**
   * Receives the root twice, once as rootView and once as forgotPasswordScreenLayout.
   */
  private PageForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView facebookPasswordSlug,
      @NonNull MaterialEditText forgotPasswordEditText,
      @NonNull LinearLayout forgotPasswordScreenLayout,
      @NonNull CustomFontButton forgotPasswordSend) {
    this.rootView = rootView;
    this.facebookPasswordSlug = facebookPasswordSlug;
    this.forgotPasswordEditText = forgotPasswordEditText;
    this.forgotPasswordScreenLayout = forgotPasswordScreenLayout;
    this.forgotPasswordSend = forgotPasswordSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.page_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks three ids in order: slug text, edit text, then send button. The root's own id needs no
   * search because the root is the view itself.
   */
  @NonNull
  public static PageForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.facebook_password_slug;
      CustomFontTextView facebookPasswordSlug = ViewBindings.findChildViewById(rootView, id);
      if (facebookPasswordSlug == null) {
        break missingId;
      }

      id = R.id.forgot_password_edit_text;
      MaterialEditText forgotPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEditText == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it can never be missing. A root of
      // another type fails here with ClassCastException, before the send button is checked.
      LinearLayout forgotPasswordScreenLayout = (LinearLayout) rootView;

      id = R.id.forgot_password_send;
      CustomFontButton forgotPasswordSend = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSend == null) {
        break missingId;
      }

      return new PageForgotPasswordBinding((LinearLayout) rootView, facebookPasswordSlug,
          forgotPasswordEditText, forgotPasswordScreenLayout, forgotPasswordSend);
    }
    // Resolves whichever of the three ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
