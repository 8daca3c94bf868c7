/*
 * Binds the address form layout to an AddressViewModel through the data binding library. It
 * exposes nine views as final fields: eight text inputs and a preferred-shipping checkbox. Every
 * static inflate and bind method ends in ViewDataBinding, which builds the instance from
 * R.layout.address_view_layout. The constructor receives the view references, and they never
 * change after that. The view model goes in through setViewmodel, which concrete subclasses
 * supply, and getViewmodel reads it back.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dortavan.common.R;
import com.dortavan.common.address.AddressViewModel;
import com.dortavan.common.widget.CustomFontCheckBox;

public abstract class AddressViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressLine1EditText;

  @NonNull
  public final CustomFontCheckBox addressPreferredShippingToggle;

  @NonNull
  public final TextInputEditText aptEditText;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputEditText stateEditText;

  @NonNull
  public final TextInputEditText zipCodeEditText;

  @Bindable
  protected AddressViewModel mViewmodel;

  protected AddressViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText addressLine1EditText, CustomFontCheckBox addressPreferredShippingToggle,
      TextInputEditText aptEditText, TextInputEditText cityEditText,
      TextInputEditText firstNameEditText, TextInputEditText lastNameEditText,
      TextInputEditText phoneNumberEditText, TextInputEditText stateEditText,
      TextInputEditText zipCodeEditText) {
    // The binding component and the local field count go to ViewDataBinding unchanged before the
    // view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLine1EditText = addressLine1EditText;
    this.addressPreferredShippingToggle = addressPreferredShippingToggle;
    this.aptEditText = aptEditText;
    this.cityEditText = cityEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.stateEditText = stateEditText;
    this.zipCodeEditText = zipCodeEditText;
  }

  /**
   * This method is abstract here, so each concrete binding defines how a new or null view model is
   * stored and applied to the views.
   */
  public abstract void setViewmodel(@Nullable AddressViewModel viewmodel);

  @Nullable
  public AddressViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. Pass a ViewGroup with attachToRoot true to
    // add the inflated layout to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressViewLayoutBinding>inflateInternal(inflater, R.layout.address_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<AddressViewLayoutBinding>inflateInternal(inflater, R.layout.address_view_layout, null, false, component);
  }

  public static AddressViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the existing view to ViewDataBinding's bind with the address_view_layout id, then
    // casts the result to this type.
    return (AddressViewLayoutBinding)bind(component, view, R.layout.address_view_layout);
  }
}
