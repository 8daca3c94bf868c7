/*
 * Plain address record; isValidAddress treats an address as usable only when city, name and the
 * first street line are all non-null.
 */
package com.lanvolix.ruelala.data.model.product;

public class Address {
    public String name;
    public String address;
    public String address2;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public String phoneNumber;
    public String latitude;
    public String longitude;

    public boolean isValidAddress(){
        return (this.city != null && this.name != null && this.address != null);
    }
}
