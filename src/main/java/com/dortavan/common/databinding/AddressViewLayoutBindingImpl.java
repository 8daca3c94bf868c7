/*
 * Connects an address-entry layout of eight text inputs and one checkbox to an AddressViewModel in
 * both directions. Each view-model value shown on screen sits in its own LiveData, which is
 * observed in a numbered slot. The slot number is also the bit that value sets in the shared
 * mDirtyFlags mask, and setViewmodel and invalidateAll set bits 19 and 20, which force every value
 * to be reread. executeBindings snapshots and clears the mask, rereads only the values its bits
 * select, re-registers their observers and pushes the results into the views. In the other
 * direction, listeners attached on the first full pass copy typed text and the checked state back
 * into the matching LiveData, which sets a dirty bit and schedules another pass.
 */
package com.dortavan.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortavan.common.BR;

/**
 * Keeps the concrete views found in the inflated layout and implements the two hooks of the
 * binding base class. onFieldChange turns a LiveData notification into a dirty bit, and
 * executeBindings turns dirty bits into view updates. The view model lives in the inherited
 * mViewmodel field. Every pass and every inverse listener reads it afresh, so replacing the model
 * needs only a call to setViewmodel.
 */
public class AddressViewLayoutBindingImpl extends AddressViewLayoutBinding  {

