/*
 * Binds a layout whose root is itself a single CustomFontTextView, so the root is the whole
 * binding. The inflate overloads create the view and hand it to bind. bind rejects null and casts
 * the root to the text view type.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class CreditBannerTextviewBinding implements ViewBinding {
  @NonNull
  private final CustomFontTextView rootView;

  private CreditBannerTextviewBinding(@NonNull CustomFontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditBannerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditBannerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the text view itself is returned. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.credit_banner_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditBannerTextviewBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at run time, so null fails early with a
    // NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CustomFontTextView throws ClassCastException here.
    return new CreditBannerTextviewBinding((CustomFontTextView) rootView);
  }
}
