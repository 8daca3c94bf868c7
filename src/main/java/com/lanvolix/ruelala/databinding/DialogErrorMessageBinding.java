/*
 * Binds an error dialog layout with a title, a message and cancel and OK buttons under a
 * LinearLayout root. The inflate overloads produce the view tree and forward its root to bind.
 * bind resolves the four children by id in a set order: cancel button, message, OK button, title.
 * It constructs the holder only when every child is present, and otherwise throws a
 * NullPointerException that names the first absent id. All fields are final and assigned once in
 * the private constructor, so callers use the holder only as returned by bind.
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
import com.dortavan.common.widget.CustomFontTextView;

public final class DialogErrorMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton errorCancelButton;

  @NonNull
  public final CustomFontTextView errorMessage;

  @NonNull
  public final CustomFontButton errorOkButton;

  @NonNull
  public final CustomFontTextView errorTitle;

  /**
   * Private so that instances exist only after bind has verified every child, which keeps each
   * public field non-null.
   */
  private DialogErrorMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton errorCancelButton, @NonNull CustomFontTextView errorMessage,
      @NonNull CustomFontButton errorOkButton, @NonNull CustomFontTextView errorTitle) {
    this.rootView = rootView;
    this.errorCancelButton = errorCancelButton;
    this.errorMessage = errorMessage;
    this.errorOkButton = errorOkButton;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog content is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached during inflation. The addView below
    // handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup. The failure path below therefore reads whichever id the
    // walk stopped on.
    missingId: {
      id = R.id.error_cancel_button;
      CustomFontButton errorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      CustomFontTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_ok_button;
      // Worked case: the cancel button and message are present but the OK button is not. The walk
      // breaks here with id equal to R.id.error_ok_button, and the title is never searched.
      CustomFontButton errorOkButton = ViewBindings.findChildViewById(rootView, id);
      if (errorOkButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      CustomFontTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // This line is reached only with all four children found. The root must be a LinearLayout,
      // or the cast throws.
      return new DialogErrorMessageBinding((LinearLayout) rootView, errorCancelButton, errorMessage,
          errorOkButton, errorTitle);
    }
    // The numeric id is mapped back to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
