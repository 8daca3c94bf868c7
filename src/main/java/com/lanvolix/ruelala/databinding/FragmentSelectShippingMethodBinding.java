/*
 * Binds a layout whose LinearLayout root holds a nested LinearLayout container and a RecyclerView.
 * bind checks the container first and the list second, throws naming the first id it cannot find,
 * and otherwise builds the holder. The inflate methods inflate the layout and pass its root to
 * bind.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class FragmentSelectShippingMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, distinct from the root even though both have the same type.
   */
  @NonNull
  public final LinearLayout labelFreeShippingFor30DaysContainer;

  @NonNull
  public final RecyclerView recyclerviewShippingMethod;

  private FragmentSelectShippingMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelFreeShippingFor30DaysContainer,
      @NonNull RecyclerView recyclerviewShippingMethod) {
    this.rootView = rootView;
    this.labelFreeShippingFor30DaysContainer = labelFreeShippingFor30DaysContainer;
    this.recyclerviewShippingMethod = recyclerviewShippingMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind then
    // casts. The parent still provides layout parameters, and addView does the optional attach.
    View root = inflater.inflate(R.layout.fragment_select_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectShippingMethodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block funnels both failed lookups to one throw. If the container is found but
    // the list is not, id holds recyclerview_shipping_method and that name appears in the message.
    missingId: {
      LinearLayout labelFreeShippingFor30DaysContainer = ViewBindings.findChildViewById(rootView, R.id.label_free_shipping_for_30_days_container);
      if (labelFreeShippingFor30DaysContainer == null) {
        id = R.id.label_free_shipping_for_30_days_container;
        break missingId;
      }

      RecyclerView recyclerviewShippingMethod = ViewBindings.findChildViewById(rootView, R.id.recyclerview_shipping_method);
      if (recyclerviewShippingMethod == null) {
        id = R.id.recyclerview_shipping_method;
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSelectShippingMethodBinding((LinearLayout) rootView,
          labelFreeShippingFor30DaysContainer, recyclerviewShippingMethod);
    }
    // getResourceName gives the readable name of the id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
