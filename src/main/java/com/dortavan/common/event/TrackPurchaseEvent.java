/*
 * Purchase-tracking event pairing an order id and Offer with an eventType that picks one of the
 * two constants below.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.offer.Offer;

public class TrackPurchaseEvent {

    public static final int TYPE_OPTMIZELY = 0;
    public static final int TYPE_HAS_OFFERS = 1;

    public int eventType;
    public Offer offer;
    public long orderId;

    public TrackPurchaseEvent(int eventType, long orderId, Offer offer) {
        this.eventType = eventType;
        this.offer = offer;
        this.orderId = orderId;
    }
}
