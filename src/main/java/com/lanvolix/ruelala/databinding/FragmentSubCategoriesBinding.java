/*
 * Binds a layout whose NestedScrollView root contains one required RecyclerView. The root is
 * exposed both through getRoot() and as scrollView. With a single lookup, bind throws directly
 * instead of using a labeled block. The inflate methods inflate the layout and delegate to bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class FragmentSubCategoriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView subCategoriesList;

  private FragmentSubCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView subCategoriesList) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subCategoriesList = subCategoriesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root for bind. An attach, when requested, is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_sub_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoriesBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of the wrong type fails with ClassCastException
    // before the missing-child check runs.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    RecyclerView subCategoriesList = ViewBindings.findChildViewById(rootView, R.id.sub_categories_list);
    if (subCategoriesList == null) {
      // The readable resource name of the missing id goes into the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.sub_categories_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentSubCategoriesBinding((NestedScrollView) rootView, scrollView,
        subCategoriesList);
  }
}
