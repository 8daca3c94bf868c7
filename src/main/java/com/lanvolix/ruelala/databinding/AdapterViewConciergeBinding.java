/*
 * Binds the concierge layout, collecting three CustomFontTextView children under a RelativeLayout
 * root. Both inflate overloads end in bind, which resolves the views in field order. On the first
 * absent view it throws a NullPointerException carrying that view's resource name. Otherwise it
 * returns a binding whose fields stay fixed for its lifetime.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewConciergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView conciergeEmailText;

  @NonNull
  public final CustomFontTextView conciergeNameText;

  @NonNull
  public final CustomFontTextView conciergePhoneText;

  /**
   * Only bind builds instances, so every argument has already been checked for null.
   */
  private AdapterViewConciergeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView conciergeEmailText,
      @NonNull CustomFontTextView conciergeNameText,
      @NonNull CustomFontTextView conciergePhoneText) {
    this.rootView = rootView;
    this.conciergeEmailText = conciergeEmailText;
    this.conciergeNameText = conciergeNameText;
    this.conciergePhoneText = conciergePhoneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewConciergeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewConciergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root with layout params from
    // parent. The later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_concierge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewConciergeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. If the first two texts resolve but the third does not,
    // the break leaves id as R.id.concierge_phone_text.
    missingId: {
      id = R.id.concierge_email_text;
      CustomFontTextView conciergeEmailText = ViewBindings.findChildViewById(rootView, id);
      if (conciergeEmailText == null) {
        break missingId;
      }

      id = R.id.concierge_name_text;
      CustomFontTextView conciergeNameText = ViewBindings.findChildViewById(rootView, id);
      if (conciergeNameText == null) {
        break missingId;
      }

      id = R.id.concierge_phone_text;
      CustomFontTextView conciergePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (conciergePhoneText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new AdapterViewConciergeBinding((RelativeLayout) rootView, conciergeEmailText,
          conciergeNameText, conciergePhoneText);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
