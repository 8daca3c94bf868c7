/*
 * Carries one Address in shippingAddress, a different field name from ShippingAddressAddedEvent.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.address.Address;

public class ShippingAddressSelectedEvent {
	public Address shippingAddress;

	public ShippingAddressSelectedEvent (Address newAddress) {
		shippingAddress = newAddress;
	}

}
