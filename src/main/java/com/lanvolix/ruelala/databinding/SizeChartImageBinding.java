/*
 * Binds R.layout.size_chart_image, a LinearLayout root holding one PhotoView from the PhotoView
 * library. bind performs a single id lookup and either wraps root and image or throws naming the
 * missing id; both inflate overloads route through it.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanvolix.ruelala.R;

public final class SizeChartImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView sizeChartImagePhotoview;

  private SizeChartImageBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView sizeChartImagePhotoview) {
    this.rootView = rootView;
    this.sizeChartImagePhotoview = sizeChartImagePhotoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeChartImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeChartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater, so the same bind
    // path runs either way; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.size_chart_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeChartImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // With one required child, the block has a single exit by break, and the exception can only
      // name size_chart_image_photoview.
      id = R.id.size_chart_image_photoview;
      PhotoView sizeChartImagePhotoview = ViewBindings.findChildViewById(rootView, id);
      if (sizeChartImagePhotoview == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new SizeChartImageBinding((LinearLayout) rootView, sizeChartImagePhotoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
