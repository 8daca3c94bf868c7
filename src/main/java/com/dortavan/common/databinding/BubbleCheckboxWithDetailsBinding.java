/*
 * Gives typed access to a checkbox-with-details row: a CheckBox and two detail text views inside a
 * LinearLayout root. Callers either inflate the layout, optionally attaching it to a parent, or
 * call bind on a view they already have. Both paths end in bind, which resolves the three children
 * by id and throws NullPointerException naming the first one it cannot find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class BubbleCheckboxWithDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are set once in the private constructor, and none of them is null
   * once bind has returned a binding.
   */
  @NonNull
  public final CustomFontTextView bubbleCheckboxDetailOne;

  @NonNull
  public final CustomFontTextView bubbleCheckboxDetailTwo;

  @NonNull
  public final CheckBox bubbleCheckboxMessage;

  private BubbleCheckboxWithDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView bubbleCheckboxDetailOne,
      @NonNull CustomFontTextView bubbleCheckboxDetailTwo,
      @NonNull CheckBox bubbleCheckboxMessage) {
    this.rootView = rootView;
    this.bubbleCheckboxDetailOne = bubbleCheckboxDetailOne;
    this.bubbleCheckboxDetailTwo = bubbleCheckboxDetailTwo;
    this.bubbleCheckboxMessage = bubbleCheckboxMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleCheckboxWithDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleCheckboxWithDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens on the next line, so bind
    // always receives the new root and not the parent.
    View root = inflater.inflate(R.layout.bubble_checkbox_with_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleCheckboxWithDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order detail one, detail two, message. When detail two is absent, the
    // break leaves id at bubbleCheckboxDetailTwo and the message lookup is skipped.
    missingId: {
      id = R.id.bubbleCheckboxDetailOne;
      CustomFontTextView bubbleCheckboxDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCheckboxDetailOne == null) {
        break missingId;
      }

      id = R.id.bubbleCheckboxDetailTwo;
      CustomFontTextView bubbleCheckboxDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCheckboxDetailTwo == null) {
        break missingId;
      }

      id = R.id.bubbleCheckboxMessage;
      CheckBox bubbleCheckboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCheckboxMessage == null) {
        break missingId;
      }

      return new BubbleCheckboxWithDetailsBinding((LinearLayout) rootView, bubbleCheckboxDetailOne,
          bubbleCheckboxDetailTwo, bubbleCheckboxMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
