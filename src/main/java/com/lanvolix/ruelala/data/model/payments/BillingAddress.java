/*
 * Billing address held by PaymentsPost, PaymentInfo and BraintreePaymentMethod; populate fills it
 * from a member Address and reduces the phone number to bare characters.
 */
package com.lanvolix.ruelala.data.model.payments;

import com.lanvolix.ruelala.data.model.address.Address;

public class BillingAddress {

    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postalCode;
    public String firstName;
    public String lastName;
    public String phoneNumber;

    /**
     * Overwrites every field, so newSelectedAddress must be non-null and must carry a non-null
     * phoneNumber.
     */
    public void populate(Address newSelectedAddress) {
        address1 = newSelectedAddress.address1;
        address2 = newSelectedAddress.address2;
        city = newSelectedAddress.city;
        firstName = newSelectedAddress.firstName;
        lastName = newSelectedAddress.lastName;
        postalCode = newSelectedAddress.postalCode;
        state = newSelectedAddress.state;

        // Strip formatting characters from the phone number
        phoneNumber = newSelectedAddress.phoneNumber;
        // Example: "(555) 123-4567" becomes "5551234567"; only parentheses, hyphens and spaces are
        // removed, so dots or a leading plus stay.
        phoneNumber = phoneNumber.replace("(", "");
        phoneNumber = phoneNumber.replace(")", "");
        phoneNumber = phoneNumber.replace("-", "");
        phoneNumber = phoneNumber.replace(" ", "");
    }
}
