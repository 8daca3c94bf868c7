/*
 * Binds R.layout.sticky_header_brands_az, whose root is itself a TextView with no children to look
 * up. bind therefore does no id search: it checks for null and stores the same view as both root
 * and header.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolix.ruelala.R;

public final class StickyHeaderBrandsAzBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView brandsAzHeader;

  private StickyHeaderBrandsAzBinding(@NonNull TextView rootView,
      @NonNull TextView brandsAzHeader) {
    this.rootView = rootView;
    // brandsAzHeader and rootView refer to one object, so a change made through either shows in
    // getRoot.
    this.brandsAzHeader = brandsAzHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyHeaderBrandsAzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyHeaderBrandsAzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticky_header_brands_az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyHeaderBrandsAzBinding bind(@NonNull View rootView) {
    // An explicit null check stands in place of the missing-id path, since there is no child
    // lookup that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView brandsAzHeader = (TextView) rootView;

    return new StickyHeaderBrandsAzBinding((TextView) rootView, brandsAzHeader);
  }
}
