/*
 * Binds the place-autocomplete screen. Its ConstraintLayout root holds a results RecyclerView, a
 * search text field, a toolbar and an attribution ImageView. The two inflate overloads load the
 * layout and hand the root to bind. bind checks all four children and throws if any is absent.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanvolix.ruelala.R;

public final class ActivityPlaceAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView placeAutocompleteList;

  @NonNull
  public final TextInputEditText placeAutocompleteSearchBar;

  @NonNull
  public final Toolbar placeAutocompleteToolbar;

  @NonNull
  public final ImageView poweredByGoogle;

  private ActivityPlaceAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView placeAutocompleteList,
      @NonNull TextInputEditText placeAutocompleteSearchBar,
      @NonNull Toolbar placeAutocompleteToolbar, @NonNull ImageView poweredByGoogle) {
    this.rootView = rootView;
    this.placeAutocompleteList = placeAutocompleteList;
    this.placeAutocompleteSearchBar = placeAutocompleteSearchBar;
    this.placeAutocompleteToolbar = placeAutocompleteToolbar;
    this.poweredByGoogle = poweredByGoogle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params, then adds the view manually. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_place_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a failure reports the view that was being looked
      // for at that moment.
      id = R.id.place_autocomplete_list;
      RecyclerView placeAutocompleteList = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteList == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_search_bar;
      TextInputEditText placeAutocompleteSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteSearchBar == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_toolbar;
      Toolbar placeAutocompleteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteToolbar == null) {
        break missingId;
      }

      id = R.id.powered_by_google;
      // All four views are required; the binding is built only after the last lookup succeeds.
      ImageView poweredByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityPlaceAutocompleteBinding((ConstraintLayout) rootView, placeAutocompleteList,
          placeAutocompleteSearchBar, placeAutocompleteToolbar, poweredByGoogle);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
