/*
 * Binds a sort dropdown row whose LinearLayout root holds a label and a bottom bar. bind finds
 * bar_bottom as a plain View and wraps it through GrayBarBinding.bind, so the bar is exposed as a
 * nested binding. It then finds sort_text. The first absent id is reported in a
 * NullPointerException.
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

public final class AdapterViewSortSpinnerDropdownBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the ConstraintLayout roots of the other row holders. bind casts to it,
   * so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested holder for the bar rather than a raw view; the bar's own views are reached through
   * it.
   */
  @NonNull
  public final GrayBarBinding barBottom;

  @NonNull
  public final CustomFontTextView sortText;

  private AdapterViewSortSpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull GrayBarBinding barBottom, @NonNull CustomFontTextView sortText) {
    this.rootView = rootView;
    this.barBottom = barBottom;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSortSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSortSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_sort_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSortSpinnerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_bottom;
      // Typed as View because only the nested binding is kept; this View is passed to
      // GrayBarBinding.bind and not stored.
      View barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }
      // Wrapped only after the null check, so GrayBarBinding.bind never receives null. This step
      // runs before sort_text is looked up.
      GrayBarBinding binding_barBottom = GrayBarBinding.bind(barBottom);

      id = R.id.sort_text;
      CustomFontTextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded.
      return new AdapterViewSortSpinnerDropdownBinding((LinearLayout) rootView, binding_barBottom,
          sortText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
