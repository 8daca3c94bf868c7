/*
 * Holds typed references to the view_edit_my_info layout: a change-password text view, three edit
 * fields for email and names, and the ScrollView root. The root doubles as checkoutMainView.
 * inflate loads the layout and passes it to bind, which checks four children by id and throws on
 * the first absent one before building the instance.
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
import com.dortavan.common.widget.CustomFontEditText;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewEditMyInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView changePasswordTextView;

  /**
   * Refers to the root itself; bind casts it rather than searching for it.
   */
  @NonNull
  public final ScrollView checkoutMainView;

  @NonNull
  public final CustomFontEditText editEmailAddress;

  @NonNull
  public final CustomFontEditText editFirstName;

  @NonNull
  public final CustomFontEditText editLastName;

  /**
   * Reached only from bind, after all four lookups have returned views.
   */
  private ViewEditMyInfoBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontTextView changePasswordTextView, @NonNull ScrollView checkoutMainView,
      @NonNull CustomFontEditText editEmailAddress, @NonNull CustomFontEditText editFirstName,
      @NonNull CustomFontEditText editLastName) {
    this.rootView = rootView;
    this.changePasswordTextView = changePasswordTextView;
    this.checkoutMainView = checkoutMainView;
    this.editEmailAddress = editEmailAddress;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches through addView only when asked; a null parent with
   * attachToParent true fails at that call.
   */
  @NonNull
  public static ViewEditMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks change_password_text_view first, then the email, first name and last name fields. If
   * both edit_first_name and edit_last_name are absent, only edit_first_name is named. A root that
   * is not a ScrollView fails at the cast.
   */
  @NonNull
  public static ViewEditMyInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.change_password_text_view;
      CustomFontTextView changePasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTextView == null) {
        break missingId;
      }

      ScrollView checkoutMainView = (ScrollView) rootView;

      id = R.id.edit_email_address;
      CustomFontEditText editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      CustomFontEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      CustomFontEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      return new ViewEditMyInfoBinding((ScrollView) rootView, changePasswordTextView,
          checkoutMainView, editEmailAddress, editFirstName, editLastName);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
