/*
 * Binds the expandable filter header row: a title, a carat image, a selection dot and an included
 * colour bar that gets its own nested binding. bind resolves the children by ID in order and wraps
 * the colour bar view with ColorBarBinding.bind. It reuses the root itself as rootLayout. A
 * missing required ID stops binding with a NullPointerException naming it.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewFilterExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView adapterCategoryTitle;

  @NonNull
  public final AppCompatImageView caratImage;

  /**
   * Nested binding for the included color_bar view, not a raw View; its children are reached
   * through this object.
   */
  @NonNull
  public final ColorBarBinding colorBar;

  /**
   * Same RelativeLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView selectedPinkDot;

  private ViewFilterExpandableHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView adapterCategoryTitle, @NonNull AppCompatImageView caratImage,
      @NonNull ColorBarBinding colorBar, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView selectedPinkDot) {
    this.rootView = rootView;
    this.adapterCategoryTitle = adapterCategoryTitle;
    this.caratImage = caratImage;
    this.colorBar = colorBar;
    this.rootLayout = rootLayout;
    this.selectedPinkDot = selectedPinkDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_expandable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterExpandableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adapter_category_title;
      CustomFontTextView adapterCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterCategoryTitle == null) {
        break missingId;
      }

      id = R.id.carat_image;
      AppCompatImageView caratImage = ViewBindings.findChildViewById(rootView, id);
      if (caratImage == null) {
        break missingId;
      }

      id = R.id.color_bar;
      // Found as a plain View because it is the root of an included layout; the nested bind below
      // gives typed access to its children.
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }
      // The nested binding is built before selected_pink_dot is looked up, so any exception from
      // it surfaces ahead of a missing dot.
      ColorBarBinding binding_colorBar = ColorBarBinding.bind(colorBar);

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selected_pink_dot;
      ImageView selectedPinkDot = ViewBindings.findChildViewById(rootView, id);
      if (selectedPinkDot == null) {
        break missingId;
      }

      return new ViewFilterExpandableHeaderBinding((RelativeLayout) rootView, adapterCategoryTitle,
          caratImage, binding_colorBar, rootLayout, selectedPinkDot);
    }
    // id here is whichever lookup failed first, e.g. R.id.carat_image if the title was found but
    // the carat image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
