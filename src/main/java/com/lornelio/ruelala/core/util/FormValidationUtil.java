/*
 * Validates form EditText fields and shows the result on the field. Each validator runs its checks
 * in a fixed order and stops at the first failure, setting a localized string resource as the
 * error and returning false. When all checks pass, it clears the error and returns true. Every
 * validator except validateAddressTwo starts with validateEditTextFilled, which rejects a null
 * field or empty text with the empty-field message. All errors go through setError, which puts the
 * message on an enclosing TextInputLayout when the direct parent is one, and on the EditText
 * itself otherwise.
 */
package com.lornelio.ruelala.core.util;

import android.text.TextUtils;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.lornelio.ruelala.core.R;

import com.lornelio.ruelala.core.constant.NumberConstants;
import java.util.regex.Pattern;

public class FormValidationUtil {

    /**
     * Sets the empty-field error when StringUtil.isEmpty reports the text empty, but never clears
     * an old error when the field is filled; callers clear it on success. Returns false for a null
     * field without touching any view.
     */
    public static boolean validateEditTextFilled(@Nullable EditText editText) {
        if (editText != null && StringUtil.isEmpty(editText.getText())) {
            String emptyError = editText.getResources().getString(R.string.form_error_empty);
            setError(editText, emptyError);
        }

        return (editText != null) && !StringUtil.isEmpty(editText.getText());
    }

    /**
     * A null editText is ignored.
     */
    public static void setError(@Nullable EditText editText, @Nullable String error) {
        if (editText != null) {

            ViewParent parent = editText.getParent();

            if (parent != null && parent instanceof TextInputLayout) {
                // On a TextInputLayout, a null error turns error display off instead of passing
                // null to setError; a plain EditText takes null directly, which clears its error.
                if (error == null) {
                    ((TextInputLayout) parent).setErrorEnabled(false);
                } else {
                    ((TextInputLayout) parent).setError(error);
                }
            } else {
                editText.setError(error);
            }
        }
    }

