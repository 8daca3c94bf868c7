/*
 * Carries one Address, stored as given in the newAddress field.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.address.Address;

public class ShippingAddressAddedEvent {
    public Address newAddress;

    public ShippingAddressAddedEvent(Address address) {
        this.newAddress = address;
    }
}
