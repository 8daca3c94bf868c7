/*
 * A postal address with a name and phone number, filled field by field or copied from another
 * Address or a BillingAddress. It renders itself as multi-line or one-line text, reports which
 * fields fail the FormatUtil checks, and tests whether it matches another address. The match tests
 * go from isSameAddress through isSameAddressIgnoringPreferred, which compares the text fields
 * with StringUtil.equals and then calls arePhoneNumbersSame. updateAddressField lets a form change
 * one field at a time.
 */
package com.lanvolix.ruelala.data.model.address;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.lornelio.ruelala.core.util.FormatUtil;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.model.payments.BillingAddress;

public  class Address {

    public String id;

    public String firstName;

    public String lastName;

    public String address1;

    public String address2;

    public String city;

    public String state;

    public String postalCode;

    public String phoneNumber;

    public Boolean preferred;

    public Address() {
    }

    /**
     * Copies all ten fields, including id and preferred, so the copy renders and compares like the
     * source.
     */
    public Address(Address address) {
        this.id = address.id;
        this.firstName = address.firstName;
        this.lastName = address.lastName;
        this.address1 = address.address1;
        this.address2 = address.address2;
        this.city = address.city;
        this.state = address.state;
        this.postalCode = address.postalCode;
        this.phoneNumber = address.phoneNumber;
        this.preferred = address.preferred;
    }
    /**
     * Takes only the name, street, city, state, postal code and phone from the BillingAddress. id
     * and preferred stay null, so isSameAddress against an address whose preferred is set returns
     * false.
     */
    public Address(BillingAddress boutique) {
        this.firstName = boutique.firstName;
        this.lastName = boutique.lastName;
        this.address1 = boutique.address1;
        this.address2 = boutique.address2;
        this.city = boutique.city;
        this.state = boutique.state;
        this.postalCode = boutique.postalCode;
        this.phoneNumber = boutique.phoneNumber;
    }

    /**
     * Skips a null part instead of printing "null". firstName "Ann" with a null lastName gives
     * "Ann " with a trailing space, and both null give "".
     */
    public String getDisplayedName() {
        StringBuilder fullName = new StringBuilder();
        if (firstName != null) {
            fullName.append(firstName).append(' ');
        }
        if (lastName != null) {
            fullName.append(lastName);
        }
        return fullName.toString();
    }

    /**
     * Plain concatenation writes a null part as "null". With city "Boston", state "MA" and
     * postalCode "02110" the result is "Boston, MA 02110".
     */
    public String getDisplayedCityState() {
        return city + ", " + state + ' ' + postalCode;
    }

    /**
     * Returns the labels of the fields that fail their FormatUtil check, or "" when every check
     * passes. The separator ", " is added only once the builder already holds text, so the first
     * label has none in front. For example, a bad city and a bad phone give "City, Phone Number".
     */
    public String getMissingFields() {
        StringBuilder missingFields = new StringBuilder();

        if (!FormatUtil.isFirstNameValid(firstName)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("First Name");
        }

        if (!FormatUtil.isLastNameValid(lastName)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("Last Name");
        }

        if (!FormatUtil.isAddress1Valid(address1) && FormatUtil.isAddress2Valid(address2)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("Address");
        }

        if (!FormatUtil.isCityValid(city)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("City");
        }

        if (!FormatUtil.isStateValid(state)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("State");
        }

        if (!FormatUtil.isZipCodeValid(postalCode)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("Zip Code");
        }

        if (!FormatUtil.isPhoneNumberValid(phoneNumber)) {
            if (missingFields.length() > 0) {
                missingFields.append(", ");
            }
            missingFields.append("Phone Number");
        }

        return missingFields.toString();
    }

    /**
     * Matches when both addresses render the same toString text. id and preferred are not in that
     * text, so they never affect the result.
     */
    public boolean equals(Address other) {
        return (other != null && other.toString() != null) && other.toString().equals(this.toString());
    }

