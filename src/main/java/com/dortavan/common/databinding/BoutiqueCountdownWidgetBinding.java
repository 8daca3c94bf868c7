/*
 * Gives typed access to the boutique countdown widget: a clock icon and a "closes in" text view
 * inside a LinearLayout root that also serves as the countdown background. inflate creates the
 * root unattached, adds it to the parent when asked, and hands it to bind. bind resolves both
 * children by id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.IconTextView;

public final class BoutiqueCountdownWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView clockIcon;

  @NonNull
  public final CustomFontTextView closesInTV;

  /**
   * Refers to the root LinearLayout, not a child, so getRoot() and countdownBG return the same
   * view.
   */
  @NonNull
  public final LinearLayout countdownBG;

  private BoutiqueCountdownWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView clockIcon, @NonNull CustomFontTextView closesInTV,
      @NonNull LinearLayout countdownBG) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.closesInTV = closesInTV;
    this.countdownBG = countdownBG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoutiqueCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoutiqueCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boutique_countdown_widget, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoutiqueCountdownWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If clockIcon is missing, id still holds its id at the break, so the exception names
    // clockIcon and closesInTV is never looked up.
    missingId: {
      id = R.id.clockIcon;
      IconTextView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.closesInTV;
      CustomFontTextView closesInTV = ViewBindings.findChildViewById(rootView, id);
      if (closesInTV == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when rootView is some other view type,
      // before the constructor runs.
      LinearLayout countdownBG = (LinearLayout) rootView;

      return new BoutiqueCountdownWidgetBinding((LinearLayout) rootView, clockIcon, closesInTV,
          countdownBG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
