/*
 * Base type for the payment form's data binding, exposing four text inputs, each paired with an
 * RggInputLayout, and a bindable PaymentViewModel. Every inflate and bind overload names
 * R.layout.payment_view_layout and delegates to ViewDataBinding. The overloads without a component
 * fill it in from DataBindingUtil.getDefaultComponent. The concrete subclass that ViewDataBinding
 * produces supplies setViewmodel, while getViewmodel reads the shared mViewmodel field. Until
 * setViewmodel is called, getViewmodel returns null.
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
import com.dortavan.common.lib.views.RggInputLayout;
import com.dortavan.common.payment.PaymentViewModel;

public abstract class PaymentViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText cardNumberEditText;

  @NonNull
  public final RggInputLayout cardNumberLayout;

  @NonNull
  public final TextInputEditText expiryDateEditText;

  @NonNull
  public final RggInputLayout expiryDateLayout;

  @NonNull
  public final TextInputEditText nameOnCardEditText;

  @NonNull
  public final RggInputLayout nameOnCardLayout;

  @NonNull
  public final TextInputEditText securityCodeEditText;

  @NonNull
  public final RggInputLayout securityCodeLayout;

  @Bindable
  protected PaymentViewModel mViewmodel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes its tracking of observed
   * fields; the eight views are stored as given.
   */
  protected PaymentViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText cardNumberEditText, RggInputLayout cardNumberLayout,
      TextInputEditText expiryDateEditText, RggInputLayout expiryDateLayout,
      TextInputEditText nameOnCardEditText, RggInputLayout nameOnCardLayout,
      TextInputEditText securityCodeEditText, RggInputLayout securityCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberLayout = cardNumberLayout;
    this.expiryDateEditText = expiryDateEditText;
    this.expiryDateLayout = expiryDateLayout;
    this.nameOnCardEditText = nameOnCardEditText;
    this.nameOnCardLayout = nameOnCardLayout;
    this.securityCodeEditText = securityCodeEditText;
    this.securityCodeLayout = securityCodeLayout;
  }

  /**
   * Abstract here because the concrete binding implements it; passing null is allowed.
   */
  public abstract void setViewmodel(@Nullable PaymentViewModel viewmodel);

  @Nullable
  public PaymentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, and attaching follows attachToRoot as
    // ViewDataBinding handles it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and returns the binding typed as
    // PaymentViewLayoutBinding; the component is handed to it unchanged.
    return ViewDataBinding.<PaymentViewLayoutBinding>inflateInternal(inflater, R.layout.payment_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false keep the inflated view detached, with no parent layout params.
    return ViewDataBinding.<PaymentViewLayoutBinding>inflateInternal(inflater, R.layout.payment_view_layout, null, false, component);
  }

  @NonNull
  public static PaymentViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which assumes the view was inflated
    // from payment_view_layout.
    return (PaymentViewLayoutBinding)bind(component, view, R.layout.payment_view_layout);
  }
}
