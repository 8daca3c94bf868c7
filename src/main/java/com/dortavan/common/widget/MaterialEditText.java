/*
 * An auto-complete text field that can swap its focus listener for a validator chosen by the
 * formType attribute in XML. The constructors keep the context and attribute set. A caller first
 * sets some focus listener and then calls initializeFormValidation. That method reads formType,
 * compares it against a series of integer resources and, on a match, installs a listener that runs
 * the matching FormValidationUtil check when the field loses focus. enoughToFilter is overridden
 * so that text length never holds back filtering.
 */
package com.dortavan.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.lornelio.ruelala.core.util.FormValidationUtil;
import com.dortavan.common.R;

/**
 * This class extends {@link AppCompatAutoCompleteTextView} to provide extra validation functionality.
 * It provides a way to redefine an OnFocusChangeListener that validates input based on the formType.
 *
 */

public class MaterialEditText extends AppCompatAutoCompleteTextView {

    Context context;
    /**
     * Null when the view is built with the one-argument constructor, which makes
     * initializeFormValidation return at once.
     */
    AttributeSet attrs;

    public MaterialEditText(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
    }

    /**
     * Redefining the OnFocusChangeListener to provide validation logic for input at the onFocusChange
     * event. This should be called after {@link MaterialEditText#MaterialEditText(Context, AttributeSet)} method.
     * Nothing is changed if no attributes were given or no OnFocusChangeListener is set yet.
     */
    public void initializeFormValidation() {
        if (context == null || attrs == null) {
            return;
        }
        final Resources resources = context.getResources();
        // The current listener is only tested for presence. A matching branch below replaces it,
        // and the old listener is not called afterwards.
        final View.OnFocusChangeListener onFocusChangeListener = getOnFocusChangeListener();

        if (onFocusChangeListener == null) {
            return;
        }

        // Obtained after both early returns, so those paths have nothing to recycle.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        // An absent formType reads as -1. A value equal to none of the resources below leaves the
        // existing listener in place.
        final int formType = attributes.getInt(R.styleable.MaterialEditText_formType, -1);
        // Branches are tested in order, so if two form_type resources shared a value, the earlier
        // branch would win.
        if (formType == resources.getInteger(R.integer.form_type_email)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                // Validation runs only when focus leaves the field, never while the user is typing
                // in it.
                if (!hasFocus) {
                    // The cast holds because the listener is attached to this view, so view is
                    // this MaterialEditText.
                    FormValidationUtil.validateEmail((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_password)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validatePassword((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_first_name)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateFirstName((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_last_name)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateLastName((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_phone_number)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validatePhoneNumber((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_credit_card_name)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateCreditCardName((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_credit_card_number)) {
            // The card fields follow the same focus-loss pattern; each branch differs only in the
            // validator it calls.
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateCreditCardNumber((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_two_digit_month)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    // Month and year are separate fields, each with its own check.
                    FormValidationUtil.validateTwoDigitMonth((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_year)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateYear((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_address_one)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateAddressOne((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_address_two)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateAddressTwo((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_city)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateCity((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_state)) {
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateState((MaterialEditText) view);
                }
            });
        } else if (formType == resources.getInteger(R.integer.form_type_zip_code)) {
            // Zip code is the last type tested; any other value falls through with no listener
            // change.
            setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    FormValidationUtil.validateZipCode((MaterialEditText) view);
                }
            });
        }
        // Always recycle the typed array
        attributes.recycle();
    }

    /**
     * We always want dropdowns to be visible
     * @return - true
     */
    @Override
    public boolean enoughToFilter() {
        // The inherited check filters only once the text reaches the threshold length. Returning
        // true lets filtering run at any length, including empty text.
        return true;
    }
}
