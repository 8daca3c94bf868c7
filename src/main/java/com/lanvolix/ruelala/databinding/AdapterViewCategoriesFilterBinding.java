/*
 * Binds the category filter item layout, a FrameLayout root holding one title text view, to a
 * typed field. inflate creates the layout and passes it to bind. bind requires the title view to
 * be present and otherwise throws a NullPointerException naming its resource.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewCategoriesFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView categoryFilterTitle;

  private AdapterViewCategoriesFilterBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFontTextView categoryFilterTitle) {
    this.rootView = rootView;
    this.categoryFilterTitle = categoryFilterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. addView attaches the new view
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static AdapterViewCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_categories_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCategoriesFilterBinding bind(@NonNull View rootView) {
    // With a single required child, a plain null check replaces the labeled block, and a missing
    // title fails right away.
    int id = R.id.category_filter_title;
    CustomFontTextView categoryFilterTitle = ViewBindings.findChildViewById(rootView, id);
    if (categoryFilterTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout; any other root type fails with a
    // ClassCastException.
    return new AdapterViewCategoriesFilterBinding((FrameLayout) rootView, categoryFilterTitle);
  }
}
