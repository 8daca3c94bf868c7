/*
 * Wraps a single offer; a non-null offer counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.offer.Offer;

public class GetOfferResponse extends V3ApiResponse {
    public Offer data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
