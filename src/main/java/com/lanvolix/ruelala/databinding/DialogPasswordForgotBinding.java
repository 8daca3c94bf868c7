/*
 * Wraps a dialog layout whose LinearLayout root holds one required MaterialEditText, so callers
 * read that field directly instead of searching the view tree. Both inflate methods end in bind,
 * which is also the entry point for a view the caller already has.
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
import com.dortavan.common.widget.MaterialEditText;

public final class DialogPasswordForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText emailAddressEditText;

  private DialogPasswordForgotBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText emailAddressEditText) {
    this.rootView = rootView;
    this.emailAddressEditText = emailAddressEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the layout's own root rather
    // than the parent. The parent still supplies layout parameters, and attaching is done by hand
    // below so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_password_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordForgotBinding bind(@NonNull View rootView) {
    int id;
    // On the one failed lookup, its id is recorded and control breaks to the throw after this
    // block.
    missingId: {
      MaterialEditText emailAddressEditText = ViewBindings.findChildViewById(rootView, R.id.email_address_edit_text);
      if (emailAddressEditText == null) {
        id = R.id.email_address_edit_text;
        break missingId;
      }

      return new DialogPasswordForgotBinding((LinearLayout) rootView, emailAddressEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
