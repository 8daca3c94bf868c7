/*
 * Exposes the single EditText of the developer_zipcode layout under its LinearLayout root.
 * Inflation goes through the two inflate overloads into bind, which fails fast when the EditText
 * is absent rather than returning a holder with a null field.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperZipcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText zipCodeEditText;

  private DeveloperZipcodeBinding(@NonNull LinearLayout rootView, @NonNull EditText zipCodeEditText) {
    this.rootView = rootView;
    this.zipCodeEditText = zipCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperZipcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperZipcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself; attaching afterwards, below, keeps
    // that true even when the view joins parent.
    View root = inflater.inflate(R.layout.developer_zipcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperZipcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.zip_code_edit_text;
      EditText zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEditText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, or ClassCastException
      // is thrown.
      return new DeveloperZipcodeBinding((LinearLayout) rootView, zipCodeEditText);
    }
    // Only one lookup exists, so any failure here always names zip_code_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
