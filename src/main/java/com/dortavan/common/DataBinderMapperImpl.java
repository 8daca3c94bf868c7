/*
 * Maps this module's two layouts to their data-binding classes. A layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, then the root view's tag must match the
 * expected tag string before the matching binding is constructed. getLayoutId runs the other way,
 * from tag to layout resource id, and convertBrIdToString turns BR ids back into names.
 * collectDependencies returns the base adapters mapper as its only dependency.
 */
package com.dortavan.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortavan.common.databinding.AddressViewLayoutBindingImpl;
import com.dortavan.common.databinding.PaymentViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean a
   * layout this module does not own.
   */
  private static final int LAYOUT_ADDRESSVIEWLAYOUT = 1;

  private static final int LAYOUT_PAYMENTVIEWLAYOUT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_view_layout, LAYOUT_ADDRESSVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_view_layout, LAYOUT_PAYMENTVIEWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table, localizedLayoutId is 0 and the method goes straight to
    // return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSVIEWLAYOUT: {
          // A known layout whose tag differs from the expected string throws rather than returning
          // null, e.g. a tag of layout/address_view_layout_1.
          if ("layout/address_view_layout_0".equals(tag)) {
            return new AddressViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTVIEWLAYOUT: {
          if ("layout/payment_view_layout_0".equals(tag)) {
            return new PaymentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_view_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a valid tag ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same value that marks an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/address_view_layout_0", R.layout.address_view_layout);
      sKeys.put("layout/payment_view_layout_0", R.layout.payment_view_layout);
    }
  }
}
