/*
 * Gives typed access to a callout: an icon ImageView and a message text view inside a LinearLayout
 * root. inflate creates the layout unattached, adds the root to the parent if attachToParent is
 * true, and then calls bind. bind resolves both views by id before building the binding.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class CalloutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calloutIcon;

  @NonNull
  public final CustomFontTextView calloutMessage;

  private CalloutViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView calloutIcon,
      @NonNull CustomFontTextView calloutMessage) {
    this.rootView = rootView;
    this.calloutIcon = calloutIcon;
    this.calloutMessage = calloutMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalloutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalloutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException. With
    // false, the parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.callout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalloutViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the block. If calloutIcon resolves but calloutMessage does not,
    // id equals R.id.calloutMessage and the exception names it.
    missingId: {
      id = R.id.calloutIcon;
      ImageView calloutIcon = ViewBindings.findChildViewById(rootView, id);
      if (calloutIcon == null) {
        break missingId;
      }

      id = R.id.calloutMessage;
      CustomFontTextView calloutMessage = ViewBindings.findChildViewById(rootView, id);
      if (calloutMessage == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The root must be a LinearLayout
      // for the cast to succeed.
      return new CalloutViewBinding((LinearLayout) rootView, calloutIcon, calloutMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
