package com.lanvolix.ruelala.data.model.order;

import com.lanvolix.ruelala.data.model.offer.ShipmentItem;

import java.util.List;

/**
 * Shipment on a CompletedOrder: status, method, a raw int eta and offer ShipmentItem entries.
 */
public class OrderShipment {
    public String status;
    public String shipMethod;
    public int eta;
    public List<ShipmentItem> items;
}
