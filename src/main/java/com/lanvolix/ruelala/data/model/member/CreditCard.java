/*
 * Models one saved or entered payment card and maps card-type strings and card numbers onto the
 * CreditCardType enum. A card is filled either from JSON through update, which overwrites only the
 * keys present, or field by field through setters. The String setters for month, year and CVV keep
 * both the raw text and a parsed int, while update and the int setters change only the int.
 * getMissingFields checks the raw text forms, and getCreditCardType caches its result on first
 * call.
 */
package com.lanvolix.ruelala.data.model.member;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lornelio.data.R;
import com.lornelio.ruelala.core.util.FormatUtil;
import com.lornelio.ruelala.core.util.StringUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class CreditCard {

    /**
     * Year stored when setExpiresYear(String) gets empty or non-numeric text.
     */
    static final int DEFAULT_EXPIRES_YEAR = 1900;
    private Long id;
    private String cardName;
    private String cardType;
    private String ccNumber;
    /**
     * Kept apart from expiresMonthString; update and setExpiresMonth(int) change only this int, so
     * the two can disagree.
     */
    private int expiresMonth;
    private String expiresMonthString;
    private int expiresYear;
    private String expiresYearString;
    private int cvv;
    private String cvvString;
    private boolean defaultCard;
    /**
     * Cached on the first getCreditCardType call; setCardType and update leave this cache as it
     * is.
     */
    private CreditCardType creditCardType;
    private boolean savedForFuturePurchases;

    public CreditCard() {
    }

    public CreditCard(Long id) {
        this.id = id;
    }

    /**
     * Copies each key present in jsCC onto the card and returns this for chaining; absent keys
     * keep their current values. Values that cannot be read as the wanted type fall back to the
     * opt defaults, such as 0 for a non-numeric expiremonth. The text forms of expiry and CVV are
     * not set here, and the cached creditCardType is not recomputed.
     */
    public CreditCard update(JSONObject jsCC) {
        if (jsCC.has("cardname")) {
            this.cardName = jsCC.optString("cardname");
        }
        if (jsCC.has("cardtype")) {
            this.cardType = jsCC.optString("cardtype");
        }
        if (jsCC.has("ccnumber")) {
            this.ccNumber = jsCC.optString("ccnumber");
        }
        if (jsCC.has("default")) {
            this.defaultCard = jsCC.optBoolean("default");
        }
        if (jsCC.has("expiremonth")) {
            this.expiresMonth = jsCC.optInt("expiremonth");
        }
        if (jsCC.has("expireyear")) {
            this.expiresYear = jsCC.optInt("expireyear");
        }
        if (jsCC.has("cvv")) {
            this.cvv = jsCC.optInt("cvv");
        }
        // The JSON key paymentid fills the card's id.
        if (jsCC.has("paymentid")) {
            this.id = jsCC.optLong("paymentid");
        }
        return this;
    }

    /**
     * Builds one string of localized labels for the fields that fail validation, in the order
     * name, number, month, year, CVV, or returns an empty string if all pass.
     * StringUtil.checkForCommaAppend runs before every label after the name. With isPaypal true
     * every check is skipped, so the result is always empty. Example: if only the month and the
     * CVV fail, the result holds the month label and then the CVV label.
     */
    public String getMissingFields(Resources resources, boolean isPaypal) {
        StringBuilder str = new StringBuilder();
        if (!FormatUtil.isCreditCardNameValid(cardName) && !isPaypal) {
            str.append(resources.getString(R.string.name));
        }
        if (!FormatUtil.isCreditCardNumberValid(ccNumber) && !isPaypal) {
            StringUtil.checkForCommaAppend(str);
            str.append(resources.getString(R.string.cardNumber));
        }
        if (!FormatUtil.isTwoDigitMonthValid(expiresMonthString) && !isPaypal) {
            StringUtil.checkForCommaAppend(str);
            str.append(resources.getString(R.string.expirationMonth));
        }
        if (!FormatUtil.isYearValid(expiresYearString) && !isPaypal) {
            StringUtil.checkForCommaAppend(str);
            str.append(resources.getString(R.string.expirationYear));
        }
        // The card number is passed to the check along with the CVV text.
        if (!FormatUtil.isCVVValid(ccNumber, cvvString) && !isPaypal) {
            StringUtil.checkForCommaAppend(str);
            str.append(resources.getString(R.string.cvv));
        }
        return str.toString();
    }

    public boolean isSavedForFuturePurchases() {
        return savedForFuturePurchases;
    }

    public void setSavedForFuturePurchases(boolean savedForFuturePurchases) {
        this.savedForFuturePurchases = savedForFuturePurchases;
    }

    /**
     * Returns only the last four characters of ccNumber, so "4111111111111111" gives "1111". A
     * null number or one shorter than four characters gives an empty string.
     */
    public String getMaskedCardNumber() {
        if (ccNumber != null) {
            int length = ccNumber.length();
            if (length >= 4) {
                return String.format("%s", ccNumber.substring(length - 4, length));
            }
        }
        return "";
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String getCardType() {
        return cardType;
    }

    /**
     * Maps a type label to the enum, case-insensitively for exact aliases such as "Amex", "MC" or
     * "DISC". Wallet labels are matched by case-sensitive substring instead, so "Visa via Google
     * Pay" gives GOOGLE_PAY. Checks run top to bottom and the first match wins. Null or any
     * unmatched label gives UNKNOWN, because equalsIgnoreCase returns false for null.
     */
    public static CreditCardType getCreditCardType(String creditCardType) {
        if ("Amex".equalsIgnoreCase(creditCardType)
                || "American Express".equalsIgnoreCase(creditCardType)
                || "AmericanExpress".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.AMERICAN_EXPRESS;
        } else if ("MC".equalsIgnoreCase(creditCardType) || "mastercard".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.MASTERCARD;
        } else if ("VISA".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.VISA;
        } else if ("DISC".equalsIgnoreCase(creditCardType) || "discover".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.DISCOVER;
        } else if ("paypal".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.PAYPAL;
        } else if ("AFTERPAY".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.AFTERPAY;
        } else if ("Credit".equalsIgnoreCase(creditCardType)) {
            return CreditCardType.CREDIT;
        } else if (creditCardType != null && (creditCardType.contains("Google Pay") || creditCardType.contains("Android Pay"))) {
            return CreditCardType.GOOGLE_PAY;
        } else if (creditCardType != null && creditCardType.contains("Apple Pay")) {
            return CreditCardType.APPLE_PAY;
        } else {
            return CreditCardType.UNKNOWN;
        }
    }

    /**
     * For a GOOGLE_PAY or APPLE_PAY type, finds the underlying brand inside the cardType text by
     * case-insensitive substring, so "Apple Pay - Visa 1234" gives VISA. Only the full words
     * "American Express" match that brand, not "Amex". It returns null for other types, a null
     * cardType or text with no brand. creditCardType must be non-null whenever cardType is, since
     * equals is called on it.
     */
    public static CreditCardType getBackingCardType(String cardType, CreditCardType creditCardType) {
        if (cardType != null && (creditCardType.equals(CreditCardType.GOOGLE_PAY) || creditCardType.equals(CreditCardType.APPLE_PAY))) {
            String lowerCaseCardType = cardType.toLowerCase();
            if (lowerCaseCardType.contains("American Express".toLowerCase())) {
                return CreditCardType.AMERICAN_EXPRESS;
            } else if (lowerCaseCardType.contains("mastercard".toLowerCase())) {
                return CreditCardType.MASTERCARD;
            } else if (lowerCaseCardType.contains("VISA".toLowerCase())) {
                return CreditCardType.VISA;
            } else if (lowerCaseCardType.contains("discover".toLowerCase())) {
                return CreditCardType.DISCOVER;
            }
        }
        return null;
    }

    /**
     * Resolves the type from cardType on the first call and keeps it; a null cardType caches
     * UNKNOWN.
     */
    public CreditCardType getCreditCardType() {
        if (creditCardType == null) {
            creditCardType = getCreditCardType(cardType);
        }
        return creditCardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(boolean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public int getExpiresMonth() {
        return expiresMonth;
    }

    public void setExpiresMonth(int expiresMonth) {
        this.expiresMonth = expiresMonth;
    }

    /**
     * Stores the raw text for validation and parses it into expiresMonth, so "07" gives 7. Null or
     * empty text gives month 1 and keeps the raw value as given. Non-numeric text such as "ab"
     * also gives month 1 but clears the raw text to null.
     */
    public void setExpiresMonth(String expiresMonth) {
        this.expiresMonthString = expiresMonth;
        try {
            if (!TextUtils.isEmpty(expiresMonth)) {
                this.expiresMonth = Integer.parseInt(this.expiresMonthString);
            } else {
                this.expiresMonth = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.expiresMonthString = null;
            this.expiresMonth = 1;
        }
    }

    public int getExpiresYear() {
        return expiresYear;
    }

    public void setExpiresYear(int expiresYear) {
        this.expiresYear = expiresYear;
    }

    /**
     * Follows the same scheme as setExpiresMonth(String) but falls back to DEFAULT_EXPIRES_YEAR.
     * There is no range check, so "25" stores 25, not a four-digit year.
     */
    public void setExpiresYear(String expiresYear) {
        this.expiresYearString = expiresYear;
        try {
            if (!TextUtils.isEmpty(expiresYear)) {
                this.expiresYear = Integer.parseInt(this.expiresYearString);
            } else {
                this.expiresYear = DEFAULT_EXPIRES_YEAR;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.expiresYearString = null;
            this.expiresYear = DEFAULT_EXPIRES_YEAR;
        }
    }

    public String getCVVString() {
        return cvvString;
    }

    /**
     * Keeps the raw CVV text and parses it into cvv when the text is non-empty. Unlike the expiry
     * setters, empty text leaves the previous int unchanged. Bad text clears only cvvString and
     * also leaves the int as it was. The int drops leading zeros, so "012" becomes 12;
     * getCVVString returns the form that keeps them.
     */
    public void setCVV(String cvv) {
        this.cvvString = cvv;
        try {
            if (!TextUtils.isEmpty(cvv)) {
                this.cvv = Integer.parseInt(cvvString);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.cvvString = null;
        }
    }

    /**
     * Card brands and wallets, each with a name string resource, an icon drawable resource (-1 for
     * UNKNOWN) and a compiled number pattern. Types without a number format use an empty pattern.
     */
    public enum CreditCardType {
        /**
         * Each pattern must match the whole number: Amex is 34 or 37 followed by 13 digits, 15 in
         * all.
         */
        AMERICAN_EXPRESS(R.string.amex, R.drawable.cart_amex, "^3[47][0-9]{13}$"),
        MASTERCARD(R.string.mastercard, R.drawable.cart_mastercard, "^5[1-5][0-9]{14}$"),
        DISCOVER(R.string.discover, R.drawable.cart_discover, "^6(?:011|5[0-9]{2})[0-9]{12}$"),
        /**
         * Visa allows 13 or 16 digits starting with 4.
         */
        VISA(R.string.visa, R.drawable.cart_visa, "^4[0-9]{12}(?:[0-9]{3})?$"),
        PAYPAL(R.string.paypal, R.drawable.cart_paypal, ""),
        MASTERPASS(R.string.masterpass, R.drawable.paymark_account_masterpass, ""),
        GOOGLE_PAY(R.string.googlePay, R.drawable.paymark_checkout_googlepay, ""),
        APPLE_PAY(R.string.applePay, R.drawable.paymark_account_applepay, ""),
        CREDIT(R.string.credit, R.drawable.ic_credit, ""),
        AFTERPAY(R.string.afterpay, R.drawable.cart_afterpay, ""),
        UNKNOWN(R.string.unknown, -1, "");

        private int nameResourceId;
        private int iconResouceId;
        private Pattern pattern;

        CreditCardType(final int pNameResourceId, final int pIconResouceId,
                       final String pPatternString) {
            this.nameResourceId = pNameResourceId;
            this.iconResouceId = pIconResouceId;
            // Compiled once for each constant when the enum class is first loaded.
            this.pattern = Pattern.compile(pPatternString);
        }

        public int getNameResourceId() {
            return this.nameResourceId;
        }

        /**
         * Needs a Context to resolve the localized label; getNameResourceId gives the id without
         * one.
         */
        public String getName(final Context pContext) {
            return pContext.getResources().getString(this.nameResourceId);
        }

        public int getIconResouceId() {
            return this.iconResouceId;
        }

        /**
         * Checks no length and ignores the patterns above, so partly typed numbers are already
         * classified: "4" gives VISA and "371" gives AMERICAN_EXPRESS. Empty input or an unmatched
         * prefix gives UNKNOWN. For example, "60" stays UNKNOWN until "6011" is reached, and "2"
         * never matches.
         */
        public static CreditCard.CreditCardType detect(final String creditCardNumber) {
            CreditCard.CreditCardType cardType = CreditCard.CreditCardType.UNKNOWN;
            if (!StringUtil.isEmpty(creditCardNumber)) {
                // Detection by leading digits only
                if (creditCardNumber.startsWith("4")) {
                    cardType = CreditCard.CreditCardType.VISA;
                } else if (creditCardNumber.startsWith("51") || creditCardNumber.startsWith("52") || creditCardNumber.startsWith("53") || creditCardNumber.startsWith("54") || creditCardNumber.startsWith("55")) {
                    cardType = CreditCard.CreditCardType.MASTERCARD;
                } else if (creditCardNumber.startsWith("6011") || creditCardNumber.startsWith("65")) {
                    cardType = CreditCard.CreditCardType.DISCOVER;
                } else if (creditCardNumber.startsWith("34") || creditCardNumber.startsWith("37")) {
                    cardType = CreditCard.CreditCardType.AMERICAN_EXPRESS;
                }
            }
            return cardType;
        }

    }
}
