/*
 * Public shipping method number and ship node, set by callers.
 */
package com.lanvolix.ruelala.data.remote.post;

public class ShipMethodUpdate {

    public int shippingMethod; // 3,
    public String shipNode; // "EDD_DC"
}
