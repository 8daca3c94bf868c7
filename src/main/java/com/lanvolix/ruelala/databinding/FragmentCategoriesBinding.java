/*
 * Binds a layout whose NestedScrollView root contains a RecyclerView list and one
 * AppCompatTextView. bind resolves the list first, then casts the root, then resolves the text
 * view, and throws naming the first missing id. The inflate methods inflate the layout and hand
 * its root to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView categoriesList;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleBrands;

  private FragmentCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView categoriesList, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView titleBrands) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.scrollView = scrollView;
    this.titleBrands = titleBrands;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects. The optional
    // attach happens through addView afterwards.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, R.id.categories_list);
      if (categoriesList == null) {
        id = R.id.categories_list;
        break missingId;
      }

      // Runs only after the list lookup succeeded; a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      AppCompatTextView titleBrands = ViewBindings.findChildViewById(rootView, R.id.title_brands);
      if (titleBrands == null) {
        id = R.id.title_brands;
        break missingId;
      }

      return new FragmentCategoriesBinding((NestedScrollView) rootView, categoriesList, scrollView,
          titleBrands);
    }
    // getResourceName turns the recorded id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
