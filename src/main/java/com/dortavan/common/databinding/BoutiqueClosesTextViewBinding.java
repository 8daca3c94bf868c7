/*
 * Gives typed access to the boutique-closing countdown row: a clock icon, a "closes in" label and
 * a countdown text inside a LinearLayout root. inflate creates the layout unattached, optionally
 * adds the root to the parent, and passes it to bind. bind resolves the three children by id and
 * throws if any one is missing.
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

public final class BoutiqueClosesTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView boutiqueClockIcon;

  @NonNull
  public final CustomFontTextView boutiqueClosesIn;

  @NonNull
  public final CustomFontTextView boutiqueCountdown;

  /**
   * Holds the same object as rootView, because bind sets it from the root instead of from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout boutiqueCountdownContainer;

  private BoutiqueClosesTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView boutiqueClockIcon, @NonNull CustomFontTextView boutiqueClosesIn,
      @NonNull CustomFontTextView boutiqueCountdown,
      @NonNull LinearLayout boutiqueCountdownContainer) {
    this.rootView = rootView;
    this.boutiqueClockIcon = boutiqueClockIcon;
    this.boutiqueClosesIn = boutiqueClosesIn;
    this.boutiqueCountdown = boutiqueCountdown;
    this.boutiqueCountdownContainer = boutiqueCountdownContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoutiqueClosesTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoutiqueClosesTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A true attachToParent then adds the root directly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.boutique_closes_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoutiqueClosesTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order clockIcon, closesIn, countdown. The first null breaks out with id
    // still naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.boutiqueClockIcon;
      IconTextView boutiqueClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueClockIcon == null) {
        break missingId;
      }

      id = R.id.boutiqueClosesIn;
      CustomFontTextView boutiqueClosesIn = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueClosesIn == null) {
        break missingId;
      }

      id = R.id.boutiqueCountdown;
      CustomFontTextView boutiqueCountdown = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueCountdown == null) {
        break missingId;
      }

      // The container view is the root itself, so no id lookup is made for it and it can never be
      // reported missing.
      LinearLayout boutiqueCountdownContainer = (LinearLayout) rootView;

      return new BoutiqueClosesTextViewBinding((LinearLayout) rootView, boutiqueClockIcon,
          boutiqueClosesIn, boutiqueCountdown, boutiqueCountdownContainer);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry), so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
