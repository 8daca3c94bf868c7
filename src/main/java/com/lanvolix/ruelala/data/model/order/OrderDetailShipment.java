/*
 * One shipment within an OrderDetail, with helpers for tracking, arrival date and status. The
 * tracking getters read only the first entry of items, and other items' tracking data is never
 * read. items must be non-null; an empty list makes each tracking getter return null.
 */
package com.lanvolix.ruelala.data.model.order;

import com.lanvolix.ruelala.data.util.DateHelperKt;

import java.util.List;

public class OrderDetailShipment {

    public String status;
    public String shipMethod;
    public int eta;
    public List<OrderDetailShipmentItem> items;

    private static final long THOUSAND = 1000;

    /**
     * Returns the first tracking number of the first item, or null when items is empty or that
     * item's trackingNumber is null or empty.
     */
    private String getTrackingNumber() {
        if (items.size() > 0) {
            OrderDetailShipmentItem orderDetailShipmentItem = items.get(0);
            if (orderDetailShipmentItem.trackingNumber != null && orderDetailShipmentItem.trackingNumber.size() > 0)
                return orderDetailShipmentItem.trackingNumber.get(0);
        }
        return null;
    }


    /**
     * Returns the first item's carrierName, or null when items is empty or that name is null.
     */
    private String getTrackingCarrier() {
        if (items.size() > 0) {
            OrderDetailShipmentItem orderDetailShipmentItem = items.get(0);
            if (orderDetailShipmentItem.carrierName != null)
                return orderDetailShipmentItem.carrierName;
        }
        return null;
    }

    /**
     * Returns the first item's first trackingUrl, or null when items is empty or that list is null
     * or empty.
     */
    public String getTrackingUrl() {
        if (items.size() > 0) {
            OrderDetailShipmentItem orderDetailShipmentItem = items.get(0);
            if (orderDetailShipmentItem.trackingUrl != null && orderDetailShipmentItem.trackingUrl.size() > 0)
                return orderDetailShipmentItem.trackingUrl.get(0);
        }
        return null;
    }

    /**
     * Formats the raw eta int through DateHelperKt using the shared ETA_DATE_FORMAT.
     */
    public String getEstimatedTimeOfArrival() {
        return DateHelperKt.toDate(eta, DateHelperKt.getETA_DATE_FORMAT());
    }

    /**
     * Exact, case-sensitive match; a null status throws NullPointerException, as it does in
     * isReturned.
     */
    public boolean isCancelled() {
        return status.equals("CANCELLED");
    }

    public boolean isReturned() {
        return status.equals("RETURNED");
    }
}
