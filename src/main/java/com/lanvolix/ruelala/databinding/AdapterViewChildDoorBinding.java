/*
 * Binds the child door layout. Both inflate overloads hand the inflated root to bind, which looks
 * up an image view and a title text view by id and wraps them, together with the root, in one
 * object whose fields are final. If a view is missing, bind throws a NullPointerException that
 * names its id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class AdapterViewChildDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView childDoorImage;

  @NonNull
  public final TextView childDoorTitle;

  private AdapterViewChildDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView childDoorImage, @NonNull TextView childDoorTitle) {
    this.rootView = rootView;
    this.childDoorImage = childDoorImage;
    this.childDoorTitle = childDoorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewChildDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewChildDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and the layout root is returned. Adding the
    // view happens afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_view_child_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewChildDoorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was not found; if
    // only the image exists, it holds R.id.child_door_title.
    missingId: {
      id = R.id.child_door_image;
      ImageView childDoorImage = ViewBindings.findChildViewById(rootView, id);
      if (childDoorImage == null) {
        break missingId;
      }

      id = R.id.child_door_title;
      TextView childDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (childDoorTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new AdapterViewChildDoorBinding((RelativeLayout) rootView, childDoorImage,
          childDoorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
