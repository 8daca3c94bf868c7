/*
 * Binds the single-text event row layout: inflate builds the view tree, and bind looks up the one
 * required CustomFontTextView and pairs it with the LinearLayout root. If that view is absent,
 * bind throws a NullPointerException that names its id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewChildEventTextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView childEventTextListRowName;

  private AdapterViewChildEventTextListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView childEventTextListRowName) {
    this.rootView = rootView;
    this.childEventTextListRowName = childEventTextListRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_child_event_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labeled block keeps the same exit path: a break leaves id set to
    // R.id.child_event_text_list_row_name for the error message.
    missingId: {
      id = R.id.child_event_text_list_row_name;
      CustomFontTextView childEventTextListRowName = ViewBindings.findChildViewById(rootView, id);
      if (childEventTextListRowName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AdapterViewChildEventTextListBinding((LinearLayout) rootView,
          childEventTextListRowName);
    }
    // Reached only when the lookup above found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
