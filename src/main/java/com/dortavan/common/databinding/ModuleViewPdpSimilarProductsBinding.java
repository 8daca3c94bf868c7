/*
 * Binds the module_view_pdp_similar_products layout, whose LinearLayout root is also exposed as
 * similarProductsLayout, together with a RecyclerView and a plain TextView title. inflate creates
 * and binds the tree; bind checks the two children in order and fails on the first missing id.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class ModuleViewPdpSimilarProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout similarProductsLayout;

  @NonNull
  public final RecyclerView similarProductsRecyclerView;

  /**
   * A plain TextView, unlike the CustomFontTextView text fields of the other bindings in this
   * package.
   */
  @NonNull
  public final TextView similarProductsTitle;

  private ModuleViewPdpSimilarProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout similarProductsLayout,
      @NonNull RecyclerView similarProductsRecyclerView, @NonNull TextView similarProductsTitle) {
    this.rootView = rootView;
    this.similarProductsLayout = similarProductsLayout;
    this.similarProductsRecyclerView = similarProductsRecyclerView;
    this.similarProductsTitle = similarProductsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpSimilarProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpSimilarProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params for parent, while the explicit addView
    // keeps the returned view the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.module_view_pdp_similar_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpSimilarProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and sets no id; a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout similarProductsLayout = (LinearLayout) rootView;

      id = R.id.similarProductsRecyclerView;
      RecyclerView similarProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.similarProductsTitle;
      TextView similarProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsTitle == null) {
        break missingId;
      }

      return new ModuleViewPdpSimilarProductsBinding((LinearLayout) rootView, similarProductsLayout,
          similarProductsRecyclerView, similarProductsTitle);
    }
    // id names whichever of the two children was not found first, recycler before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
