/*
 * Wraps a filter row layout whose only required child is a title text view. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up the title by id and returns the
 * holder, or throws a NullPointerException naming the id when the title is absent.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewSelectedCategoriesFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView categoryFilterTitle;

  private AdapterViewSelectedCategoriesFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView categoryFilterTitle) {
    this.rootView = rootView;
    this.categoryFilterTitle = categoryFilterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewSelectedCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewSelectedCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view is done separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_selected_categories_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewSelectedCategoriesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.category_filter_title;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself. A title id
      // placed on the root would not be found.
      CustomFontTextView categoryFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterTitle == null) {
        break missingId;
      }

      // This line runs only once the title lookup has succeeded. The cast requires the layout root
      // to be a RelativeLayout.
      return new AdapterViewSelectedCategoriesFilterBinding((RelativeLayout) rootView,
          categoryFilterTitle);
    }
    // The id reached here can only be R.id.category_filter_title, the sole lookup, so the message
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
