/*
 * Keeps a four-field payment form (card number, expiry date, name on card, security code) in step
 * with a PaymentViewModel in both directions. Changes from the model arrive through onFieldChange
 * or setViewmodel, which set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-reads only the LiveData each bit covers, moves its observers onto them
 * and writes text, error and required state to the matching views. Typed text flows the other way
 * through four InverseBindingListener instances that push the entered string into each field's
 * data LiveData. The bit layout is listed in the flag mapping block at the end of the class.
 */
package com.dortavan.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dortavan.common.BR;
import com.dortavan.common.payment.PaymentField;
import com.dortavan.common.payment.PaymentViewData;
import com.dortavan.common.payment.PaymentViewModel;

/**
 * HELPER BINDING ADAPTER TO LINK XML JAVA CODE
 */
public class PaymentViewLayoutBindingImpl extends PaymentViewLayoutBinding  {


    // LINK XML <-> DATA OBJECT
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Would map view ids to slots in the bindings array for views that carry only an id; with null
     * here, every slot is filled from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout binds no included layouts, so mapBindings is handed null for both tables.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // TWO-WAY BINDING: cardNumberEditText text -> viewmodel.paymentDataBinding.cardNumberField.data
    private InverseBindingListener cardNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in executeBindings whenever the card number text
        // changes; it copies the text into cardNumberField.data. Each link of the view model chain
        // is null-checked, so text typed before a view model is set, or while any link is null, is
        // dropped without error.
        @Override
        public void onChange() {
            // The text is written as read, with no trimming or checking here; any validation has
            // to happen on the LiveData side.
            java.lang.String enteredText = TextViewBindingAdapter.getTextString(cardNumberEditText);
            // Copied to a local so a setViewmodel call cannot swap the model between the null
            // check and its use.
            PaymentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                PaymentViewData viewmodelPaymentDataBinding = viewmodel.getPaymentDataBinding();
                if (viewmodelPaymentDataBinding != null) {
                    PaymentField viewmodelPaymentDataBindingCardNumberField = viewmodelPaymentDataBinding.getCardNumberField();
                    if (viewmodelPaymentDataBindingCardNumberField != null) {
                        MutableLiveData<String> viewmodelPaymentDataBindingCardNumberFieldData = viewmodelPaymentDataBindingCardNumberField.getData();
                        if (viewmodelPaymentDataBindingCardNumberFieldData != null) {
                            // The new value fires the observer registered at slot 5, so a rebind
                            // follows that writes the same text back into the EditText; the
                            // library's setText adapter skips text equal to what is already shown,
                            // which keeps this round trip from looping.
                            viewmodelPaymentDataBindingCardNumberFieldData.setValue(enteredText);
                        }
                    }
                }
            }
        }
    };

    // TWO-WAY BINDING: expiryDateEditText text -> viewmodel.paymentDataBinding.expiryDateField.data
    private InverseBindingListener expiryDateEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the card number listener, for the expiry date: the text goes into
        // expiryDateField.data, and any null link drops it silently.
        @Override
        public void onChange() {
            java.lang.String enteredText = TextViewBindingAdapter.getTextString(expiryDateEditText);
            PaymentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                PaymentViewData viewmodelPaymentDataBinding = viewmodel.getPaymentDataBinding();
                if (viewmodelPaymentDataBinding != null) {
                    PaymentField viewmodelPaymentDataBindingExpiryDateField = viewmodelPaymentDataBinding.getExpiryDateField();
                    if (viewmodelPaymentDataBindingExpiryDateField != null) {
                        MutableLiveData<String> viewmodelPaymentDataBindingExpiryDateFieldData = viewmodelPaymentDataBindingExpiryDateField.getData();
                        if (viewmodelPaymentDataBindingExpiryDateFieldData != null) {
                            // Fires the slot 1 observer, which sets bit 0x2 and leads to a rewrite
                            // of the expiry text that the setText adapter skips when unchanged.
                            viewmodelPaymentDataBindingExpiryDateFieldData.setValue(enteredText);
                        }
                    }
                }
            }
        }
    };

    // TWO-WAY BINDING: nameOnCardEditText text -> viewmodel.paymentDataBinding.nameOnCardField.data
    private InverseBindingListener nameOnCardEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same path for the name on card: the text goes into nameOnCardField.data, and any null
        // link drops it silently.
        @Override
        public void onChange() {
            java.lang.String enteredText = TextViewBindingAdapter.getTextString(nameOnCardEditText);
            PaymentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                PaymentViewData viewmodelPaymentDataBinding = viewmodel.getPaymentDataBinding();
                if (viewmodelPaymentDataBinding != null) {
                    PaymentField viewmodelPaymentDataBindingNameOnCardField = viewmodelPaymentDataBinding.getNameOnCardField();
                    if (viewmodelPaymentDataBindingNameOnCardField != null) {
                        MutableLiveData<String> viewmodelPaymentDataBindingNameOnCardFieldData = viewmodelPaymentDataBindingNameOnCardField.getData();
                        if (viewmodelPaymentDataBindingNameOnCardFieldData != null) {
                            // Fires the slot 4 observer, which sets bit 0x10 and rebinds only the
                            // name text.
                            viewmodelPaymentDataBindingNameOnCardFieldData.setValue(enteredText);
                        }
                    }
                }
            }
        }
    };

    // TWO-WAY BINDING: securityCodeEditText text -> viewmodel.paymentDataBinding.securityCodeField.data
    private InverseBindingListener securityCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same path for the security code: the text goes into securityCodeField.data, and any null
        // link drops it silently.
        @Override
        public void onChange() {
            java.lang.String enteredText = TextViewBindingAdapter.getTextString(securityCodeEditText);
            PaymentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                PaymentViewData viewmodelPaymentDataBinding = viewmodel.getPaymentDataBinding();
                if (viewmodelPaymentDataBinding != null) {
                    PaymentField viewmodelPaymentDataBindingSecurityCodeField = viewmodelPaymentDataBinding.getSecurityCodeField();
                    if (viewmodelPaymentDataBindingSecurityCodeField != null) {
                        MutableLiveData<String> viewmodelPaymentDataBindingSecurityCodeFieldData = viewmodelPaymentDataBindingSecurityCodeField.getData();
                        if (viewmodelPaymentDataBindingSecurityCodeFieldData != null) {
                            // Fires the slot 7 observer, which sets bit 0x80 and rebinds only the
                            // security code text.
                            viewmodelPaymentDataBindingSecurityCodeFieldData.setValue(enteredText);
                        }
                    }
                }
            }
        }
    };


    // PENDING REBIND FLAGS
    private long mDirtyFlags = -1L;


    /**
     * Root LinearLayout of the form, taken from slot 0 of the bindings array.
     */
    private final LinearLayout mboundView0;

    // CONSTRUCTOR
    public PaymentViewLayoutBindingImpl(@Nullable DataBindingComponent add, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a nine-slot array: slot 0 holds the
        // root LinearLayout and slots 1 to 8 the four input layouts and their edit texts.
        this(add, root, mapBindings(add, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentViewLayoutBindingImpl(DataBindingComponent add, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding can hold, matching the ids 0 to 7 used
        // by updateLiveDataRegistration and onFieldChange. Views go up in pairs, each edit text
        // followed by the layout in the slot just below it: 2 with 1, 4 with 3, 8 with 7, 6 with
        // 5.
        super(add, root, 8
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.dortavan.common.lib.views.RggInputLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.dortavan.common.lib.views.RggInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.dortavan.common.lib.views.RggInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.dortavan.common.lib.views.RggInputLayout) bindings[5]
        );
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.cardNumberEditText.setTag(null);
        this.cardNumberLayout.setTag(null);
        this.expiryDateEditText.setTag(null);
        this.expiryDateLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameOnCardEditText.setTag(null);
        this.nameOnCardLayout.setTag(null);
        this.securityCodeEditText.setTag(null);
        this.securityCodeLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full bind; the text watchers and required flags are only applied
        // when bit 0x200 or 0x100 is present, so this call is what wires a new form.
        invalidateAll();
    }


    /**
     * Replaces all pending bits with 0x200, which executeBindings treats as a full rebind: 0x200
     * lies inside every read and write mask, so each field is re-read and the text watchers are
     * reinstalled. Assigning rather than OR-ing loses nothing, because 0x200 alone already covers
     * every other bit.
     */
    @Override
    public void invalidateAll() {
        // Flag updates and the snapshot in executeBindings share this lock so no bit is set
        // between the read and the clear.
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        // Requests a rebind rather than running one, so several invalidations before the next pass
        // merge into a single executeBindings.
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set; since mDirtyFlags starts at -1 and the constructor
     * sets 0x200, a new binding reports pending work until its first executeBindings clears the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }




    /**
     * Lets callers set the view model by its BR id. Any other id is ignored and false tells the
     * caller the layout has no such variable; an object of another type passed with BR.viewmodel
     * fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x100. Because 0x100 is in every read and write mask except the watcher block, the
     * next executeBindings re-reads all four fields from the new model and moves the LiveData
     * observers onto its LiveData. Passing null clears texts and errors and sets required to false
     * on each layout, since all locals keep their null or false defaults.
     */
    @Override
    public void setViewmodel(@Nullable PaymentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anyone observing this binding that the viewmodel property changed.
        notifyPropertyChanged(BR.viewmodel);
        // Requests the rebind; the view updates on the next executeBindings, not inside this call.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot number given to
     * updateLiveDataRegistration in executeBindings, so slot 1 is expiryDateField.data and slot 6
     * is securityCodeField.fieldError. Returning true makes the base class schedule a rebind; an
     * unknown id returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPaymentDataBindingNameOnCardFieldFieldError((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPaymentDataBindingExpiryDateFieldData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelPaymentDataBindingCardNumberFieldFieldError((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewmodelPaymentDataBindingExpiryDateFieldFieldError((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelPaymentDataBindingNameOnCardFieldData((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewmodelPaymentDataBindingCardNumberFieldData((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewmodelPaymentDataBindingSecurityCodeFieldFieldError((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewmodelPaymentDataBindingSecurityCodeFieldData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report with fieldId BR._all, so only that id marks bit 0x1; any other id
     * returns false and schedules no rebind. Bit 0x1 passes 0x3ff, 0x311 and 0x301, so only the
     * name error is rewritten.
     */
    private boolean onChangeViewmodelPaymentDataBindingNameOnCardFieldFieldError(MutableLiveData<String> ViewmodelPaymentDataBindingNameOnCardFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 passes 0x3ff, 0x30a and 0x302 but not 0x308 or 0x300, so only the expiry date text
     * is rewritten; the expiry error and required state are left alone.
     */
    private boolean onChangeViewmodelPaymentDataBindingExpiryDateFieldData(MutableLiveData<String> ViewmodelPaymentDataBindingExpiryDateFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches the card number branch through 0x324 and then only the error block 0x304;
     * card text and required state stay as they are.
     */
    private boolean onChangeViewmodelPaymentDataBindingCardNumberFieldFieldError(MutableLiveData<String> ViewmodelPaymentDataBindingCardNumberFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 passes 0x30a and 0x308, so only the expiry layout's error is refreshed.
     */
    private boolean onChangeViewmodelPaymentDataBindingExpiryDateFieldFieldError(MutableLiveData<String> ViewmodelPaymentDataBindingExpiryDateFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 passes 0x311 and 0x310, so only the name text is rewritten.
     */
    private boolean onChangeViewmodelPaymentDataBindingNameOnCardFieldData(MutableLiveData<String> ViewmodelPaymentDataBindingNameOnCardFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 passes 0x324 and 0x320, so only the card number text is rewritten.
     */
    private boolean onChangeViewmodelPaymentDataBindingCardNumberFieldData(MutableLiveData<String> ViewmodelPaymentDataBindingCardNumberFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 passes 0x3c0 and 0x340, so only the security code error is refreshed.
     */
    private boolean onChangeViewmodelPaymentDataBindingSecurityCodeFieldFieldError(MutableLiveData<String> ViewmodelPaymentDataBindingSecurityCodeFieldFieldError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 passes 0x3c0 and 0x380, so only the security code text is rewritten.
     */
    private boolean onChangeViewmodelPaymentDataBindingSecurityCodeFieldData(MutableLiveData<String> ViewmodelPaymentDataBindingSecurityCodeFieldData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Walks viewmodel, paymentDataBinding, field, LiveData and value, reading only the links whose
     * mask meets the pending bits, then applies each value whose mask matched. Each read block
     * uses the same mask as the write block that consumes its value, so a local that was not read
     * keeps its null or false default and is never written to a view. Example: bits 0x20 read and
     * write only the card number text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step: a change arriving while this pass runs
            // sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of false and null are what the views receive when a link in the chain is null.
        boolean viewmodelPaymentDataBindingNameOnCardFieldRequired = false;
        boolean viewmodelPaymentDataBindingSecurityCodeFieldRequired = false;
        MutableLiveData<String> viewmodelPaymentDataBindingSecurityCodeFieldData = null;
        java.lang.String viewmodelPaymentDataBindingSecurityCodeFieldDataGetValue = null;
        boolean viewmodelRequiredFieldCardNumber = false;
        MutableLiveData<String> viewmodelPaymentDataBindingNameOnCardFieldFieldError = null;
        java.lang.String viewmodelPaymentDataBindingNameOnCardFieldFieldErrorGetValue = null;
        MutableLiveData<String> viewmodelPaymentDataBindingExpiryDateFieldFieldError = null;
        java.lang.String viewmodelPaymentDataBindingExpiryDateFieldFieldErrorGetValue = null;
        MutableLiveData<String> viewmodelPaymentDataBindingNameOnCardFieldData = null;
        java.lang.String viewmodelPaymentDataBindingNameOnCardFieldDataGetValue = null;
        java.lang.String viewmodelPaymentDataBindingCardNumberFieldFieldErrorGetValue = null;
        MutableLiveData<String> viewmodelPaymentDataBindingCardNumberFieldData = null;
        java.lang.String viewmodelPaymentDataBindingCardNumberFieldDataGetValue = null;
        java.lang.String viewmodelPaymentDataBindingSecurityCodeFieldFieldErrorGetValue = null;
        boolean viewmodelRequiredFieldExpiryDate = false;
        MutableLiveData<String> viewmodelPaymentDataBindingExpiryDateFieldData = null;
        java.lang.String viewmodelPaymentDataBindingExpiryDateFieldDataGetValue = null;
        // Read once so the whole pass works from one view model even if setViewmodel runs
        // meanwhile.
        PaymentViewModel viewmodel = mViewmodel;
        MutableLiveData<String> viewmodelPaymentDataBindingCardNumberFieldFieldError = null;
        com.dortavan.common.payment.PaymentField viewmodelPaymentDataBindingNameOnCardField = null;
        com.dortavan.common.payment.PaymentField viewmodelPaymentDataBindingSecurityCodeField = null;
        com.dortavan.common.payment.PaymentField viewmodelPaymentDataBindingExpiryDateField = null;
        com.dortavan.common.payment.PaymentField viewmodelPaymentDataBindingCardNumberField = null;
        com.dortavan.common.payment.PaymentViewData viewmodelPaymentDataBinding = null;
        MutableLiveData<String> viewmodelPaymentDataBindingSecurityCodeFieldFieldError = null;

        // 0x3ff is all ten bits, so reading happens whenever anything is pending; with no bits set
        // nothing is read and none of the write blocks below match.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // A null view model leaves paymentDataBinding null, which carries through to null
            // fields, null LiveData and dropped observers.
            if (viewmodel != null) {
                // read viewmodel.paymentDataBinding
                viewmodelPaymentDataBinding = viewmodel.getPaymentDataBinding();
            }

            // 0x30a combines the expiry data bit 0x2, the expiry error bit 0x8 and the model and
            // full-rebind bits 0x100 and 0x200.
            if ((dirtyFlags & 0x30aL) != 0) {

                    if (viewmodelPaymentDataBinding != null) {
                        // read viewmodel.paymentDataBinding.expiryDateField
                        viewmodelPaymentDataBindingExpiryDateField = viewmodelPaymentDataBinding.getExpiryDateField();
                    }

                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewmodelPaymentDataBindingExpiryDateField != null) {
                            // read viewmodel.paymentDataBinding.expiryDateField.data
                            viewmodelPaymentDataBindingExpiryDateFieldData = viewmodelPaymentDataBindingExpiryDateField.getData();
                        }
                    // Observes the current data LiveData in slot 1, replacing whatever slot 1
                    // observed before; null only drops the old observer. This keeps the observer
                    // on the right object when the model or field is swapped.
                    updateLiveDataRegistration(1, viewmodelPaymentDataBindingExpiryDateFieldData);


                        // The value itself may be null, and then null text is handed to setText.
                        if (viewmodelPaymentDataBindingExpiryDateFieldData != null) {
                            // read viewmodel.paymentDataBinding.expiryDateField.data.getValue()
                            viewmodelPaymentDataBindingExpiryDateFieldDataGetValue = viewmodelPaymentDataBindingExpiryDateFieldData.getValue();
                        }
                }
                // Taken for bit 0x8 or a model change; refreshes the expiry error.
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewmodelPaymentDataBindingExpiryDateField != null) {
                            // read viewmodel.paymentDataBinding.expiryDateField.fieldError
                            viewmodelPaymentDataBindingExpiryDateFieldFieldError = viewmodelPaymentDataBindingExpiryDateField.getFieldError();
                        }
                    // Slot 3 must match case 3 in onFieldChange, which sets bit 0x8.
                    updateLiveDataRegistration(3, viewmodelPaymentDataBindingExpiryDateFieldFieldError);


                        if (viewmodelPaymentDataBindingExpiryDateFieldFieldError != null) {
                            // read viewmodel.paymentDataBinding.expiryDateField.fieldError.getValue()
                            viewmodelPaymentDataBindingExpiryDateFieldFieldErrorGetValue = viewmodelPaymentDataBindingExpiryDateFieldFieldError.getValue();
                        }
                }
                // isRequired is a plain read with no observer, so a change to it reaches the view
                // only through bits 0x100 or 0x200, that is a new view model or a full invalidate;
                // the same holds for the other three required reads.
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewmodelPaymentDataBindingExpiryDateField != null) {
                            // read viewmodel.paymentDataBinding.expiryDateField.required
                            viewmodelRequiredFieldExpiryDate = viewmodelPaymentDataBindingExpiryDateField.isRequired();
                        }
                }
            }
            // 0x3c0 combines the security error bit 0x40, the data bit 0x80 and bits 0x100 and
            // 0x200.
            if ((dirtyFlags & 0x3c0L) != 0) {

                    if (viewmodelPaymentDataBinding != null) {
                        // read viewmodel.paymentDataBinding.securityCodeField
                        viewmodelPaymentDataBindingSecurityCodeField = viewmodelPaymentDataBinding.getSecurityCodeField();
                    }

                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewmodelPaymentDataBindingSecurityCodeField != null) {
                            // read viewmodel.paymentDataBinding.securityCodeField.required
                            viewmodelPaymentDataBindingSecurityCodeFieldRequired = viewmodelPaymentDataBindingSecurityCodeField.isRequired();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewmodelPaymentDataBindingSecurityCodeField != null) {
                            // read viewmodel.paymentDataBinding.securityCodeField.fieldError
                            viewmodelPaymentDataBindingSecurityCodeFieldFieldError = viewmodelPaymentDataBindingSecurityCodeField.getFieldError();
                        }
                    // Slot 6 must match case 6 in onFieldChange, which sets bit 0x40.
                    updateLiveDataRegistration(6, viewmodelPaymentDataBindingSecurityCodeFieldFieldError);


                        if (viewmodelPaymentDataBindingSecurityCodeFieldFieldError != null) {
                            // read viewmodel.paymentDataBinding.securityCodeField.fieldError.getValue()
                            viewmodelPaymentDataBindingSecurityCodeFieldFieldErrorGetValue = viewmodelPaymentDataBindingSecurityCodeFieldFieldError.getValue();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewmodelPaymentDataBindingSecurityCodeField != null) {
                            // read viewmodel.paymentDataBinding.securityCodeField.data
                            viewmodelPaymentDataBindingSecurityCodeFieldData = viewmodelPaymentDataBindingSecurityCodeField.getData();
                        }
                    // Slot 7 must match case 7 in onFieldChange, which sets bit 0x80.
                    updateLiveDataRegistration(7, viewmodelPaymentDataBindingSecurityCodeFieldData);


                        if (viewmodelPaymentDataBindingSecurityCodeFieldData != null) {
                            // read viewmodel.paymentDataBinding.securityCodeField.data.getValue()
                            viewmodelPaymentDataBindingSecurityCodeFieldDataGetValue = viewmodelPaymentDataBindingSecurityCodeFieldData.getValue();
                        }
                }
            }
            // 0x324 combines the card error bit 0x4, the data bit 0x20 and bits 0x100 and 0x200.
            if ((dirtyFlags & 0x324L) != 0) {

                    if (viewmodelPaymentDataBinding != null) {
                        // read viewmodel.paymentDataBinding.cardNumberField
                        viewmodelPaymentDataBindingCardNumberField = viewmodelPaymentDataBinding.getCardNumberField();
                    }

                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewmodelPaymentDataBindingCardNumberField != null) {
                            // read viewmodel.paymentDataBinding.cardNumberField.required
                            viewmodelRequiredFieldCardNumber = viewmodelPaymentDataBindingCardNumberField.isRequired();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewmodelPaymentDataBindingCardNumberField != null) {
                            // read viewmodel.paymentDataBinding.cardNumberField.fieldError
                            viewmodelPaymentDataBindingCardNumberFieldFieldError = viewmodelPaymentDataBindingCardNumberField.getFieldError();
                        }
                    // Slot 2 must match case 2 in onFieldChange, which sets bit 0x4.
                    updateLiveDataRegistration(2, viewmodelPaymentDataBindingCardNumberFieldFieldError);


                        if (viewmodelPaymentDataBindingCardNumberFieldFieldError != null) {
                            // read viewmodel.paymentDataBinding.cardNumberField.fieldError.getValue()
                            viewmodelPaymentDataBindingCardNumberFieldFieldErrorGetValue = viewmodelPaymentDataBindingCardNumberFieldFieldError.getValue();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewmodelPaymentDataBindingCardNumberField != null) {
                            // read viewmodel.paymentDataBinding.cardNumberField.data
                            viewmodelPaymentDataBindingCardNumberFieldData = viewmodelPaymentDataBindingCardNumberField.getData();
                        }
                    // Slot 5 must match case 5 in onFieldChange, which sets bit 0x20.
                    updateLiveDataRegistration(5, viewmodelPaymentDataBindingCardNumberFieldData);


                        if (viewmodelPaymentDataBindingCardNumberFieldData != null) {
                            // read viewmodel.paymentDataBinding.cardNumberField.data.getValue()
                            viewmodelPaymentDataBindingCardNumberFieldDataGetValue = viewmodelPaymentDataBindingCardNumberFieldData.getValue();
                        }
                }
            }
            // 0x311 combines the name error bit 0x1, the data bit 0x10 and bits 0x100 and 0x200.
            if ((dirtyFlags & 0x311L) != 0) {

                    if (viewmodelPaymentDataBinding != null) {
                        // read viewmodel.paymentDataBinding.nameOnCardField
                        viewmodelPaymentDataBindingNameOnCardField = viewmodelPaymentDataBinding.getNameOnCardField();
                    }

                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewmodelPaymentDataBindingNameOnCardField != null) {
                            // read viewmodel.paymentDataBinding.nameOnCardField.fieldError
                            viewmodelPaymentDataBindingNameOnCardFieldFieldError = viewmodelPaymentDataBindingNameOnCardField.getFieldError();
                        }
                    // Slot 0 must match case 0 in onFieldChange, which sets bit 0x1.
                    updateLiveDataRegistration(0, viewmodelPaymentDataBindingNameOnCardFieldFieldError);


                        if (viewmodelPaymentDataBindingNameOnCardFieldFieldError != null) {
                            // read viewmodel.paymentDataBinding.nameOnCardField.fieldError.getValue()
                            viewmodelPaymentDataBindingNameOnCardFieldFieldErrorGetValue = viewmodelPaymentDataBindingNameOnCardFieldFieldError.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewmodelPaymentDataBindingNameOnCardField != null) {
                            // read viewmodel.paymentDataBinding.nameOnCardField.data
                            viewmodelPaymentDataBindingNameOnCardFieldData = viewmodelPaymentDataBindingNameOnCardField.getData();
                        }
                    // Slot 4 must match case 4 in onFieldChange, which sets bit 0x10.
                    updateLiveDataRegistration(4, viewmodelPaymentDataBindingNameOnCardFieldData);


                        if (viewmodelPaymentDataBindingNameOnCardFieldData != null) {
                            // read viewmodel.paymentDataBinding.nameOnCardField.data.getValue()
                            viewmodelPaymentDataBindingNameOnCardFieldDataGetValue = viewmodelPaymentDataBindingNameOnCardFieldData.getValue();
                        }
                }
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewmodelPaymentDataBindingNameOnCardField != null) {
                            // read viewmodel.paymentDataBinding.nameOnCardField.required
                            viewmodelPaymentDataBindingNameOnCardFieldRequired = viewmodelPaymentDataBindingNameOnCardField.isRequired();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {

            // When the value equals the text already shown, the setText adapter leaves the
            // EditText untouched, so a value that came from typing does not retrigger the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberEditText, viewmodelPaymentDataBindingCardNumberFieldDataGetValue);
        }
        // Only a full invalidate installs the watchers, so they are attached at first bind and
        // after each invalidateAll, not on each data change. The null before, on and after
        // callbacks leave the InverseBindingListener as the only code run on edits.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cardNumberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.expiryDateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, expiryDateEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameOnCardEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameOnCardEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.securityCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, securityCodeEditTextandroidTextAttrChanged);
        }
        // The four required states are applied together because their reads share mask 0x300;
        // setIsRequired gets each field's isRequired result, or false when the chain was null.
        if ((dirtyFlags & 0x300L) != 0) {

            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.cardNumberLayout, viewmodelRequiredFieldCardNumber);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.expiryDateLayout, viewmodelRequiredFieldExpiryDate);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.nameOnCardLayout, viewmodelPaymentDataBindingNameOnCardFieldRequired);
            com.dortavan.common.address.BindingAdaptersKt.setIsRequired(this.securityCodeLayout, viewmodelPaymentDataBindingSecurityCodeFieldRequired);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Receives the fieldError value as read, or null when the field, its LiveData or its
            // value is null.
            this.cardNumberLayout.setError(viewmodelPaymentDataBindingCardNumberFieldFieldErrorGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Bit 0x2 alone reaches here, as traced for the expiry data change above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryDateEditText, viewmodelPaymentDataBindingExpiryDateFieldDataGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Refreshed on bit 0x8 or a model change, with null when no error value was read.
            this.expiryDateLayout.setError(viewmodelPaymentDataBindingExpiryDateFieldFieldErrorGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Rewritten on bit 0x10 or a model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameOnCardEditText, viewmodelPaymentDataBindingNameOnCardFieldDataGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Refreshed on bit 0x1 or a model change.
            this.nameOnCardLayout.setError(viewmodelPaymentDataBindingNameOnCardFieldFieldErrorGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Rewritten on bit 0x80 or a model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.securityCodeEditText, viewmodelPaymentDataBindingSecurityCodeFieldDataGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Refreshed on bit 0x40 or a model change; this is the last write of the pass.
            this.securityCodeLayout.setError(viewmodelPaymentDataBindingSecurityCodeFieldFieldErrorGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.paymentDataBinding.nameOnCardField.fieldError
        flag 1 (0x2L): viewmodel.paymentDataBinding.expiryDateField.data
        flag 2 (0x4L): viewmodel.paymentDataBinding.cardNumberField.fieldError
        flag 3 (0x8L): viewmodel.paymentDataBinding.expiryDateField.fieldError
        flag 4 (0x10L): viewmodel.paymentDataBinding.nameOnCardField.data
        flag 5 (0x20L): viewmodel.paymentDataBinding.cardNumberField.data
        flag 6 (0x40L): viewmodel.paymentDataBinding.securityCodeField.fieldError
        flag 7 (0x80L): viewmodel.paymentDataBinding.securityCodeField.data
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
    flag mapping end*/
}
