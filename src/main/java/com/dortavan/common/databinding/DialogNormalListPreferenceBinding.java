/*
 * Binds the row layout dialog_normal_list_preference, a LinearLayout holding a RadioButton and a
 * TextView, into a holder with final public fields. Either inflate overload leads to bind, and
 * bind can also be called on an existing view. On every path each required child is located before
 * the constructor runs.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DialogNormalListPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same resource ID as the RadioButton bound by DialogCustomListPreferenceBinding.
   */
  @NonNull
  public final RadioButton customListViewRowRadioButton;

  @NonNull
  public final TextView customListViewRowTextView;

  private DialogNormalListPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton customListViewRowRadioButton,
      @NonNull TextView customListViewRowTextView) {
    this.rootView = rootView;
    this.customListViewRowRadioButton = customListViewRowRadioButton;
    this.customListViewRowTextView = customListViewRowTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalListPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalListPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params at this point; the view joins it solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.dialog_normal_list_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalListPreferenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.custom_list_view_row_radio_button;
      RadioButton customListViewRowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customListViewRowRadioButton == null) {
        break missingId;
      }

      id = R.id.custom_list_view_row_text_view;
      TextView customListViewRowTextView = ViewBindings.findChildViewById(rootView, id);
      if (customListViewRowTextView == null) {
        break missingId;
      }

      // A ClassCastException arises here instead of the NullPointerException below if the row's
      // top view is not a LinearLayout.
      return new DialogNormalListPreferenceBinding((LinearLayout) rootView,
          customListViewRowRadioButton, customListViewRowTextView);
    }
    // Because the radio button is checked first, its name is the one reported when both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
