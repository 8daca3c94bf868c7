/*
 * Binds the views of a collapsible module layout: a root ConstraintLayout holding a title, an
 * arrow image, a tappable header view and a ViewStub for the contents. Both inflate methods end in
 * bind, and callers that already hold an inflated root can call bind directly. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find, so any binding
 * it returns has every field set.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewBaseCollapsibleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleArrow;

  @NonNull
  public final ConstraintLayout moduleContainer;

  /**
   * Holds the stub itself; inflating a ViewStub replaces it in the hierarchy, so after that this
   * field still points at the detached stub rather than at the inflated contents.
   */
  @NonNull
  public final ViewStub moduleContents;

  @NonNull
  public final CustomFontTextView moduleTitle;

  @NonNull
  public final View tappableHeader;

  private ModuleViewBaseCollapsibleViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleArrow,
      @NonNull ConstraintLayout moduleContainer,
      @NonNull ViewStub moduleContents,
      @NonNull CustomFontTextView moduleTitle,
      @NonNull View tappableHeader) {
    this.rootView = rootView;
    this.moduleArrow = moduleArrow;
    this.moduleContainer = moduleContainer;
    this.moduleContents = moduleContents;
    this.moduleTitle = moduleTitle;
    this.tappableHeader = tappableHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewBaseCollapsibleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params cannot be resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewBaseCollapsibleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below, so the parent only supplies
    // layout params during inflation; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_view_base_collapsible_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewBaseCollapsibleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.moduleArrow;
      ImageView moduleArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleArrow == null) {
        break missingId;
      }

      // The container is the root view itself, so moduleContainer and getRoot() return the same
      // object; a root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout moduleContainer = (ConstraintLayout) rootView;

      id = R.id.moduleContents;
      ViewStub moduleContents = ViewBindings.findChildViewById(rootView, id);
      if (moduleContents == null) {
        break missingId;
      }

      id = R.id.moduleTitle;
      CustomFontTextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.tappableHeader;
      View tappableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tappableHeader == null) {
        break missingId;
      }

      return new ModuleViewBaseCollapsibleViewBinding((ConstraintLayout) rootView, moduleArrow,
          moduleContainer, moduleContents, moduleTitle, tappableHeader);
    }
    // Turns the id left by the failed lookup into its resource name for the message, so a missing
    // title, for example, is reported by the full resource name of R.id.moduleTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
