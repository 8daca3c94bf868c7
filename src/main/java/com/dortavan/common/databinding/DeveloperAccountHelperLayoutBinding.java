/*
 * Binds the account-helper list layout, whose LinearLayout root holds a single required
 * RecyclerView. inflate creates the tree from the layout resource and always passes the root to
 * bind. bind resolves the RecyclerView by id and throws if it is absent, so the returned binding's
 * field is never null.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class DeveloperAccountHelperLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView developerAccountHelperRv;

  private DeveloperAccountHelperLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView developerAccountHelperRv) {
    this.rootView = rootView;
    this.developerAccountHelperRv = developerAccountHelperRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperAccountHelperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperAccountHelperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_account_helper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperAccountHelperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.developer_account_helper_rv;
      // With one required view the labeled block has a single exit point, so a null here always
      // reports this id.
      RecyclerView developerAccountHelperRv = ViewBindings.findChildViewById(rootView, id);
      if (developerAccountHelperRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DeveloperAccountHelperLayoutBinding((LinearLayout) rootView,
          developerAccountHelperRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
