/*
 * Groups an address, an address id, item updates and shipment updates; every field starts null.
 */
package com.lanvolix.ruelala.data.remote.post;

import com.lanvolix.ruelala.data.model.address.Address;

import java.util.List;

public class UpdateOfferPut {

    public Address address;
    public String addressId;
    public List<ItemQuantityUpdate> items;
    public List<ShipMethodUpdate> shipments;
}
