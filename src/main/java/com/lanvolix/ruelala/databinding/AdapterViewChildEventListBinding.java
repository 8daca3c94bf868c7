/*
 * Wraps the child event list row layout and exposes an image view and two CustomFontTextView
 * children as final fields beside the private root. Both inflate overloads lead into bind, which
 * checks the three ids in the order the fields are declared. It stops at the first view it cannot
 * find and throws a NullPointerException carrying that id's resource name. Each bind call builds a
 * new binding object.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewChildEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childBoutiqueListRowImageView;

  @NonNull
  public final CustomFontTextView childBoutiqueListRowName;

  @NonNull
  public final CustomFontTextView childBoutiqueListRowSoldOut;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private AdapterViewChildEventListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView childBoutiqueListRowImageView,
      @NonNull CustomFontTextView childBoutiqueListRowName,
      @NonNull CustomFontTextView childBoutiqueListRowSoldOut) {
    this.rootView = rootView;
    this.childBoutiqueListRowImageView = childBoutiqueListRowImageView;
    this.childBoutiqueListRowName = childBoutiqueListRowName;
    this.childBoutiqueListRowSoldOut = childBoutiqueListRowSoldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewChildEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewChildEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_view_child_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewChildEventListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, name, sold-out. If the image and the name resolve but the
    // sold-out text does not, the block exits with id equal to
    // R.id.child_boutique_list_row_sold_out.
    missingId: {
      id = R.id.child_boutique_list_row_image_view;
      ImageView childBoutiqueListRowImageView = ViewBindings.findChildViewById(rootView, id);
      if (childBoutiqueListRowImageView == null) {
        break missingId;
      }

      id = R.id.child_boutique_list_row_name;
      CustomFontTextView childBoutiqueListRowName = ViewBindings.findChildViewById(rootView, id);
      if (childBoutiqueListRowName == null) {
        break missingId;
      }

      id = R.id.child_boutique_list_row_sold_out;
      CustomFontTextView childBoutiqueListRowSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (childBoutiqueListRowSoldOut == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AdapterViewChildEventListBinding((LinearLayout) rootView,
          childBoutiqueListRowImageView, childBoutiqueListRowName, childBoutiqueListRowSoldOut);
    }
    // Turns the failing numeric id into its resource entry name so the exception message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