    @Override
    public String toString() {
        // firstName must be non-null here, because StringBuilder's String constructor throws
        // NullPointerException on null. lastName, city, state and postalCode are appended as
        // "null" when they are null.
        StringBuilder address = new StringBuilder(firstName);
        address.append(' ').append(lastName).append("\n");
        // TextUtils.isEmpty treats null and "" alike, so a missing address line is dropped instead
        // of leaving an empty line.
        if (!TextUtils.isEmpty(address1)) {
            address.append(address1).append("\n");
        }
        if (!TextUtils.isEmpty(address2)) {
            address.append(address2).append("\n");
        }
        address.append(city).append(", ").append(state).append(' ').append(postalCode).append("\n");
        address.append(FormatUtil.formatPhoneNumber(phoneNumber, "US"));
        return address.toString();
    }

    /**
     * Gives one line, for example address1 "1 Main St", no address2, city "Boston", state "MA" and
     * postalCode "02110" make "1 Main St, Boston MA 02110".
     */
    public String toShortformAddress() {
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(address1)) {
            address.append(address1).append(", ");
        }
        if (!TextUtils.isEmpty(address2)) {
            address.append(address2).append(",");
        }
        address.append(city).append(' ').append(state).append(' ').append(postalCode);
        return address.toString();
    }


    /**
     * The argument must be non-null, because the field comparison reads its fields. After the
     * fields match, preferred must also be null on both, or non-null on both and equal by ==. If
     * only one side is null, the result is false.
     */
    public Boolean isSameAddress(Address addressToCompareAgainst) {
        boolean isSameAddress = isSameAddressIgnoringPreferred(addressToCompareAgainst);
        if (isSameAddress) {
            if (addressToCompareAgainst.preferred == null && this.preferred == null) {
                isSameAddress = true;
            } else {
                isSameAddress = addressToCompareAgainst.preferred != null && this.preferred != null && addressToCompareAgainst.preferred == this.preferred;
            }
        }
        return isSameAddress;
    }

    /**
     * The && chain stops at the first field that differs, so the phone comparison runs last.
     * PhoneNumberUtils.compare lets numbers written in different formats still match.
     */
    public Boolean isSameAddressIgnoringPreferred(Address addressToCompareAgainst) {
        return StringUtil.equals(addressToCompareAgainst.lastName, this.lastName)
                && StringUtil.equals(addressToCompareAgainst.firstName, this.firstName)
                && StringUtil.equals(addressToCompareAgainst.address1, this.address1)
                && StringUtil.equals(addressToCompareAgainst.address2, this.address2)
                && StringUtil.equals(addressToCompareAgainst.city, this.city)
                && StringUtil.equals(addressToCompareAgainst.state, this.state)
                && StringUtil.equals(addressToCompareAgainst.postalCode, this.postalCode)
                && arePhoneNumbersSame(addressToCompareAgainst.phoneNumber);

    }

    public String getAddressId() {
        return id;
    }

    /**
     * Stores the value as given, with no validation. The switch has no default, so a constant that
     * is not listed leaves the address unchanged.
     */
    public void updateAddressField(AddressFieldType addressField, String value) {
        switch (addressField) {
            case FirstName:
                firstName = value;
                break;

            case LastName:
                lastName = value;
                break;

            case AddressLine1:
                address1 = value;
                break;

            case AddressLine2:
                address2 = value;
                break;

            case City:
                city = value;
                break;

            case State:
                state = value;
                break;

            case PostalCode:
                postalCode = value;
                break;

            case PhoneNumber:
                phoneNumber = value;
                break;
        }
    }

    /**
     * Protected, so a subclass can change how phones match without changing
     * isSameAddressIgnoringPreferred.
     */
    protected Boolean arePhoneNumbersSame(String phoneNumberToCompareTo) {
        return PhoneNumberUtils.compare(phoneNumberToCompareTo, this.phoneNumber);
    }

}
