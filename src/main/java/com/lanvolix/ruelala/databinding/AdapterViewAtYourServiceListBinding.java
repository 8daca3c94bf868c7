/*
 * Binds the at-your-service list row layout, whose root is a RelativeLayout, to typed fields for
 * its carat image and its name text view. The inflate overloads create the view tree and delegate
 * to bind. bind requires both children to exist and fails with a NullPointerException naming the
 * first one it cannot find.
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

public final class AdapterViewAtYourServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountCarat;

  @NonNull
  public final CustomFontTextView atYourServiceNameTextview;

  private AdapterViewAtYourServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountCarat, @NonNull CustomFontTextView atYourServiceNameTextview) {
    this.rootView = rootView;
    this.accountCarat = accountCarat;
    this.atYourServiceNameTextview = atYourServiceNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewAtYourServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is attached separately,
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewAtYourServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_at_your_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewAtYourServiceListBinding bind(@NonNull View rootView) {
    int id;
    // The carat image is looked up first, so if neither child exists, the error names
    // account_carat rather than the text view.
    missingId: {
      id = R.id.account_carat;
      ImageView accountCarat = ViewBindings.findChildViewById(rootView, id);
      if (accountCarat == null) {
        break missingId;
      }

      id = R.id.at_your_service_name_textview;
      CustomFontTextView atYourServiceNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (atYourServiceNameTextview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // fails with a ClassCastException.
      return new AdapterViewAtYourServiceListBinding((RelativeLayout) rootView, accountCarat,
          atYourServiceNameTextview);
    }
    // id still holds the ID of the lookup that failed, and getResourceName converts it into a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
