/*
 * Wraps the view_plp_messaging layout: a RelativeLayout root holding a keep-shopping button and
 * two CustomFontTextViews for the title and message. Both inflate overloads end in bind, which
 * looks up the three children in order. It either builds the binding with all of them or throws a
 * NullPointerException naming the first absent id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewPlpMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton keepShoppingButton;

  @NonNull
  public final CustomFontTextView messagingMessage;

  @NonNull
  public final CustomFontTextView messagingTitle;

  private ViewPlpMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton keepShoppingButton, @NonNull CustomFontTextView messagingMessage,
      @NonNull CustomFontTextView messagingTitle) {
    this.rootView = rootView;
    this.keepShoppingButton = keepShoppingButton;
    this.messagingMessage = messagingMessage;
    this.messagingTitle = messagingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlpMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlpMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root; the parent is used only
    // for its layout params.
    View root = inflater.inflate(R.layout.view_plp_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlpMessagingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is button, then message, then title. If only the title is missing, the first
      // two succeed and the error names messagingTitle.
      id = R.id.keepShoppingButton;
      CustomFontButton keepShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (keepShoppingButton == null) {
        break missingId;
      }

      id = R.id.messagingMessage;
      CustomFontTextView messagingMessage = ViewBindings.findChildViewById(rootView, id);
      if (messagingMessage == null) {
        break missingId;
      }

      id = R.id.messagingTitle;
      CustomFontTextView messagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagingTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type fails with ClassCastException
      // after all three children were found.
      return new ViewPlpMessagingBinding((RelativeLayout) rootView, keepShoppingButton,
          messagingMessage, messagingTitle);
    }
    // Reached only through break, so id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