    public static boolean validateEmail(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // editText is non-null here because validateEditTextFilled returned true.
        String email = editText.getText().toString();

        String[] emailSplit = email.split("@");
        if (emailSplit.length < 2) {
            String emailTooShortError = editText.getResources().getString(R.string.form_error_email_too_short);
            setError(editText, emailTooShortError);
            return false;
        }

        String domain = emailSplit[1];
        // Pattern.quote is needed because split takes a regex, and a bare "." matches every
        // character and would leave no parts at all. "mail.com" splits into two parts and passes;
        // "mail" gives one part and fails.
        String[] domainSplit = domain.split(Pattern.quote("."));
        if (domainSplit.length < 2) {
            String emailNoProviderError = editText.getResources().getString(R.string.form_error_email_no_provider);
            setError(editText, emailNoProviderError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validatePassword(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // The raw text length, spaces included, is compared with
        // NumberConstants.PASSWORD_LENGTH_MINIMUM.
        if (editText.getText().length() < NumberConstants.PASSWORD_LENGTH_MINIMUM) {
            String passwordTooShortError = editText.getResources().getString(R.string.form_error_password_too_short);
            setError(editText, passwordTooShortError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    /**
     * Only requires non-empty text; any characters are accepted.
     */
    public static boolean validateFirstName(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        setError(editText, null);
        return true;
    }

    /**
     * Same rule as validateFirstName.
     */
    public static boolean validateLastName(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validatePhoneNumber(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        String phoneNumber = editText.getText().toString();

        // The length check runs first, so a wrong-length number gets the length message even if it
        // also lacks the opening parenthesis. Beyond length, only the first character is checked.
        if (phoneNumber.length() != NumberConstants.PHONE_NUMBER_LENGTH) {
            String notFourteenCharactersError = editText.getResources().getString(R.string.form_error_phone_number_not_fourteen_characters);
            setError(editText, notFourteenCharactersError);
            return false;
        }

        if (!phoneNumber.startsWith("(")) {
            String notCorrectFormatError = editText.getResources().getString(R.string.form_error_phone_number_wrong_format);
            setError(editText, notCorrectFormatError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateCreditCardName(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // A name longer than 26 characters is rejected before the word check.
        if (editText.getText().length() > 26) {
            String tooLongError = editText.getResources().getString(R.string.form_error_credit_card_name_too_long);
            setError(editText, tooLongError);
            return false;
        }

        // Splitting on single spaces must give at least two parts: "Ann Lee" passes, while "Ann"
        // and "Ann " fail because trailing empty parts are dropped.
        String[] split = editText.getText().toString().split(" ");
        if (split.length < 2) {
            String noLastNameError = editText.getResources().getString(R.string.form_error_credit_card_name_no_last_name);
            setError(editText, noLastNameError);
            return false;
        }

        setError(editText, null);
        return true;
    }


    public static boolean validateCreditCardNumber(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // Captured before the digit check and used by the three length checks below.
        int length = editText.getText().length();

        // Digits are checked before length, so "1234-5678" gets the not-digits message whatever
        // its length.
        if (!TextUtils.isDigitsOnly(editText.getText())) {
            String notInDigitsError = editText.getResources().getString(R.string.form_error_credit_card_number_not_in_digits);
            setError(editText, notInDigitsError);
            return false;
        }

        if (length < NumberConstants.CARD_NUMBER_LENGTH_16) {
            String tooShortError = editText.getResources().getString(R.string.form_error_credit_card_number_too_short);
            setError(editText, tooShortError);
            return false;
        }

        if (length > NumberConstants.CARD_NUMBER_LENGTH_19) {
            String tooLongError = editText.getResources().getString(R.string.form_error_credit_card_number_too_long);
            setError(editText, tooLongError);
            return false;
        }

        // Passing the minimum and maximum checks is not enough: a length within that range that
        // matches none of CARD_NUMBER_LENGTH_16, _18 and _19 gets the wrong-format error.
        if (length != NumberConstants.CARD_NUMBER_LENGTH_16 && length != NumberConstants.CARD_NUMBER_LENGTH_18 && length != NumberConstants.CARD_NUMBER_LENGTH_19) {
            String needFreshCardError = editText.getResources().getString(R.string.form_error_credit_card_number_wrong_format);
            setError(editText, needFreshCardError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateTwoDigitMonth(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // Length is checked first and digits second, so parseInt below only ever sees one or two
        // digits and can neither overflow nor receive empty text.
        if (editText.getText().length() > 2) {
            String tooLongError = editText.getResources().getString(R.string.form_error_two_digit_month_too_long);
            setError(editText, tooLongError);
            return false;
        }

        if (!TextUtils.isDigitsOnly(editText.getText())) {
            String notInDigitsError = editText.getResources().getString(R.string.form_error_two_digit_month_not_in_digits);
            setError(editText, notInDigitsError);
            return false;
        }

        // Accepts 1 to 12 with or without a leading zero: "7" and "07" pass, "00" and "13" fail.
        if (Integer.parseInt(editText.getText().toString()) < 1 || Integer.parseInt(editText.getText().toString()) > 12) {
            String invalidMonthError = editText.getResources().getString(R.string.form_error_two_digit_month_invalid_month);
            setError(editText, invalidMonthError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateYear(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // Exactly four characters are required first, then digits: "202" gets the length message
        // and "20x4" the digits message.
        if (editText.getText().length() != 4) {
            String notFourCharactersError = editText.getResources().getString(R.string.form_error_year_not_four_characters);
            setError(editText, notFourCharactersError);
            return false;
        }

        if (!TextUtils.isDigitsOnly(editText.getText())) {
            String notInDigitsError = editText.getResources().getString(R.string.form_error_year_not_in_digits);
            setError(editText, notInDigitsError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateAddressOne(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // The text before the first space is taken as the house number: "12 Main St" gives "12"
        // and passes, and "Main St" gives "Main" and fails. Text with no space is checked whole,
        // so "12B" fails.
        String houseNumber = editText.getText().toString().split(" ")[0];
        if (!TextUtils.isDigitsOnly(houseNumber)) {
            String houseNumberNotInDigitsError = editText.getResources().getString(R.string.form_error_address_one_house_number_not_in_digits);
            setError(editText, houseNumberNotInDigitsError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    /**
     * The only validator that skips the filled check: empty text passes and clears any error, and
     * only a null field fails.
     */
    public static boolean validateAddressTwo(@Nullable EditText editText) {
        if (editText == null) {
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateCity(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateState(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // two letter state code?
        if (editText.getText().length() != 2) {
            String notTwoCharactersError = editText.getResources().getString(R.string.form_error_state_not_two_characters);
            setError(editText, notTwoCharactersError);
            return false;
        }

        // only letters?
        if (!editText.getText().toString().matches("([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)")) {
            // With the length fixed at two, only two letters get past the pattern: "NY" and "ny"
            // pass, "N1" and "N " fail.
            String onlyLettersError = editText.getResources().getString(R.string.form_error_state_not_in_letters);
            setError(editText, onlyLettersError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    public static boolean validateZipCode(@Nullable EditText editText) {
        if (!validateEditTextFilled(editText)) {
            return false;
        }

        // Five characters are required first, then digits. The text is never parsed, so a code
        // with a leading zero such as "02134" keeps it and passes.
        if (editText.getText().length() != 5) {
            String notFiveDigitsError = editText.getResources().getString(R.string.form_error_zip_code_not_five_characters);
            setError(editText, notFiveDigitsError);
            return false;
        }

        if (!TextUtils.isDigitsOnly(editText.getText())) {
            String notInDigitsError = editText.getResources().getString(R.string.form_error_zip_code_not_in_digits);
            setError(editText, notInDigitsError);
            return false;
        }

        setError(editText, null);
        return true;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private FormValidationUtil() {
    }
}
