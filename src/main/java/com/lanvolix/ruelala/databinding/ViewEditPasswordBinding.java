/*
 * Holds typed references to the view_edit_password layout: a forgot-password text view, current
 * and new password fields, a show checkbox and the ScrollView root. The root is stored again as
 * checkoutMainView. Both inflate overloads funnel into bind, which resolves the four children in
 * that order and throws a NullPointerException naming the first one absent. An instance therefore
 * exists only with every field set.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontCheckBox;
import com.dortavan.common.widget.CustomFontEditText;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView accountForgotPasswordTextView;

  @NonNull
  public final CustomFontEditText changePasswordCurrent;

  @NonNull
  public final CustomFontEditText changePasswordNew;

  @NonNull
  public final CustomFontCheckBox changePasswordShow;

  /**
   * Same object as rootView; bind assigns the root here instead of looking up an id.
   */
  @NonNull
  public final ScrollView checkoutMainView;

  private ViewEditPasswordBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontTextView accountForgotPasswordTextView,
      @NonNull CustomFontEditText changePasswordCurrent,
      @NonNull CustomFontEditText changePasswordNew,
      @NonNull CustomFontCheckBox changePasswordShow, @NonNull ScrollView checkoutMainView) {
    this.rootView = rootView;
    this.accountForgotPasswordTextView = accountForgotPasswordTextView;
    this.changePasswordCurrent = changePasswordCurrent;
    this.changePasswordNew = changePasswordNew;
    this.changePasswordShow = changePasswordShow;
    this.checkoutMainView = checkoutMainView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no parent layout params.
   */
  @NonNull
  public static ViewEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds to parent only when attachToParent is true; that case needs a
   * non-null parent.
   */
  @NonNull
  public static ViewEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so a missing change_password_new is reported only if the two views
   * before it were found. The root must be a ScrollView, or the cast at the end throws.
   */
  @NonNull
  public static ViewEditPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.accountForgotPasswordTextView;
      CustomFontTextView accountForgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountForgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.change_password_current;
      CustomFontEditText changePasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrent == null) {
        break missingId;
      }

      id = R.id.change_password_new;
      CustomFontEditText changePasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNew == null) {
        break missingId;
      }

      id = R.id.change_password_show;
      CustomFontCheckBox changePasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordShow == null) {
        break missingId;
      }

      // The root serves as checkoutMainView, so no id is checked for it.
      ScrollView checkoutMainView = (ScrollView) rootView;

      return new ViewEditPasswordBinding((ScrollView) rootView, accountForgotPasswordTextView,
          changePasswordCurrent, changePasswordNew, changePasswordShow, checkoutMainView);
    }
    // Turns the id of the absent view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
