/*
 * Holds typed references to the two text views of the autocomplete prediction row, whose root is a
 * LinearLayout. Callers either use one of the inflate overloads, which both end in bind, or pass
 * an already inflated view straight to bind. bind resolves both children before it constructs the
 * object. A returned instance therefore always has both fields set, and a layout lacking either ID
 * fails with an exception instead.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ItemAutocompletePredictionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autocompletePredictionText1;

  @NonNull
  public final TextView autocompletePredictionText2;

  private ItemAutocompletePredictionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autocompletePredictionText1,
      @NonNull TextView autocompletePredictionText2) {
    this.rootView = rootView;
    this.autocompletePredictionText1 = autocompletePredictionText1;
    this.autocompletePredictionText2 = autocompletePredictionText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater only takes layout params from parent;
    // attaching happens separately below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_autocomplete_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.autocomplete_prediction_text_1;
      TextView autocompletePredictionText1 = ViewBindings.findChildViewById(rootView, id);
      if (autocompletePredictionText1 == null) {
        // Leaving the block keeps id set to the lookup that failed: with text_1 present but text_2
        // absent, the message names autocomplete_prediction_text_2.
        break missingId;
      }

      id = R.id.autocomplete_prediction_text_2;
      TextView autocompletePredictionText2 = ViewBindings.findChildViewById(rootView, id);
      if (autocompletePredictionText2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed in is not a LinearLayout.
      return new ItemAutocompletePredictionBinding((LinearLayout) rootView,
          autocompletePredictionText1, autocompletePredictionText2);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
