/*
 * Binds the my-account list row layout: a RelativeLayout root with two CustomFontTextView children
 * and one ImageView, kept in public final fields. Both inflate overloads inflate the layout and
 * pass it to bind, which looks up each child by id in a fixed order and builds the binding only
 * when all three are found; otherwise it throws, naming the first id it missed.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewMyAccountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView accountSpecialDetail;

  @NonNull
  public final ImageView accountSpecialImage;

  @NonNull
  public final CustomFontTextView myAccountNameTextview;

  /**
   * Private, so bind is the only way in and every field is non-null by construction.
   */
  private AdapterViewMyAccountListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView accountSpecialDetail, @NonNull ImageView accountSpecialImage,
      @NonNull CustomFontTextView myAccountNameTextview) {
    this.rootView = rootView;
    this.accountSpecialDetail = accountSpecialDetail;
    this.accountSpecialImage = accountSpecialImage;
    this.myAccountNameTextview = myAccountNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewMyAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewMyAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_my_account_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewMyAccountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.account_special_detail;
      // findChildViewById returns null for an absent id instead of throwing, which is what sends
      // control to the break.
      CustomFontTextView accountSpecialDetail = ViewBindings.findChildViewById(rootView, id);
      if (accountSpecialDetail == null) {
        break missingId;
      }

      id = R.id.account_special_image;
      ImageView accountSpecialImage = ViewBindings.findChildViewById(rootView, id);
      if (accountSpecialImage == null) {
        break missingId;
      }

      id = R.id.my_account_name_textview;
      CustomFontTextView myAccountNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (myAccountNameTextview == null) {
        break missingId;
      }

      return new AdapterViewMyAccountListBinding((RelativeLayout) rootView, accountSpecialDetail,
          accountSpecialImage, myAccountNameTextview);
    }
    // Example: with the first two views present but my_account_name_textview absent, id still
    // holds R.id.my_account_name_textview, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
