/*
 * Binds a duplicate-list item whose LinearLayout root holds two required text views, one for each
 * of two events' contents. inflate creates the item from its layout resource. bind resolves the
 * first text view and then the second, and throws if either is missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperDuplicateVhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventOneContents;

  @NonNull
  public final TextView eventTwoContents;

  private DeveloperDuplicateVhBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventOneContents, @NonNull TextView eventTwoContents) {
    this.rootView = rootView;
    this.eventOneContents = eventOneContents;
    this.eventTwoContents = eventTwoContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperDuplicateVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes have nothing to be applied against until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperDuplicateVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_duplicate_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperDuplicateVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventOneContents;
      // Lookup order matches field order, so eventOneContents is checked first and is the one
      // reported if both are absent.
      TextView eventOneContents = ViewBindings.findChildViewById(rootView, id);
      if (eventOneContents == null) {
        break missingId;
      }

      id = R.id.eventTwoContents;
      TextView eventTwoContents = ViewBindings.findChildViewById(rootView, id);
      if (eventTwoContents == null) {
        break missingId;
      }

      // A binding is built only once both text views are non-null, which the @NonNull fields rely
      // on.
      return new DeveloperDuplicateVhBinding((LinearLayout) rootView, eventOneContents,
          eventTwoContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
