/*
 * Binds the color selector row layout. Its bottom bar is held as a GrayBarBinding, not as a plain
 * view. inflate builds the tree and calls bind, which finds the bar view first and binds it, then
 * resolves five more views in order and throws on the first missing id. The result holds that
 * binding and direct view references, all final and set once in the private constructor.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class AdapterViewColorSelectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the bar view; the bar's own views are reached through this object, not through
   * fields of the outer binding.
   */
  @NonNull
  public final GrayBarBinding barBottom;

  @NonNull
  public final ImageView colorSelectorImageView;

  @NonNull
  public final TextView colorSelectorItemColor;

  @NonNull
  public final LinearLayout colorSelectorItemContainer;

  @NonNull
  public final TextView colorSelectorItemPrice;

  @NonNull
  public final TextView colorSelectorItemSubText;

  /**
   * Called only from bind, after every view, including the bar, has been found.
   */
  private AdapterViewColorSelectorListBinding(@NonNull LinearLayout rootView,
      @NonNull GrayBarBinding barBottom, @NonNull ImageView colorSelectorImageView,
      @NonNull TextView colorSelectorItemColor, @NonNull LinearLayout colorSelectorItemContainer,
      @NonNull TextView colorSelectorItemPrice, @NonNull TextView colorSelectorItemSubText) {
    this.rootView = rootView;
    this.barBottom = barBottom;
    this.colorSelectorImageView = colorSelectorImageView;
    this.colorSelectorItemColor = colorSelectorItemColor;
    this.colorSelectorItemContainer = colorSelectorItemContainer;
    this.colorSelectorItemPrice = colorSelectorItemPrice;
    this.colorSelectorItemSubText = colorSelectorItemSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewColorSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewColorSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the layout root is returned; a true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.adapter_view_color_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewColorSelectorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_bottom;
      // Looked up as a plain View because only its presence is checked here; GrayBarBinding.bind
      // then takes that view as its own root.
      View barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }
      // The bar binding is built before the remaining lookups, so it is created even when a later
      // id turns out to be missing and the method throws.
      GrayBarBinding binding_barBottom = GrayBarBinding.bind(barBottom);

      // From here on each id is stored before its search, so if, for example, the price view is
      // missing, id holds R.id.color_selector_item_price when the break runs.
      id = R.id.color_selector_image_view;
      ImageView colorSelectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorImageView == null) {
        break missingId;
      }

      id = R.id.color_selector_item_color;
      TextView colorSelectorItemColor = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorItemColor == null) {
        break missingId;
      }

      id = R.id.color_selector_item_container;
      LinearLayout colorSelectorItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorItemContainer == null) {
        break missingId;
      }

      id = R.id.color_selector_item_price;
      TextView colorSelectorItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorItemPrice == null) {
        break missingId;
      }

      id = R.id.color_selector_item_sub_text;
      TextView colorSelectorItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorItemSubText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AdapterViewColorSelectorListBinding((LinearLayout) rootView, binding_barBottom,
          colorSelectorImageView, colorSelectorItemColor, colorSelectorItemContainer,
          colorSelectorItemPrice, colorSelectorItemSubText);
    }
    // Converts the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
