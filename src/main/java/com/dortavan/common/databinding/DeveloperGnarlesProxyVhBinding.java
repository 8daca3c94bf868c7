/*
 * Wraps one inflation of the developer_gnarles_proxy_vh resource: a ConstraintLayout holding a
 * timestamp TextView, a CustomFontTextView for the URL and an ImageView. Both inflate paths end in
 * bind, which fills three final fields once. Callers can then keep the binding and update those
 * views again and again without further lookups.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class DeveloperGnarlesProxyVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestTimestamp;

  @NonNull
  public final CustomFontTextView requestUrl;

  @NonNull
  public final ImageView typeImage;

  private DeveloperGnarlesProxyVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestTimestamp, @NonNull CustomFontTextView requestUrl,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.requestTimestamp = requestTimestamp;
    this.requestUrl = requestUrl;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperGnarlesProxyVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperGnarlesProxyVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the returned binding is complete before the root
    // enters the parent. With a null parent, the inflater has no parent from which to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.developer_gnarles_proxy_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperGnarlesProxyVhBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go timestamp, then URL, then image. A layout missing both the URL and image views
    // reports only request_url, because the block exits at the first null.
    missingId: {
      id = R.id.request_timestamp;
      TextView requestTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (requestTimestamp == null) {
        break missingId;
      }

      id = R.id.request_url;
      CustomFontTextView requestUrl = ViewBindings.findChildViewById(rootView, id);
      if (requestUrl == null) {
        break missingId;
      }

      id = R.id.type_image;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      return new DeveloperGnarlesProxyVhBinding((ConstraintLayout) rootView, requestTimestamp,
          requestUrl, typeImage);
    }
    // getResourceName turns the integer id into its package:type/name string. The message
    // therefore shows a name ending in id/type_image, for example, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
