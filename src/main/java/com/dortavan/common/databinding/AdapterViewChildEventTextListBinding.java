/*
 * Binds a row layout with a LinearLayout root and one required text view. inflate creates the tree
 * and passes it to bind. bind looks up that text view by id and either returns the binding or
 * throws a NullPointerException naming the missing id. Callers then reach the text view through
 * the single public field instead of looking it up again.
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

public final class AdapterViewChildEventTextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView childEventTextListRowName;

  private AdapterViewChildEventTextListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView childEventTextListRowName) {
    this.rootView = rootView;
    this.childEventTextListRowName = childEventTextListRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so bind receives the row itself rather than
    // parent. The row is then added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_child_event_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewChildEventTextListBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block either returns the binding or breaks out with id still
    // holding the text view's id for the error message.
    missingId: {
      id = R.id.child_event_text_list_row_name;
      CustomFontTextView childEventTextListRowName = ViewBindings.findChildViewById(rootView, id);
      if (childEventTextListRowName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new AdapterViewChildEventTextListBinding((LinearLayout) rootView,
          childEventTextListRowName);
    }
    // The resource name, not the raw integer, goes into the exception message so the failing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
