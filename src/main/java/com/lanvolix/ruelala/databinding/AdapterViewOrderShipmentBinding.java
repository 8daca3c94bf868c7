/*
 * Binds one order shipment block: a LinearLayout root with twelve children, eight
 * CustomFontTextView, two LinearLayout, one CustomFontButton and one FrameLayout, each kept in a
 * public final field. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent, and finish in bind. bind looks the twelve ids up one by one in a fixed order and only
 * builds the binding when all exist; the first missing id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class AdapterViewOrderShipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView borderfreeTrackingCodeInfo;

  /**
   * LinearLayout found by id like orderItemList; its own contents are not bound here.
   */
  @NonNull
  public final LinearLayout deliveryInfo;

  @NonNull
  public final CustomFontTextView eswTrackingCodeInfo;

  /**
   * LinearLayout found by id; bind only checks that it exists, and its children are not bound
   * here.
   */
  @NonNull
  public final LinearLayout orderItemList;

  @NonNull
  public final CustomFontTextView shipmentEtaTitle;

  @NonNull
  public final CustomFontTextView shipmentEtaValue;

  @NonNull
  public final CustomFontTextView shipmentMethod;

  @NonNull
  public final CustomFontTextView shipmentStatus;

  @NonNull
  public final CustomFontTextView shipmentTitle;

  /**
   * The only button in this binding; bind requires a CustomFontButton, or a subclass, under this
   * id.
   */
  @NonNull
  public final CustomFontButton shipmentTrackingCodeButton;

  @NonNull
  public final CustomFontTextView shipmentTrackingCodeStatus;

  /**
   * Typed FrameLayout, so the id must name a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout trackingInfo;

  /**
   * Private, with parameters in the same order as the lookups in bind, which is the only caller.
   */
  private AdapterViewOrderShipmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView borderfreeTrackingCodeInfo,
      @NonNull LinearLayout deliveryInfo, @NonNull CustomFontTextView eswTrackingCodeInfo,
      @NonNull LinearLayout orderItemList, @NonNull CustomFontTextView shipmentEtaTitle,
      @NonNull CustomFontTextView shipmentEtaValue, @NonNull CustomFontTextView shipmentMethod,
      @NonNull CustomFontTextView shipmentStatus, @NonNull CustomFontTextView shipmentTitle,
      @NonNull CustomFontButton shipmentTrackingCodeButton,
      @NonNull CustomFontTextView shipmentTrackingCodeStatus, @NonNull FrameLayout trackingInfo) {
    this.rootView = rootView;
    this.borderfreeTrackingCodeInfo = borderfreeTrackingCodeInfo;
    this.deliveryInfo = deliveryInfo;
    this.eswTrackingCodeInfo = eswTrackingCodeInfo;
    this.orderItemList = orderItemList;
    this.shipmentEtaTitle = shipmentEtaTitle;
    this.shipmentEtaValue = shipmentEtaValue;
    this.shipmentMethod = shipmentMethod;
    this.shipmentStatus = shipmentStatus;
    this.shipmentTitle = shipmentTitle;
    this.shipmentTrackingCodeButton = shipmentTrackingCodeButton;
    this.shipmentTrackingCodeStatus = shipmentTrackingCodeStatus;
    this.trackingInfo = trackingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewOrderShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewOrderShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never attaches; the parent, if given, only supplies
    // layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_view_order_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewOrderShipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.borderfree_tracking_code_info;
      // Each lookup's result is cast to its variable's class, so a view of the wrong class under
      // an id throws ClassCastException rather than reaching a break.
      CustomFontTextView borderfreeTrackingCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (borderfreeTrackingCodeInfo == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      LinearLayout deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.esw_tracking_code_info;
      CustomFontTextView eswTrackingCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (eswTrackingCodeInfo == null) {
        break missingId;
      }

      id = R.id.order_item_list;
      LinearLayout orderItemList = ViewBindings.findChildViewById(rootView, id);
      if (orderItemList == null) {
        break missingId;
      }

      id = R.id.shipment_eta_title;
      CustomFontTextView shipmentEtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (shipmentEtaTitle == null) {
        break missingId;
      }

      id = R.id.shipment_eta_value;
      CustomFontTextView shipmentEtaValue = ViewBindings.findChildViewById(rootView, id);
      if (shipmentEtaValue == null) {
        break missingId;
      }

      id = R.id.shipment_method;
      CustomFontTextView shipmentMethod = ViewBindings.findChildViewById(rootView, id);
      if (shipmentMethod == null) {
        break missingId;
      }

      id = R.id.shipment_status;
      CustomFontTextView shipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (shipmentStatus == null) {
        break missingId;
      }

      id = R.id.shipment_title;
      CustomFontTextView shipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (shipmentTitle == null) {
        break missingId;
      }

      id = R.id.shipment_tracking_code_button;
      // A view with this id that is not a CustomFontButton, such as a plain Button, fails this
      // cast.
      CustomFontButton shipmentTrackingCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shipmentTrackingCodeButton == null) {
        break missingId;
      }

      id = R.id.shipment_tracking_code_status;
      CustomFontTextView shipmentTrackingCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (shipmentTrackingCodeStatus == null) {
        break missingId;
      }

      id = R.id.tracking_info;
      // Last of twelve lookups; reaching the return below means every required view was found.
      FrameLayout trackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (trackingInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterViewOrderShipmentBinding((LinearLayout) rootView,
          borderfreeTrackingCodeInfo, deliveryInfo, eswTrackingCodeInfo, orderItemList,
          shipmentEtaTitle, shipmentEtaValue, shipmentMethod, shipmentStatus, shipmentTitle,
          shipmentTrackingCodeButton, shipmentTrackingCodeStatus, trackingInfo);
    }
    // Example: if shipment_eta_title is missing, the four earlier lookups succeed, the fifth
    // breaks with id at R.id.shipment_eta_title, and the seven after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
