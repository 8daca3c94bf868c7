/*
 * Binds a back-stack list item whose LinearLayout root wraps one required TextView for the entry's
 * name. inflate creates the item from its layout resource and passes the root to bind. bind
 * resolves the TextView or throws NullPointerException naming its id.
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

public final class DeveloperBackstackVhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backStackItemName;

  private DeveloperBackstackVhBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backStackItemName) {
    this.rootView = rootView;
    this.backStackItemName = backStackItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperBackstackVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperBackstackVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_backstack_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperBackstackVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backStackItemName;
      // Null only when the layout lacks a view with this id below the root. The break then sends
      // control to the throw with id still set to it.
      TextView backStackItemName = ViewBindings.findChildViewById(rootView, id);
      if (backStackItemName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DeveloperBackstackVhBinding((LinearLayout) rootView, backStackItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
