/*
 * Binds R.layout.view_checkmark_toast: a LinearLayout root that also serves as the container
 * field, plus an image and a message text. bind casts the root first, then finds the image and the
 * message by id and throws naming the first one missing. The inflate overloads create the tree and
 * hand it to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ViewCheckmarkToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the one returned by getRoot.
   */
  @NonNull
  public final LinearLayout checkmarkContainer;

  @NonNull
  public final ImageView checkmarkImage;

  @NonNull
  public final TextView checkmarkMessage;

  private ViewCheckmarkToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkmarkContainer, @NonNull ImageView checkmarkImage,
      @NonNull TextView checkmarkMessage) {
    this.rootView = rootView;
    this.checkmarkContainer = checkmarkContainer;
    this.checkmarkImage = checkmarkImage;
    this.checkmarkMessage = checkmarkMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckmarkToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckmarkToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root, which bind
    // needs rather than the parent; any attaching happens afterwards by addView.
    View root = inflater.inflate(R.layout.view_checkmark_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckmarkToastBinding bind(@NonNull View rootView) {
    // The root view itself is the checkmark container.
    LinearLayout checkmarkContainer = (LinearLayout) rootView;

    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The image is checked before the message, so a layout lacking both reports checkmark_image.
    missingId: {
      id = R.id.checkmark_image;
      ImageView checkmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImage == null) {
        break missingId;
      }

      id = R.id.checkmark_message;
      TextView checkmarkMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkMessage == null) {
        break missingId;
      }

      // The root was already cast above, so this second cast cannot fail.
      return new ViewCheckmarkToastBinding((LinearLayout) rootView, checkmarkContainer,
          checkmarkImage, checkmarkMessage);
    }
    // Both break paths land here with id set to the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
