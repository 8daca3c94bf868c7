/*
 * Binds a three-dot loading row: a LinearLayout root with left, middle and right ImageViews.
 * inflate delegates to bind, which fetches the dots in left, middle, right order and throws on the
 * first one absent. Because of that, only a row with all three dots can produce a binding. The
 * binding keeps references only and does not animate anything.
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

public final class ViewLoadingDotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleLeft;

  @NonNull
  public final ImageView circleMiddle;

  @NonNull
  public final ImageView circleRight;

  private ViewLoadingDotsBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleLeft,
      @NonNull ImageView circleMiddle, @NonNull ImageView circleRight) {
    this.rootView = rootView;
    this.circleLeft = circleLeft;
    this.circleMiddle = circleMiddle;
    this.circleRight = circleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the LinearLayout root.
    // Attachment is done by addView when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingDotsBinding bind(@NonNull View rootView) {
    int id;
    // The dots are checked in order. If circle_left and circle_right exist but circle_middle is
    // missing, the break happens with id set to R.id.circle_middle, and circle_right is never
    // looked up.
    missingId: {
      id = R.id.circle_left;
      ImageView circleLeft = ViewBindings.findChildViewById(rootView, id);
      if (circleLeft == null) {
        break missingId;
      }

      id = R.id.circle_middle;
      ImageView circleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (circleMiddle == null) {
        break missingId;
      }

      id = R.id.circle_right;
      ImageView circleRight = ViewBindings.findChildViewById(rootView, id);
      if (circleRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewLoadingDotsBinding((LinearLayout) rootView, circleLeft, circleMiddle,
          circleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
