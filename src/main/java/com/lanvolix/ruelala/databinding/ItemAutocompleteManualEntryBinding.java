/*
 * Wraps a layout whose root view is itself an AppCompatButton, so there are no children to look
 * up. The same button is exposed through getRoot() and through enterManuallyButton. inflate
 * inflates the layout and passes the root to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class ItemAutocompleteManualEntryBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * Same instance as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final AppCompatButton enterManuallyButton;

  private ItemAutocompleteManualEntryBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton enterManuallyButton) {
    this.rootView = rootView;
    this.enterManuallyButton = enterManuallyButton;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteManualEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteManualEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the button itself instead of the parent, so bind can cast it. The
    // optional attach is done through addView.
    View root = inflater.inflate(R.layout.item_autocomplete_manual_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteManualEntryBinding bind(@NonNull View rootView) {
    // Checking null before the cast makes a null argument fail with a NullPointerException naming
    // rootView. A non-null root that is not an AppCompatButton fails at the cast with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatButton enterManuallyButton = (AppCompatButton) rootView;

    return new ItemAutocompleteManualEntryBinding((AppCompatButton) rootView, enterManuallyButton);
  }
}