    /**
     * Null because no included layouts are merged into this one, so mapBindings locates only views
     * tagged in this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no extra views are looked up by id; every view this class keeps comes out of
     * the tagged bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both statics are fixed for every instance and are passed unchanged to mapBindings by the
        // public constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Taken from bindings index 1. executeBindings passes it firstNameField.isRequired and sets
     * its error from firstNameField.fieldError.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView1;
    /**
     * Taken from bindings index 11. It receives stateField's required flag and
     * stateField.fieldError as its error.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView11;
    /**
     * Taken from bindings index 13. It receives cityField's required flag and cityField.fieldError
     * as its error.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView13;
    /**
     * Taken from bindings index 15. It receives phoneNumberField's required flag, its error and
     * its helper text; it is the only layout here that gets helper text.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView15;
    /**
     * Taken from bindings index 3. It receives lastNameField's required flag and
     * lastNameField.fieldError.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView3;
    /**
     * Taken from bindings index 5. It receives addressLine1Field's required flag and error.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView5;
    /**
     * Taken from bindings index 7. It receives addressLine2Field's required flag and error; its
     * text input is aptEditText.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView7;
    /**
     * Taken from bindings index 9. It receives postalCodeField's required flag and error; its text
     * input is zipCodeEditText.
     */
    @NonNull
    private final com.dortavan.common.lib.views.RggInputLayout mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener addressLine1EditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that the first full pass attaches to addressLine1EditText.
        // The model and every link of the chain are read at call time, so a model swapped in with
        // setViewmodel is written to without re-attaching. If any link is null, the edit is
        // dropped without error and stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.addressLine1Field.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLine1EditText);
            // Copied to a local so the null check and the calls below all act on the same model
            // object.
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getAddressLine1Field();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            // This notifies the observer in slot 5, which sets bit 0x20 and
                            // schedules a pass. That pass finds the same text already in the view,
                            // so it does not change it again. LiveData requires setValue on the
                            // main thread, where the view's text watcher runs.
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Attached through CompoundButtonBindingAdapter.setListeners on the first full pass and run
     * whenever the toggle's checked state changes. The primitive boolean is boxed into the Boolean
     * LiveData. Writing it notifies slot 18, which sets bit 0x40000 and reruns the checked
     * binding, where setChecked leaves a toggle that already matches alone.
     */
    private androidx.databinding.InverseBindingListener addressPreferredShippingToggleandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked state back to viewmodel.addressDataBinding.preferred
            boolean checked = addressPreferredShippingToggle.isChecked();
            // Read at call time, so after setViewmodel(null) toggling the box changes only the
            // view.
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> preferred = addressDataBinding.getPreferred();
                    if (preferred != null) {
                        // Reached only when the view model, its address data and the preferred
                        // LiveData are all non-null.
                        preferred.setValue(checked);
                    }
                }
            }
        }
    };
    /**
     * Same chain as the first-line listener, but for aptEditText, and it writes into
     * addressLine2Field. Its observer slot is 15, so the write marks bit 0x8000.
     */
    private androidx.databinding.InverseBindingListener aptEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.addressLine2Field.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(aptEditText);
            // A null model, address data, field or data LiveData at any step ends the method
            // without storing the text.
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getAddressLine2Field();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes cityEditText's text into cityField.data. That LiveData is observed in slot 10, so
     * each edit marks bit 0x400 and schedules a pass that re-sets cityEditText only if the text
     * differs.
     */
    private androidx.databinding.InverseBindingListener cityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.cityField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getCityField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes firstNameEditText's text into firstNameField.data, observed in slot 2. Example:
     * typing one character marks bit 0x4, and the following pass touches only the first-name reads
     * and firstNameEditText.
     */
    private androidx.databinding.InverseBindingListener firstNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.firstNameField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getFirstNameField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes lastNameEditText's text into lastNameField.data, observed in slot 3, so each edit
     * marks bit 0x8.
     */
    private androidx.databinding.InverseBindingListener lastNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.lastNameField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getLastNameField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes phoneNumberEditText's text into phoneNumberField.data, observed in slot 0, so each
     * edit marks bit 0x1. The phone field's error and helper text sit in slots 6 and 7 and are not
     * touched by typing.
     */
    private androidx.databinding.InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.phoneNumberField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getPhoneNumberField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes stateEditText's text into stateField.data, observed in slot 11, so each edit marks
     * bit 0x800.
     */
    private androidx.databinding.InverseBindingListener stateEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.stateField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(stateEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getStateField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * The view is named for a zip code, but the value goes into postalCodeField.data, observed in
     * slot 12, so each edit marks bit 0x1000.
     */
    private androidx.databinding.InverseBindingListener zipCodeEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.addressDataBinding.postalCodeField.data
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipCodeEditText);
            com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                com.dortavan.common.address.AddressViewData addressDataBinding = viewmodel.getAddressDataBinding();
                if (addressDataBinding != null) {
                    com.dortavan.common.address.AddressField field = addressDataBinding.getPostalCodeField();
                    if (field != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> data = field.getData();
                        if (data != null) {
                            data.setValue(text);
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills an 18-entry array, indices 0 to 17, with the
     * views whose layout tags carry those indices. The private constructor then picks the views
     * out by index.
     */
    public AddressViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must come from mapBindings with the same index layout, because every view
     * is cast from a fixed position and a mismatch fails with ClassCastException.
     */
    private AddressViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observed LiveData slots, 0 to 18, and matches the cases handled in
        // onFieldChange. The nine views are handed to the parent class in the order its
        // constructor expects; index 17 is the only CustomFontCheckBox and the other eight are
        // TextInputEditText.
        super(bindingComponent, root, 19
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.dortavan.common.widget.CustomFontCheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so after
        // construction the bound views carry no tag.
        this.addressLine1EditText.setTag(null);
        this.addressPreferredShippingToggle.setTag(null);
        this.aptEditText.setTag(null);
        this.cityEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        // Index 0 is the root LinearLayout. Its tag is cleared like the others, but
        // executeBindings binds no value to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dortavan.common.lib.views.RggInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.dortavan.common.lib.views.RggInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.dortavan.common.lib.views.RggInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (com.dortavan.common.lib.views.RggInputLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (com.dortavan.common.lib.views.RggInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.dortavan.common.lib.views.RggInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.dortavan.common.lib.views.RggInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.dortavan.common.lib.views.RggInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.stateEditText.setTag(null);
        this.zipCodeEditText.setTag(null);
        // Attaches this binding to the root view, which is how the data binding library later
        // finds the binding that belongs to that view.
        setRootTag(root);
        // Replaces the all-ones initial mask with bit 20 alone, which is enough for the first pass
        // to read every value and attach the listeners. It then schedules that pass.
        invalidateAll();
    }

    /**
     * Marks everything for rereading. Every read mask and the listener mask in executeBindings
     * include bit 20 (0x100000), so this single bit forces a complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, which loses nothing because
                // bit 20 alone already selects every block.
                mDirtyFlags = 0x100000L;
        }
        // Schedules a pass instead of running one now, so several changes in a row are handled by
        // a single executeBindings call.
        requestRebind();
    }

    /**
     * Reports any set bit as pending, including bit 19 from setViewmodel and bit 20 from
     * invalidateAll. A pass clears the mask, so this returns false again only after
     * executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        // Taken under the same lock that every writer of mDirtyFlags uses, so the check sees their
        // latest bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by a BR id, and BR.viewmodel is the only id accepted. The object
     * is cast without a type check, so anything other than an AddressViewModel or null throws
     * ClassCastException. Any other id leaves the binding untouched, and returning false signals
     * that the id is not one of this layout's variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.dortavan.common.address.AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the pass this schedules reads the new
     * model. Bit 19 (0x80000) is in every read mask, so that pass rereads all LiveData, moves each
     * observer slot onto the new model's LiveData and rereads the isRequired flags. A null model
     * empties all eight inputs, unchecks and hides the toggle, clears errors and unregisters every
     * slot.
     */
    @Override
    public void setViewmodel(@Nullable com.dortavan.common.address.AddressViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // OR-ing keeps any bits already pending from LiveData changes.
            mDirtyFlags |= 0x80000L;
        }
        // Tells anything observing this binding's BR.viewmodel property that the property now
        // holds a different object.
        notifyPropertyChanged(BR.viewmodel);
        // The listeners attached earlier need no reattaching, because each reads mViewmodel when
        // it runs.
        super.requestRebind();
    }

    /**
     * The base class calls this when the LiveData registered in slot localFieldId changes; the
     * slot numbers are the ones passed to updateLiveDataRegistration in executeBindings. Returning
     * true makes the base class schedule a rebind. Example: a new value in stateField.data (slot
     * 11) reaches case 11, which sets bit 0x800 and returns true. A slot outside 0 to 18 falls
     * through and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAddressDataBindingPhoneNumberFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelAddressDataBindingAddressLine2FieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelAddressDataBindingFirstNameFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelAddressDataBindingLastNameFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelAddressDataBindingCityFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelAddressDataBindingAddressLine1FieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelAddressDataBindingPhoneNumberFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelAddressDataBindingPhoneNumberFieldHelperText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelAddressDataBindingFirstNameFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelAddressDataBindingStateFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelAddressDataBindingCityFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelAddressDataBindingStateFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewmodelAddressDataBindingPostalCodeFieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelAddressDataBindingLastNameFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelAddressDataBindingPostalCodeFieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelAddressDataBindingAddressLine2FieldData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewmodelAddressDataBindingAddressLine1FieldFieldError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                // Slot 17 is the only one typed as read-only LiveData, and it belongs to the view
                // model itself rather than to its address data.
                return onChangeViewmodelAddressPreferredVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewmodelAddressDataBindingPreferred((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets the single bit 1 << slot; for slot 0 that is 0x1, which later leads
     * only to phoneNumberEditText's text being set. Only BR._all counts as a change, and that is
     * the id LiveData observers report. Any other field id returns false and schedules nothing.
     */
    private boolean onChangeViewmodelAddressDataBindingPhoneNumberFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingPhoneNumberFieldData, int fieldId) {
        if (fieldId == BR._all) {
            // Every access to mDirtyFlags holds this object's lock, and OR-ing adds the bit
            // without clearing others still pending.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: leads only to mboundView7's error being set from
     * addressLine2Field.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingAddressLine2FieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingAddressLine2FieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: leads only to firstNameEditText's text being set.
     */
    private boolean onChangeViewmodelAddressDataBindingFirstNameFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingFirstNameFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: leads only to lastNameEditText's text being set.
     */
    private boolean onChangeViewmodelAddressDataBindingLastNameFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingLastNameFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: leads only to mboundView13's error being set from cityField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingCityFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingCityFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: leads only to addressLine1EditText's text being set.
     */
    private boolean onChangeViewmodelAddressDataBindingAddressLine1FieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingAddressLine1FieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: leads only to mboundView15's error being set from
     * phoneNumberField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingPhoneNumberFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingPhoneNumberFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: leads only to mboundView15's helper text being set. It is the one observed
     * value that is neither data, error nor the toggle.
     */
    private boolean onChangeViewmodelAddressDataBindingPhoneNumberFieldHelperText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingPhoneNumberFieldHelperText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: leads only to mboundView1's error being set from
     * firstNameField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingFirstNameFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingFirstNameFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: leads only to mboundView11's error being set from stateField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingStateFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingStateFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: leads only to cityEditText's text being set.
     */
    private boolean onChangeViewmodelAddressDataBindingCityFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingCityFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: leads only to stateEditText's text being set.
     */
    private boolean onChangeViewmodelAddressDataBindingStateFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingStateFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: leads only to zipCodeEditText's text being set from
     * postalCodeField.data.
     */
    private boolean onChangeViewmodelAddressDataBindingPostalCodeFieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingPostalCodeFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: leads only to mboundView3's error being set from
     * lastNameField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingLastNameFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingLastNameFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: leads only to mboundView9's error being set from
     * postalCodeField.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingPostalCodeFieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingPostalCodeFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: leads only to aptEditText's text being set from addressLine2Field.data.
     */
    private boolean onChangeViewmodelAddressDataBindingAddressLine2FieldData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingAddressLine2FieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: leads only to mboundView5's error being set from
     * addressLine1Field.fieldError.
     */
    private boolean onChangeViewmodelAddressDataBindingAddressLine1FieldFieldError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddressDataBindingAddressLine1FieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: leads only to the toggle's visibility being recomputed, without
     * fetching addressDataBinding.
     */
    private boolean onChangeViewmodelAddressPreferredVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelAddressPreferredVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: leads only to the toggle's checked state being set.
     */
    private boolean onChangeViewmodelAddressDataBindingPreferred(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelAddressDataBindingPreferred, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass that requestRebind scheduled. The first half walks from the view model down to
     * each LiveData whose bits are set, re-registering observers and reading values into locals.
     * The second half writes those locals into the views. Each view setter uses exactly the mask
     * of the block that read its value, so a view is only written with a value actually read in
     * this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing the field in one locked step means a change that lands
        // during this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelAddressDataBindingPhoneNumberFieldData = null;
        java.lang.String viewmodelAddressDataBindingAddressLine2FieldFieldError = null;
        java.lang.String viewmodelAddressDataBindingFirstNameFieldData = null;
        java.lang.String viewmodelAddressDataBindingLastNameFieldData = null;
        java.lang.String viewmodelAddressDataBindingCityFieldFieldError = null;
        int viewmodelAddressPreferredVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelAddressDataBindingAddressLine1FieldData = null;
        java.lang.String viewmodelAddressDataBindingPhoneNumberFieldFieldError = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingStateField = null;
        boolean viewmodelAddressDataBindingStateFieldIsRequired = false;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingLastNameField = null;
        java.lang.String viewmodelAddressDataBindingStateFieldFieldError = null;
        com.dortavan.common.address.AddressViewData viewmodelAddressDataBinding = null;
        java.lang.String viewmodelAddressDataBindingFirstNameFieldFieldError = null;
        boolean viewmodelAddressDataBindingFirstNameFieldIsRequired = false;
        java.lang.String viewmodelAddressDataBindingStateFieldData = null;
        boolean viewmodelAddressDataBindingLastNameFieldIsRequired = false;
        java.lang.String viewmodelAddressDataBindingCityFieldData = null;
        java.lang.String viewmodelAddressDataBindingPostalCodeFieldData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingAddressLine1FieldFieldError1 = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingAddressLine1Field = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelAddressPreferredVisibility = null;
        boolean viewmodelAddressDataBindingAddressLine1FieldIsRequired = false;
        java.lang.String viewmodelAddressDataBindingAddressLine1FieldFieldError = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingPostalCodeField = null;
        java.lang.String viewmodelAddressDataBindingAddressLine2FieldData = null;
        boolean viewmodelAddressDataBindingAddressLine2FieldIsRequired = false;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingPhoneNumberField = null;
        boolean viewmodelAddressDataBindingPhoneNumberFieldIsRequired = false;
        java.lang.String viewmodelAddressDataBindingPostalCodeFieldFieldError = null;
        // Read once, so the whole pass works from one model even if setViewmodel runs meanwhile;
        // that call sets bit 19 again and causes a later pass.
        com.dortavan.common.address.AddressViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelAddressDataBindingPhoneNumberFieldHelperText = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingCityField = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingStateFieldFieldError1 = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingFirstNameField = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingAddressLine1FieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingFirstNameFieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelAddressDataBindingPreferred = null;
        boolean viewmodelAddressDataBindingPostalCodeFieldIsRequired = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingPostalCodeFieldFieldError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingCityFieldFieldError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingFirstNameFieldFieldError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingPhoneNumberFieldFieldError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingPhoneNumberFieldHelperText1 = null;
        java.lang.Boolean viewmodelAddressDataBindingPreferredValue = null;
        boolean safeUnboxViewmodelAddressDataBindingPreferredValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingAddressLine2FieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingAddressLine2FieldFieldError1 = null;
        boolean viewmodelAddressDataBindingCityFieldIsRequired = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingPostalCodeFieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingLastNameFieldFieldError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingPhoneNumberFieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingCityFieldData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingStateFieldData1 = null;
        java.lang.String viewmodelAddressDataBindingLastNameFieldFieldError = null;
        com.dortavan.common.address.AddressField viewmodelAddressDataBindingAddressLine2Field = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddressDataBindingLastNameFieldData1 = null;
        java.lang.Boolean viewmodelAddressPreferredVisibilityValue = null;
        boolean safeUnboxViewmodelAddressPreferredVisibilityValue = false;

        // 0x1fffff covers bits 0 to 20, every bit an input can set, so all reads are skipped only
        // when no bit at all is dirty.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x1dffff is bits 0 to 20 without bit 17. addressDataBinding is fetched for any
            // change except one that touches only addressPreferredVisibility. Example: a dirty
            // mask of 0x20000 gives 0x20000 & 0x1dffff = 0, so the address data is not touched.
            if ((dirtyFlags & 0x1dffffL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.addressDataBinding
                        viewmodelAddressDataBinding = viewmodel.getAddressDataBinding();
                    }


                    // 0x180104 selects bit 2 (first-name data), bit 8 (first-name error) and bits
                    // 19 and 20. The field object is fetched only when one of its own LiveData or
                    // the whole model changed. Every per-field block below follows the same
                    // pattern with its own bits.
                    if (((dirtyFlags & 0x180104L) != 0)) {
                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.firstNameField
                                viewmodelAddressDataBindingFirstNameField = viewmodelAddressDataBinding.getFirstNameField();
                            }


                            // Bit 2 or bits 19 and 20: fetch the data LiveData again, move slot
                            // 2's observer onto it, then read its current value, which may be
                            // null.
                            if (((dirtyFlags & 0x180004L) != 0)) {

                                    if (viewmodelAddressDataBindingFirstNameField != null) {
                                        // read viewmodel.addressDataBinding.firstNameField.data
                                        viewmodelAddressDataBindingFirstNameFieldData1 = viewmodelAddressDataBindingFirstNameField.getData();
                                    }
                                    // Re-registering on each pass keeps slot 2 attached to
                                    // whichever LiveData the field holds now, and a null argument
                                    // drops the old observer. LiveData observation takes effect
                                    // only once a lifecycle owner has been set on the binding.
                                    updateLiveDataRegistration(2, viewmodelAddressDataBindingFirstNameFieldData1);


                                    if (viewmodelAddressDataBindingFirstNameFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.firstNameField.data.value
                                        viewmodelAddressDataBindingFirstNameFieldData = viewmodelAddressDataBindingFirstNameFieldData1.getValue();
                                    }
                            }


                            // Bit 8 or bits 19 and 20: the first-name error LiveData is observed
                            // in slot 8, and a null value later clears the shown error.
                            if (((dirtyFlags & 0x180100L) != 0)) {

                                    if (viewmodelAddressDataBindingFirstNameField != null) {
                                        // read viewmodel.addressDataBinding.firstNameField.fieldError
                                        viewmodelAddressDataBindingFirstNameFieldFieldError1 = viewmodelAddressDataBindingFirstNameField.getFieldError();
                                    }
                                    updateLiveDataRegistration(8, viewmodelAddressDataBindingFirstNameFieldFieldError1);


                                    if (viewmodelAddressDataBindingFirstNameFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.firstNameField.fieldError.value
                                        viewmodelAddressDataBindingFirstNameFieldFieldError = viewmodelAddressDataBindingFirstNameFieldFieldError1.getValue();
                                    }
                            }


                            // isRequired is a plain read with no observer. It is refreshed only
                            // when bit 19 or 20 is set by setViewmodel or invalidateAll, so a
                            // later change to it shows up only after one of those.
                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingFirstNameField != null) {
                                            // read viewmodel.addressDataBinding.firstNameField.isRequired
                                            viewmodelAddressDataBindingFirstNameFieldIsRequired = viewmodelAddressDataBindingFirstNameField.isRequired();
                                        }
                            }
                    }


                    if (((dirtyFlags & 0x190020L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.addressLine1Field
                                viewmodelAddressDataBindingAddressLine1Field = viewmodelAddressDataBinding.getAddressLine1Field();
                            }


                            // Bit 5 alone, for example after typing in addressLine1EditText,
                            // re-reads only this data and skips the error and required reads.
                            if (((dirtyFlags & 0x180020L) != 0)) {

                                    if (viewmodelAddressDataBindingAddressLine1Field != null) {
                                        // read viewmodel.addressDataBinding.addressLine1Field.data
                                        viewmodelAddressDataBindingAddressLine1FieldData1 = viewmodelAddressDataBindingAddressLine1Field.getData();
                                    }
                                    updateLiveDataRegistration(5, viewmodelAddressDataBindingAddressLine1FieldData1);


                                    if (viewmodelAddressDataBindingAddressLine1FieldData1 != null) {
                                        // read viewmodel.addressDataBinding.addressLine1Field.data.value
                                        viewmodelAddressDataBindingAddressLine1FieldData = viewmodelAddressDataBindingAddressLine1FieldData1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingAddressLine1Field != null) {
                                            // read viewmodel.addressDataBinding.addressLine1Field.isRequired
                                            viewmodelAddressDataBindingAddressLine1FieldIsRequired = viewmodelAddressDataBindingAddressLine1Field.isRequired();
                                        }
                            }


                            if ((dirtyFlags & 0x190000L) != 0) {

                                    if (viewmodelAddressDataBindingAddressLine1Field != null) {
                                        // read viewmodel.addressDataBinding.addressLine1Field.fieldError
                                        viewmodelAddressDataBindingAddressLine1FieldFieldError1 = viewmodelAddressDataBindingAddressLine1Field.getFieldError();
                                    }
                                    updateLiveDataRegistration(16, viewmodelAddressDataBindingAddressLine1FieldFieldError1);


                                    if (viewmodelAddressDataBindingAddressLine1FieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.addressLine1Field.fieldError.value
                                        viewmodelAddressDataBindingAddressLine1FieldFieldError = viewmodelAddressDataBindingAddressLine1FieldFieldError1.getValue();
                                    }
                            }
                    }


                    // 0x180a00 selects bit 9 (state error), bit 11 (state data) and bits 19 and
                    // 20.
                    if (((dirtyFlags & 0x180a00L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.stateField
                                viewmodelAddressDataBindingStateField = viewmodelAddressDataBinding.getStateField();
                            }


                            // The state error is observed in slot 9; a null field or LiveData
                            // leaves the local null, which clears the error on mboundView11.
                            if (((dirtyFlags & 0x180200L) != 0)) {

                                    if (viewmodelAddressDataBindingStateField != null) {
                                        // read viewmodel.addressDataBinding.stateField.fieldError
                                        viewmodelAddressDataBindingStateFieldFieldError1 = viewmodelAddressDataBindingStateField.getFieldError();
                                    }
                                    updateLiveDataRegistration(9, viewmodelAddressDataBindingStateFieldFieldError1);


                                    if (viewmodelAddressDataBindingStateFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.stateField.fieldError.value
                                        viewmodelAddressDataBindingStateFieldFieldError = viewmodelAddressDataBindingStateFieldFieldError1.getValue();
                                    }
                            }


                            // The state data is observed in slot 11 and feeds stateEditText.
                            if (((dirtyFlags & 0x180800L) != 0)) {

                                    if (viewmodelAddressDataBindingStateField != null) {
                                        // read viewmodel.addressDataBinding.stateField.data
                                        viewmodelAddressDataBindingStateFieldData1 = viewmodelAddressDataBindingStateField.getData();
                                    }
                                    updateLiveDataRegistration(11, viewmodelAddressDataBindingStateFieldData1);


                                    if (viewmodelAddressDataBindingStateFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.stateField.data.value
                                        viewmodelAddressDataBindingStateFieldData = viewmodelAddressDataBindingStateFieldData1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingStateField != null) {
                                            // read viewmodel.addressDataBinding.stateField.isRequired
                                            viewmodelAddressDataBindingStateFieldIsRequired = viewmodelAddressDataBindingStateField.isRequired();
                                        }
                            }
                    }


                    // 0x182008 selects bit 3 (last-name data), bit 13 (last-name error) and bits
                    // 19 and 20.
                    if (((dirtyFlags & 0x182008L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.lastNameField
                                viewmodelAddressDataBindingLastNameField = viewmodelAddressDataBinding.getLastNameField();
                            }


                            if (((dirtyFlags & 0x180008L) != 0)) {

                                    if (viewmodelAddressDataBindingLastNameField != null) {
                                        // read viewmodel.addressDataBinding.lastNameField.data
                                        viewmodelAddressDataBindingLastNameFieldData1 = viewmodelAddressDataBindingLastNameField.getData();
                                    }
                                    updateLiveDataRegistration(3, viewmodelAddressDataBindingLastNameFieldData1);


                                    if (viewmodelAddressDataBindingLastNameFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.lastNameField.data.value
                                        viewmodelAddressDataBindingLastNameFieldData = viewmodelAddressDataBindingLastNameFieldData1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingLastNameField != null) {
                                            // read viewmodel.addressDataBinding.lastNameField.isRequired
                                            viewmodelAddressDataBindingLastNameFieldIsRequired = viewmodelAddressDataBindingLastNameField.isRequired();
                                        }
                            }


                            // 0x182000 is bits 13, 19 and 20, for the last-name error in slot 13.
                            if ((dirtyFlags & 0x182000L) != 0) {

                                    if (viewmodelAddressDataBindingLastNameField != null) {
                                        // read viewmodel.addressDataBinding.lastNameField.fieldError
                                        viewmodelAddressDataBindingLastNameFieldFieldError1 = viewmodelAddressDataBindingLastNameField.getFieldError();
                                    }
                                    updateLiveDataRegistration(13, viewmodelAddressDataBindingLastNameFieldFieldError1);


                                    if (viewmodelAddressDataBindingLastNameFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.lastNameField.fieldError.value
                                        viewmodelAddressDataBindingLastNameFieldFieldError = viewmodelAddressDataBindingLastNameFieldFieldError1.getValue();
                                    }
                            }
                    }


                    // 0x185000 selects bit 12 (postal data, 0x1000), bit 14 (postal error, 0x4000)
                    // and bits 19 and 20.
                    if (((dirtyFlags & 0x185000L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.postalCodeField
                                viewmodelAddressDataBindingPostalCodeField = viewmodelAddressDataBinding.getPostalCodeField();
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingPostalCodeField != null) {
                                            // read viewmodel.addressDataBinding.postalCodeField.isRequired
                                            viewmodelAddressDataBindingPostalCodeFieldIsRequired = viewmodelAddressDataBindingPostalCodeField.isRequired();
                                        }
                            }


                            // The postal data in slot 12 is the value later shown in
                            // zipCodeEditText.
                            if (((dirtyFlags & 0x181000L) != 0)) {

                                    if (viewmodelAddressDataBindingPostalCodeField != null) {
                                        // read viewmodel.addressDataBinding.postalCodeField.data
                                        viewmodelAddressDataBindingPostalCodeFieldData1 = viewmodelAddressDataBindingPostalCodeField.getData();
                                    }
                                    updateLiveDataRegistration(12, viewmodelAddressDataBindingPostalCodeFieldData1);


                                    if (viewmodelAddressDataBindingPostalCodeFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.postalCodeField.data.value
                                        viewmodelAddressDataBindingPostalCodeFieldData = viewmodelAddressDataBindingPostalCodeFieldData1.getValue();
                                    }
                            }


                            // The postal error in slot 14 is later shown on mboundView9.
                            if ((dirtyFlags & 0x184000L) != 0) {

                                    if (viewmodelAddressDataBindingPostalCodeField != null) {
                                        // read viewmodel.addressDataBinding.postalCodeField.fieldError
                                        viewmodelAddressDataBindingPostalCodeFieldFieldError1 = viewmodelAddressDataBindingPostalCodeField.getFieldError();
                                    }
                                    updateLiveDataRegistration(14, viewmodelAddressDataBindingPostalCodeFieldFieldError1);


                                    if (viewmodelAddressDataBindingPostalCodeFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.postalCodeField.fieldError.value
                                        viewmodelAddressDataBindingPostalCodeFieldFieldError = viewmodelAddressDataBindingPostalCodeFieldFieldError1.getValue();
                                    }
                            }
                    }


                    // 0x180410 selects bit 4 (city error), bit 10 (city data) and bits 19 and 20.
                    if (((dirtyFlags & 0x180410L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.cityField
                                viewmodelAddressDataBindingCityField = viewmodelAddressDataBinding.getCityField();
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingCityField != null) {
                                            // read viewmodel.addressDataBinding.cityField.isRequired
                                            viewmodelAddressDataBindingCityFieldIsRequired = viewmodelAddressDataBindingCityField.isRequired();
                                        }
                            }


                            if (((dirtyFlags & 0x180400L) != 0)) {

                                    if (viewmodelAddressDataBindingCityField != null) {
                                        // read viewmodel.addressDataBinding.cityField.data
                                        viewmodelAddressDataBindingCityFieldData1 = viewmodelAddressDataBindingCityField.getData();
                                    }
                                    updateLiveDataRegistration(10, viewmodelAddressDataBindingCityFieldData1);


                                    if (viewmodelAddressDataBindingCityFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.cityField.data.value
                                        viewmodelAddressDataBindingCityFieldData = viewmodelAddressDataBindingCityFieldData1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180010L) != 0) {

                                    if (viewmodelAddressDataBindingCityField != null) {
                                        // read viewmodel.addressDataBinding.cityField.fieldError
                                        viewmodelAddressDataBindingCityFieldFieldError1 = viewmodelAddressDataBindingCityField.getFieldError();
                                    }
                                    updateLiveDataRegistration(4, viewmodelAddressDataBindingCityFieldFieldError1);


                                    if (viewmodelAddressDataBindingCityFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.cityField.fieldError.value
                                        viewmodelAddressDataBindingCityFieldFieldError = viewmodelAddressDataBindingCityFieldFieldError1.getValue();
                                    }
                            }
                    }


                    // 0x1800c1 selects bits 0, 6 and 7 (phone data, error and helper text) and
                    // bits 19 and 20. The phone field is the only one with three observed values.
                    if (((dirtyFlags & 0x1800c1L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.phoneNumberField
                                viewmodelAddressDataBindingPhoneNumberField = viewmodelAddressDataBinding.getPhoneNumberField();
                            }


                            if (((dirtyFlags & 0x180001L) != 0)) {

                                    if (viewmodelAddressDataBindingPhoneNumberField != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.data
                                        viewmodelAddressDataBindingPhoneNumberFieldData1 = viewmodelAddressDataBindingPhoneNumberField.getData();
                                    }
                                    updateLiveDataRegistration(0, viewmodelAddressDataBindingPhoneNumberFieldData1);


                                    if (viewmodelAddressDataBindingPhoneNumberFieldData1 != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.data.value
                                        viewmodelAddressDataBindingPhoneNumberFieldData = viewmodelAddressDataBindingPhoneNumberFieldData1.getValue();
                                    }
                            }


                            if (((dirtyFlags & 0x180040L) != 0)) {

                                    if (viewmodelAddressDataBindingPhoneNumberField != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.fieldError
                                        viewmodelAddressDataBindingPhoneNumberFieldFieldError1 = viewmodelAddressDataBindingPhoneNumberField.getFieldError();
                                    }
                                    updateLiveDataRegistration(6, viewmodelAddressDataBindingPhoneNumberFieldFieldError1);


                                    if (viewmodelAddressDataBindingPhoneNumberFieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.fieldError.value
                                        viewmodelAddressDataBindingPhoneNumberFieldFieldError = viewmodelAddressDataBindingPhoneNumberFieldFieldError1.getValue();
                                    }
                            }


                            // The helper text is observed in slot 7; a null value passes null to
                            // setHelperText on mboundView15.
                            if (((dirtyFlags & 0x180080L) != 0)) {

                                    if (viewmodelAddressDataBindingPhoneNumberField != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.helperText
                                        viewmodelAddressDataBindingPhoneNumberFieldHelperText1 = viewmodelAddressDataBindingPhoneNumberField.getHelperText();
                                    }
                                    updateLiveDataRegistration(7, viewmodelAddressDataBindingPhoneNumberFieldHelperText1);


                                    if (viewmodelAddressDataBindingPhoneNumberFieldHelperText1 != null) {
                                        // read viewmodel.addressDataBinding.phoneNumberField.helperText.value
                                        viewmodelAddressDataBindingPhoneNumberFieldHelperText = viewmodelAddressDataBindingPhoneNumberFieldHelperText1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingPhoneNumberField != null) {
                                            // read viewmodel.addressDataBinding.phoneNumberField.isRequired
                                            viewmodelAddressDataBindingPhoneNumberFieldIsRequired = viewmodelAddressDataBindingPhoneNumberField.isRequired();
                                        }
                            }
                    }


                    if (((dirtyFlags & 0x188002L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.addressLine2Field
                                viewmodelAddressDataBindingAddressLine2Field = viewmodelAddressDataBinding.getAddressLine2Field();
                            }


                            if (((dirtyFlags & 0x180002L) != 0)) {

                                    if (viewmodelAddressDataBindingAddressLine2Field != null) {
                                        // read viewmodel.addressDataBinding.addressLine2Field.fieldError
                                        viewmodelAddressDataBindingAddressLine2FieldFieldError1 = viewmodelAddressDataBindingAddressLine2Field.getFieldError();
                                    }
                                    updateLiveDataRegistration(1, viewmodelAddressDataBindingAddressLine2FieldFieldError1);


                                    if (viewmodelAddressDataBindingAddressLine2FieldFieldError1 != null) {
                                        // read viewmodel.addressDataBinding.addressLine2Field.fieldError.value
                                        viewmodelAddressDataBindingAddressLine2FieldFieldError = viewmodelAddressDataBindingAddressLine2FieldFieldError1.getValue();
                                    }
                            }


                            if ((dirtyFlags & 0x180000L) != 0) {

                                        if (viewmodelAddressDataBindingAddressLine2Field != null) {
                                            // read viewmodel.addressDataBinding.addressLine2Field.isRequired
                                            viewmodelAddressDataBindingAddressLine2FieldIsRequired = viewmodelAddressDataBindingAddressLine2Field.isRequired();
                                        }
                            }


                            if (((dirtyFlags & 0x188000L) != 0)) {

                                    if (viewmodelAddressDataBindingAddressLine2Field != null) {
                                        // read viewmodel.addressDataBinding.addressLine2Field.data
                                        viewmodelAddressDataBindingAddressLine2FieldData1 = viewmodelAddressDataBindingAddressLine2Field.getData();
                                    }
                                    updateLiveDataRegistration(15, viewmodelAddressDataBindingAddressLine2FieldData1);


                                    if (viewmodelAddressDataBindingAddressLine2FieldData1 != null) {
                                        // read viewmodel.addressDataBinding.addressLine2Field.data.value
                                        viewmodelAddressDataBindingAddressLine2FieldData = viewmodelAddressDataBindingAddressLine2FieldData1.getValue();
                                    }
                            }
                    }


                    // 0x1c0000 is bits 18, 19 and 20. The checked state comes from
                    // addressDataBinding.preferred, observed in slot 18.
                    if (((dirtyFlags & 0x1c0000L) != 0)) {

                            if (viewmodelAddressDataBinding != null) {
                                // read viewmodel.addressDataBinding.preferred
                                viewmodelAddressDataBindingPreferred = viewmodelAddressDataBinding.getPreferred();
                            }
                            updateLiveDataRegistration(18, viewmodelAddressDataBindingPreferred);


                            // When the LiveData or its value is null, the value stays null, and
                            // safeUnbox then yields false, so the toggle is unchecked instead of
                            // failing on unboxing.
                            if (viewmodelAddressDataBindingPreferred != null) {
                                // read viewmodel.addressDataBinding.preferred.value
                                viewmodelAddressDataBindingPreferredValue = viewmodelAddressDataBindingPreferred.getValue();
                            }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressDataBinding.preferred.value)
                            safeUnboxViewmodelAddressDataBindingPreferredValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAddressDataBindingPreferredValue);
                    }
            }


            // 0x1a0000 is bits 17, 19 and 20. This read sits outside the address-data block
            // because addressPreferredVisibility belongs to the view model itself, which is why
            // bit 17 is the one bit left out of 0x1dffff.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.addressPreferredVisibility
                        viewmodelAddressPreferredVisibility = viewmodel.getAddressPreferredVisibility();
                    }
                    // Slot 17 follows the model's visibility LiveData; with a null model it is
                    // unregistered.
                    updateLiveDataRegistration(17, viewmodelAddressPreferredVisibility);


                    if (viewmodelAddressPreferredVisibility != null) {
                        // read viewmodel.addressPreferredVisibility.value
                        viewmodelAddressPreferredVisibilityValue = viewmodelAddressPreferredVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressPreferredVisibility.value)
                    safeUnboxViewmodelAddressPreferredVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAddressPreferredVisibilityValue);

                // Example: a true value sets local bit 0x400000 and yields View.VISIBLE, while
                // false or null sets 0x200000 and yields View.GONE. These two bits are set only in
                // the local copy and are never stored back into mDirtyFlags.
                if((dirtyFlags & 0x1a0000L) != 0) {
                    if(safeUnboxViewmodelAddressPreferredVisibilityValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressPreferredVisibility.value) ? View.VISIBLE : View.GONE
                    viewmodelAddressPreferredVisibilityViewVISIBLEViewGONE = ((safeUnboxViewmodelAddressPreferredVisibilityValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x180020 is bits 5, 19 and 20, the same mask that read the value above. The androidx
        // setText adapter leaves the view alone when the text already matches, which ends the loop
        // started by the inverse listener.
        if ((dirtyFlags & 0x180020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine1EditText, viewmodelAddressDataBindingAddressLine1FieldData);
        }
        // Bit 20 alone, which the shown code sets only through invalidateAll. The watchers and the
        // checkbox listener are therefore attached on the first pass and again after any later
        // invalidateAll, but not by setViewmodel.
        if ((dirtyFlags & 0x100000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLine1EditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLine1EditTextandroidTextAttrChanged);
            // The plain OnCheckedChangeListener is null, so the only listener attached to the
            // toggle is the one that writes back to preferred.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.addressPreferredShippingToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, addressPreferredShippingToggleandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.aptEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, aptEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipCodeEditTextandroidTextAttrChanged);
        }
        // 0x1c0000 is bits 18, 19 and 20. setChecked in the androidx adapter changes the toggle
        // only when its state differs, so a write-back from the toggle does not fire its listener
        // again.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.addressPreferredShippingToggle, safeUnboxViewmodelAddressDataBindingPreferredValue);
        }
        // Driven by bits 17, 19 and 20. GONE removes the toggle from layout entirely whenever the
        // value is false or null.
        if ((dirtyFlags & 0x1a0000L) != 0) {

            this.addressPreferredShippingToggle.setVisibility(viewmodelAddressPreferredVisibilityViewVISIBLEViewGONE);
        }
        // Bits 15, 19 and 20: aptEditText shows addressLine2Field.data.
        if ((dirtyFlags & 0x188000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aptEditText, viewmodelAddressDataBindingAddressLine2FieldData);
        }
        // Bits 10, 19 and 20: cityEditText shows cityField.data.
        if ((dirtyFlags & 0x180400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, viewmodelAddressDataBindingCityFieldData);
        }
        // Bits 2, 19 and 20: firstNameEditText shows firstNameField.data.
        if ((dirtyFlags & 0x180004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, viewmodelAddressDataBindingFirstNameFieldData);
        }
        // Bits 3, 19 and 20: lastNameEditText shows lastNameField.data.
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, viewmodelAddressDataBindingLastNameFieldData);
        }
        if ((dirtyFlags & 0x180000L) != 0) {

            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView1, viewmodelAddressDataBindingFirstNameFieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView11, viewmodelAddressDataBindingStateFieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView13, viewmodelAddressDataBindingCityFieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView15, viewmodelAddressDataBindingPhoneNumberFieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView3, viewmodelAddressDataBindingLastNameFieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView5, viewmodelAddressDataBindingAddressLine1FieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView7, viewmodelAddressDataBindingAddressLine2FieldIsRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.mboundView9, viewmodelAddressDataBindingPostalCodeFieldIsRequired);
        }
        // Bits 8, 19 and 20; a null error value clears any error shown on mboundView1.
        if ((dirtyFlags & 0x180100L) != 0) {

            this.mboundView1.setError(viewmodelAddressDataBindingFirstNameFieldFieldError);
        }
        // Bits 9, 19 and 20, for the state error.
        if ((dirtyFlags & 0x180200L) != 0) {

            this.mboundView11.setError(viewmodelAddressDataBindingStateFieldFieldError);
        }
        // Bits 4, 19 and 20, for the city error.
        if ((dirtyFlags & 0x180010L) != 0) {

            this.mboundView13.setError(viewmodelAddressDataBindingCityFieldFieldError);
        }
        // Bits 6, 19 and 20, for the phone error; the helper text on the same layout is set
        // separately below.
        if ((dirtyFlags & 0x180040L) != 0) {

            this.mboundView15.setError(viewmodelAddressDataBindingPhoneNumberFieldFieldError);
        }
        // Bits 7, 19 and 20. An error change and a helper-text change on mboundView15 each run
        // only their own setter.
        if ((dirtyFlags & 0x180080L) != 0) {

            this.mboundView15.setHelperText(viewmodelAddressDataBindingPhoneNumberFieldHelperText);
        }
        // Bits 13, 19 and 20, for the last-name error.
        if ((dirtyFlags & 0x182000L) != 0) {

            this.mboundView3.setError(viewmodelAddressDataBindingLastNameFieldFieldError);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            this.mboundView5.setError(viewmodelAddressDataBindingAddressLine1FieldFieldError);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            this.mboundView7.setError(viewmodelAddressDataBindingAddressLine2FieldFieldError);
        }
        // Bits 14, 19 and 20, for the postal code error.
        if ((dirtyFlags & 0x184000L) != 0) {

            this.mboundView9.setError(viewmodelAddressDataBindingPostalCodeFieldFieldError);
        }
        // Bits 0, 19 and 20: phoneNumberEditText shows phoneNumberField.data.
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, viewmodelAddressDataBindingPhoneNumberFieldData);
        }
        // Bits 11, 19 and 20: stateEditText shows stateField.data.
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateEditText, viewmodelAddressDataBindingStateFieldData);
        }
        // Bits 12, 19 and 20: zipCodeEditText shows postalCodeField.data, the same LiveData its
        // listener writes to.
        if ((dirtyFlags & 0x181000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipCodeEditText, viewmodelAddressDataBindingPostalCodeFieldData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.addressDataBinding.phoneNumberField.data
        flag 1 (0x2L): viewmodel.addressDataBinding.addressLine2Field.fieldError
        flag 2 (0x4L): viewmodel.addressDataBinding.firstNameField.data
        flag 3 (0x8L): viewmodel.addressDataBinding.lastNameField.data
        flag 4 (0x10L): viewmodel.addressDataBinding.cityField.fieldError
        flag 5 (0x20L): viewmodel.addressDataBinding.addressLine1Field.data
        flag 6 (0x40L): viewmodel.addressDataBinding.phoneNumberField.fieldError
        flag 7 (0x80L): viewmodel.addressDataBinding.phoneNumberField.helperText
        flag 8 (0x100L): viewmodel.addressDataBinding.firstNameField.fieldError
        flag 9 (0x200L): viewmodel.addressDataBinding.stateField.fieldError
        flag 10 (0x400L): viewmodel.addressDataBinding.cityField.data
        flag 11 (0x800L): viewmodel.addressDataBinding.stateField.data
        flag 12 (0x1000L): viewmodel.addressDataBinding.postalCodeField.data
        flag 13 (0x2000L): viewmodel.addressDataBinding.lastNameField.fieldError
        flag 14 (0x4000L): viewmodel.addressDataBinding.postalCodeField.fieldError
        flag 15 (0x8000L): viewmodel.addressDataBinding.addressLine2Field.data
        flag 16 (0x10000L): viewmodel.addressDataBinding.addressLine1Field.fieldError
        flag 17 (0x20000L): viewmodel.addressPreferredVisibility
        flag 18 (0x40000L): viewmodel.addressDataBinding.preferred
        flag 19 (0x80000L): viewmodel
        flag 20 (0x100000L): null
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressPreferredVisibility.value) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressPreferredVisibility.value) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
