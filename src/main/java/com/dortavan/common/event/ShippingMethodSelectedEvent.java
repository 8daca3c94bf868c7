/*
 * Carries one ShippingMethod in newShipMethod, stored exactly as passed to the constructor.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.offer.ShippingMethod;

public class ShippingMethodSelectedEvent {
	public ShippingMethod newShipMethod;

	public ShippingMethodSelectedEvent (ShippingMethod newOption) {
		newShipMethod = newOption;
	}

}
