/*
 * Validates and formats the text of payment, address and contact form fields. The static is*Valid
 * checks are pure predicates over strings: mostly null and length tests, with regular expressions
 * for email and zip code and digit checks for month, year and CVV. The nested TextWatchers act on
 * live EditText input. FourDigitCardFormatWatcher groups card digits, and FixedLengthFieldWatcher
 * moves focus once a field is full. CVVMaxLengthWatcher reads the card number to size the CVV
 * field, using the same isAmex rule that isCVVValid uses.
 */
package com.lornelio.ruelala.core.util;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lornelio.ruelala.core.constant.NumberConstants;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    private FormatUtil() {
    }

    private static final char DASH = '-';

    public static String formatPhoneNumber(String phoneNumber, String countryCode) {
        String formatNumber = PhoneNumberUtils.formatNumber(phoneNumber, countryCode);
        // PhoneNumberUtils.formatNumber returns null when it cannot format the number, and the
        // caller then gets its input back unchanged.
        if (null == formatNumber) {
            return phoneNumber;
        }


        // A formatted number of the short length with dashes at indexes 3 and 7 gets a
        // parenthesized area code. If 12 equals PHONE_NUMBER_LENGTH_SHORT, "555-123-4567" becomes
        // "(" + "555" + ") " + substring(4) "123-4567", giving "(555) 123-4567".
        if (formatNumber.length() == NumberConstants.PHONE_NUMBER_LENGTH_SHORT && formatNumber.charAt(3) == DASH && formatNumber.charAt(7) == DASH) {
            formatNumber = "(" + (formatNumber.substring(0, 3) + ") " + formatNumber.substring(4));
        }

        return formatNumber;
    }

    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= NumberConstants.PASSWORD_LENGTH_MINIMUM;
    }

    /**
     * Accepts from 1 to CARD_NAME_LIMIT characters inclusive; whitespace counts, so a single space
     * passes.
     */
    public static boolean isCreditCardNameValid(String creditCardName) {
        return creditCardName != null && creditCardName.length() > 0 && creditCardName.length() <= NumberConstants.CARD_NAME_LIMIT;
    }

    /**
     * Only the length is checked, against the three allowed card lengths; the characters
     * themselves are not inspected.
     */
    public static boolean isCreditCardNumberValid(String creditCardNumber) {
        return creditCardNumber != null &&
                (creditCardNumber.length() == NumberConstants.CARD_NUMBER_LENGTH_16 || creditCardNumber.length() == NumberConstants.CARD_NUMBER_LENGTH_18 || creditCardNumber.length() == NumberConstants.CARD_NUMBER_LENGTH_19);
    }

    /**
     * Only the form is checked: one or two digit characters, so "7" and "07" both pass. The length
     * test also rejects the empty string, which isDigitsOnly accepts.
     */
    public static boolean isTwoDigitMonthValid(String monthString) {
        return monthString != null && TextUtils.isDigitsOnly(monthString) && (monthString.length() == 1 || monthString.length() == 2);
    }

    /**
     * Requires exactly four digit characters, and the length test excludes the empty string.
     */
    public static boolean isYearValid(String yearString) {
        return yearString != null && TextUtils.isDigitsOnly(yearString) && yearString.length() == 4;
    }

    /**
     * The card number selects the expected CVV length: 4 digits when isAmex matches (prefix 34 or
     * 37), otherwise 3. A number starting "3412" with CVV "123" fails, while one starting "4111"
     * with "123" passes.
     */
    public static boolean isCVVValid(String creditCardNumber, String cvv) {
        boolean amex = isAmex(creditCardNumber);

        return cvv != null && TextUtils.isDigitsOnly(cvv) && ((amex && cvv.length() == 4) || (!amex && cvv.length() == 3));
    }

    public static boolean isAddress1Valid(String address1) {
        return (address1 != null) && (address1.length() > 0);
    }

    /**
     * Accepts any value, including null and the empty string, so an absent second address line
     * passes.
     */
    public static boolean isAddress2Valid(String address2) {
        return true;
    }

    public static boolean isFirstNameValid(String firstName) {
        return (firstName != null) && (firstName.length() > 0);
    }

    public static boolean isLastNameValid(String lastName) {
        return (lastName != null) && (lastName.length() > 0);
    }

    public static boolean isCityValid(String city) {
        return (city != null) && (city.length() > 0);
    }

    /**
     * Requires exactly two characters that are letters in either case, e.g. "NY" or "ny".
     */
    public static boolean isStateValid(String state) {
        return (state != null) && (state.length() == 2) && state.matches("([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)");
    }

    public static boolean isEmailValid(String email) {
        if (email == null) {
            return false;
        }
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN =
                "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }


    /**
     * Three cases pass: a string of exactly PHONE_NUMBER_LENGTH that starts with "1", one of that
     * length that starts with "(", or any string of at least PHONE_NUMBER_MIN characters whatever
     * its first character.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null &&
                ((phoneNumber.startsWith("1") && phoneNumber.length() == NumberConstants.PHONE_NUMBER_LENGTH) ||
                 (phoneNumber.startsWith("(") && phoneNumber.length() == NumberConstants.PHONE_NUMBER_LENGTH) ||
                 (phoneNumber.length() >= NumberConstants.PHONE_NUMBER_MIN));
    }

    /**
     * The pattern is anchored at both ends, so "12345" and "12345-6789" pass while "123456789" and
     * "1234" fail.
     */
    public static boolean isZipCodeValid(String zipCode) {
        if (zipCode == null) {
            return false;
        }
        Pattern pattern;
        Matcher matcher;
        // five digits, optionally followed by a dash and four more digits
        String ZIP_CODE_PATTERN = "^\\d{5}(-\\d{4})?$";
        pattern = Pattern.compile(ZIP_CODE_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(zipCode);
        return matcher.matches();
    }


    /**
     * Card numbers beginning with 34 or 37 count as Amex. The emptiness check runs first, so
     * startsWith is not reached for an empty value.
     */
    protected static boolean isAmex(String creditCardNumber) {
        return !(StringUtil.isEmpty(creditCardNumber)) && ((creditCardNumber.startsWith("37")) || (creditCardNumber.startsWith("34")));
    }

    //Static helper for bit logic
    public static int bitwiseOr(int a, int b) {
        return a | b;
    }

    /**
     * Attach to the card number field. Each change re-checks the number's prefix and resizes the
     * CVV field to 4 or 3 characters.
     */
    public static class CVVMaxLengthWatcher implements TextWatcher {

        /**
         * The focus-advance watcher currently installed on the CVV field, kept so the next change
         * can remove it before adding a new one.
         */
        FixedLengthFieldWatcher watcher;

        private EditText cvvEditText;

        private EditText nextEditText;

        public CVVMaxLengthWatcher(EditText cvvEditText, EditText nextEditText) {
            super();
            this.cvvEditText = cvvEditText;
            this.nextEditText = nextEditText;
        }

        @Override
        public void afterTextChanged(Editable textInput) {
            boolean amex = isAmex(textInput.toString());

            // setFilters replaces every filter on the CVV field, so any other InputFilter set
            // there earlier is dropped.
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(amex ? 4 : 3)});
            // Removing the previous watcher first keeps only one FixedLengthFieldWatcher from this
            // object on the CVV field. Without this step, each card number keystroke would stack
            // another one.
            if (watcher != null) {
                cvvEditText.removeTextChangedListener(watcher);
            }
            watcher = new FixedLengthFieldWatcher(nextEditText, amex ? 4 : 3);
            cvvEditText.addTextChangedListener(watcher);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }


    /**
     * Reformats card number input into groups of four digits and moves focus to nextField once 16
     * digits are present.
     */
    public static class FourDigitCardFormatWatcher implements TextWatcher {

        private EditText nextField;

        public FourDigitCardFormatWatcher(EditText nextField) {
            this.nextField = nextField;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();

            StringBuilder stringBuilder = new StringBuilder(str);

            // remove any non-digit characters and anything past 16 digits
            int i = 0;
            // i only advances past kept digits, so it equals the number of digits retained so far.
            // Spaces from earlier formatting are removed here and re-added below, e.g.
            // "1234abc56789" becomes "123456789".
            while (i < stringBuilder.length()) {
                final char c = stringBuilder.charAt(i);
                if (!Character.isDigit(c) || i >= 16) {
                    stringBuilder.delete(i, i + 1);
                } else {
                    i++;
                }
            }

            // insert spaces every 4 characters
            for (i = 4; i < stringBuilder.length(); i += 4 + 1)
                stringBuilder.insert(i, " ");

            // Each inserted space shifts later text right by one, hence the step of 5: "123456789"
            // becomes "1234 56789", then "1234 5678 9". Replacing the Editable calls
            // afterTextChanged again; on that pass the text already matches, so this equality
            // check stops the recursion.
            if (!str.equals(stringBuilder.toString()))
                s.replace(0, s.length(), stringBuilder.toString());

            // automatically move to next field after 16 digits of the credit card
            if (s.length() == 19) {
                // 19 is 16 digits plus 3 spaces, the longest text the formatting above produces.
                if (nextField != null) {
                    nextField.requestFocus();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Moves focus to nextField when the watched text is exactly length characters long. Longer or
     * shorter text does nothing, and a null or non-visible next field is skipped.
     */
    public static class FixedLengthFieldWatcher implements TextWatcher {

        private EditText nextField;

        private int length;

        public FixedLengthFieldWatcher(EditText nextField, int length) {
            this.nextField = nextField;
            this.length = length;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // automatically go to the next visible field once the expected length is reached
            if (s.length() == length) {
                if (nextField != null) {
                    if (nextField.getVisibility() == View.VISIBLE) {
                        nextField.requestFocus();
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

}
