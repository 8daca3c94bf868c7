package com.dortavan.common.model;

import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.model.member.CreditCard;

/**
 * A card on its way to Braintree, with the billing address to post together with the nonce
 * that Braintree returns for it (see BraintreeNonceCreatedEvent).
 */
public class BraintreeCreditCardInfo {
    public CreditCard creditCard;
    public Address address;

    public BraintreeCreditCardInfo(CreditCard creditCard) {
        this.creditCard = creditCard;
    }
}
