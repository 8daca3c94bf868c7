/*
 * Binds the module_view_pdp_maps layout: a ConstraintLayout root with address and location text
 * views, a MapView and an open-map text, each exposed as a final field. The inflate methods create
 * the tree and hand it to bind, which resolves the children in order and throws on the first id it
 * cannot find.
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

import com.google.android.gms.maps.MapView;
import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ModuleViewPdpMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView address;

  @NonNull
  public final CustomFontTextView locationHeader;

  @NonNull
  public final CustomFontTextView locationName;

  /**
   * bind only locates this MapView; nothing in this class forwards lifecycle calls such as
   * onCreate or onResume, which the Maps SDK needs from the host before the map draws.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CustomFontTextView openMapText;

  private ModuleViewPdpMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView address, @NonNull CustomFontTextView locationHeader,
      @NonNull CustomFontTextView locationName, @NonNull MapView map,
      @NonNull CustomFontTextView openMapText) {
    this.rootView = rootView;
    this.address = address;
    this.locationHeader = locationHeader;
    this.locationName = locationName;
    this.map = map;
    this.openMapText = openMapText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewPdpMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewPdpMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params match parent while bind still
    // receives the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_view_pdp_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewPdpMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      CustomFontTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // These ids are snake case, such as location_header, and differ in form from the camel case
      // field names they fill.
      id = R.id.location_header;
      CustomFontTextView locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.location_name;
      CustomFontTextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.open_map_text;
      CustomFontTextView openMapText = ViewBindings.findChildViewById(rootView, id);
      if (openMapText == null) {
        break missingId;
      }

      return new ModuleViewPdpMapsBinding((ConstraintLayout) rootView, address, locationHeader,
          locationName, map, openMapText);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, and its
    // full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
