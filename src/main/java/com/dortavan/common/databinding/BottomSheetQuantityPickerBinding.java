/*
 * Gives typed access to the views of the quantity-picker bottom sheet: a close button, a list, a
 * separator and a title under a ConstraintLayout root. Both inflate methods inflate the layout
 * without attaching it, optionally add the root to the parent, and then call bind. bind looks up
 * each child by id and stops at the first one that is absent.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class BottomSheetQuantityPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ListView list;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private BottomSheetQuantityPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull ListView list, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.list = list;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQuantityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQuantityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. When
    // attachToParent is true the root is added explicitly, which needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_quantity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQuantityPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before checking, so breaking out leaves the first missing id
    // in check order. For example, if close_button is found but list is not, the message names
    // list, and separator and title are never looked up.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new BottomSheetQuantityPickerBinding((ConstraintLayout) rootView, closeButton, list,
          separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
