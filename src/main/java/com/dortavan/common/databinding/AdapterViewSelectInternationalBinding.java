/*
 * Binds the adapter_view_select_international layout, a ConstraintLayout row with a flag
 * ImageView, a country name CustomFontTextView and an IconTextView check mark. inflate builds the
 * row and passes its root to bind. bind resolves the three children in order and builds the
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.IconTextView;

public final class AdapterViewSelectInternationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryFlagIcon;

  @NonNull
  public final CustomFontTextView countryNameTextView;

  @NonNull
  public final IconTextView internationalSelectedCheck;

  /**
   * Private; only bind supplies these views, after each has passed its null check.
   */
  private AdapterViewSelectInternationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countryFlagIcon, @NonNull CustomFontTextView countryNameTextView,
      @NonNull IconTextView internationalSelectedCheck) {
    this.rootView = rootView;
    this.countryFlagIcon = countryFlagIcon;
    this.countryNameTextView = countryNameTextView;
    this.internationalSelectedCheck = internationalSelectedCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSelectInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSelectInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated row, not the parent, becomes root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.adapter_view_select_international, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSelectInternationalBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block past the return to the shared throw.
    missingId: {
      id = R.id.countryFlagIcon;
      // Searches the descendants of rootView; null means no child carries this id.
      ImageView countryFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagIcon == null) {
        break missingId;
      }

      id = R.id.countryNameTextView;
      CustomFontTextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      // Reached only if the flag and name views were found. If this check mark view alone is
      // missing, id is internationalSelectedCheck at the throw.
      id = R.id.internationalSelectedCheck;
      IconTextView internationalSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (internationalSelectedCheck == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new AdapterViewSelectInternationalBinding((ConstraintLayout) rootView, countryFlagIcon,
          countryNameTextView, internationalSelectedCheck);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
