/*
 * Wraps the view_messaging layout, a LinearLayout root holding a title, a message and a
 * keep-shopping button, and exposes them as typed fields. Inflation goes through bind, which
 * checks the three children in a fixed order. It throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;

public final class ViewMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton buttonKeepShopping;

  @NonNull
  public final TextView messagingMessage;

  @NonNull
  public final TextView messagingTitle;

  /**
   * Same object as the root returned by getRoot(); bind fills both from the one rootView.
   */
  @NonNull
  public final LinearLayout viewMessagingPage;

  private ViewMessagingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton buttonKeepShopping, @NonNull TextView messagingMessage,
      @NonNull TextView messagingTitle, @NonNull LinearLayout viewMessagingPage) {
    this.rootView = rootView;
    this.buttonKeepShopping = buttonKeepShopping;
    this.messagingMessage = messagingMessage;
    this.messagingTitle = messagingTitle;
    this.viewMessagingPage = viewMessagingPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout params and
    // returns the root directly. The addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.view_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run button, then message, then title. If both the message and the title are absent,
      // the error names messaging_message because that check comes first.
      id = R.id.button_keep_shopping;
      CustomFontButton buttonKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepShopping == null) {
        break missingId;
      }

      id = R.id.messaging_message;
      TextView messagingMessage = ViewBindings.findChildViewById(rootView, id);
      if (messagingMessage == null) {
        break missingId;
      }

      id = R.id.messaging_title;
      TextView messagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagingTitle == null) {
        break missingId;
      }

      // No lookup here because the page view is the root itself; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout viewMessagingPage = (LinearLayout) rootView;

      return new ViewMessagingBinding((LinearLayout) rootView, buttonKeepShopping, messagingMessage,
          messagingTitle, viewMessagingPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
