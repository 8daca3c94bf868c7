/*
 * Binds the product list image stub layout, a LinearLayout root holding one ViewStub, so callers
 * reach the stub through stubImport. inflate builds the layout and passes its root to bind, which
 * returns a binding only if the stub_import child is present.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterViewProductListImageStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps referring to the ViewStub object even after the stub is inflated and removed from the
   * layout.
   */
  @NonNull
  public final ViewStub stubImport;

  private AdapterViewProductListImageStubBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub stubImport) {
    this.rootView = rootView;
    this.stubImport = stubImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewProductListImageStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewProductListImageStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_view_product_list_image_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewProductListImageStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind must run while the stub is still in the hierarchy. Inflating a ViewStub replaces it
      // in its parent, after which this lookup cannot return the stub and bind throws.
      id = R.id.stub_import;
      ViewStub stubImport = ViewBindings.findChildViewById(rootView, id);
      if (stubImport == null) {
        break missingId;
      }

      return new AdapterViewProductListImageStubBinding((LinearLayout) rootView, stubImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
