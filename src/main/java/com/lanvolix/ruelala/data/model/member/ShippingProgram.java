/*
 * Plain data holder pairing a shipping program name with a numeric expiration date.
 */
package com.lanvolix.ruelala.data.model.member;

public class ShippingProgram {
    public String name;
    public long expirationDate;
}
