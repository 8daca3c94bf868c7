/*
 * Wraps the size-chart page layout, whose only looked-up view is a PhotoView. The inflate
 * overloads inflate R.layout.page_view_size_chart and pass the result to bind. bind either returns
 * a binding holding the root and that image, or throws naming the missing ID.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortavan.common.R;

public final class PageViewSizeChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView sizeChartImage;

  private PageViewSizeChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView sizeChartImage) {
    this.rootView = rootView;
    this.sizeChartImage = sizeChartImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewSizeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewSizeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done
    // separately below so that the layout's own root is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_view_size_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewSizeChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, this is the only ID the exception can report.
      id = R.id.sizeChartImage;
      PhotoView sizeChartImage = ViewBindings.findChildViewById(rootView, id);
      if (sizeChartImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new PageViewSizeChartBinding((ConstraintLayout) rootView, sizeChartImage);
    }
    // getResourceName turns the missing numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
