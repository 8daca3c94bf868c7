/*
 * Binds one row of dialog_custom_list_preference: an EditText and a RadioButton inside a
 * LinearLayout root. Callers can inflate fresh rows through inflate, optionally adding each to a
 * parent, or call bind on a view they already hold. Either path ends in bind, which finds both
 * children or throws.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DialogCustomListPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customListViewRowEditText;

  @NonNull
  public final RadioButton customListViewRowRadioButton;

  private DialogCustomListPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText customListViewRowEditText,
      @NonNull RadioButton customListViewRowRadioButton) {
    this.rootView = rootView;
    this.customListViewRowEditText = customListViewRowEditText;
    this.customListViewRowRadioButton = customListViewRowRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomListPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomListPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params suited to that
    // parent, so a later addView, here or by the caller, keeps its sizing.
    View root = inflater.inflate(R.layout.dialog_custom_list_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomListPreferenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.custom_list_view_row_edit_text;
      EditText customListViewRowEditText = ViewBindings.findChildViewById(rootView, id);
      if (customListViewRowEditText == null) {
        break missingId;
      }

      // The RadioButton is looked up second, so a row lacking both views reports the EditText's
      // ID.
      id = R.id.custom_list_view_row_radio_button;
      RadioButton customListViewRowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customListViewRowRadioButton == null) {
        break missingId;
      }

      return new DialogCustomListPreferenceBinding((LinearLayout) rootView,
          customListViewRowEditText, customListViewRowRadioButton);
    }
    // The message carries the resource name, not the numeric ID, so the absent view can be matched
    // to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
