/*
 * View binding for the adapter_view_add_new_item layout, exposing a LinearLayout root, an
 * ImageView named icon and a CustomFontTextView named label. inflate produces the views and may
 * attach them to a parent. bind finds icon and then label by id, and throws a NullPointerException
 * naming whichever one is missing first.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewAddNewItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final CustomFontTextView label;

  private AdapterViewAddNewItemBinding(LinearLayout rootView, ImageView icon,
      CustomFontTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterViewAddNewItemBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static AdapterViewAddNewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_add_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterViewAddNewItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new AdapterViewAddNewItemBinding((LinearLayout) rootView, icon, label);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
