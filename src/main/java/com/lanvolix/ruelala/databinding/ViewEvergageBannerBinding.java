/*
 * Wraps the inflated banner layout and keeps typed references to its text view and its root
 * LinearLayout, so callers skip repeated lookups. Both inflate overloads end in bind, and a caller
 * can also pass an already inflated view straight to bind. bind throws a NullPointerException
 * naming the missing ID when the text view is absent.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ViewEvergageBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView evergageBannerText;

  /**
   * This is the same object as rootView, because bind assigns the root itself here. No child
   * lookup is done for it, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout evergageContent;

  private ViewEvergageBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView evergageBannerText, @NonNull LinearLayout evergageContent) {
    this.rootView = rootView;
    this.evergageBannerText = evergageBannerText;
    this.evergageContent = evergageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvergageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvergageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params.
    // Attaching happens separately below, which means bind always gets the layout's own root
    // rather than the parent. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_evergage_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvergageBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evergage_banner_text;
      AppCompatTextView evergageBannerText = ViewBindings.findChildViewById(rootView, id);
      if (evergageBannerText == null) {
        break missingId;
      }

      LinearLayout evergageContent = (LinearLayout) rootView;

      return new ViewEvergageBannerBinding((LinearLayout) rootView, evergageBannerText,
          evergageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
