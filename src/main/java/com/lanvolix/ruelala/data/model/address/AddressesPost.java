package com.lanvolix.ruelala.data.model.address;

/**
 * Body of the address create and update calls: an address without its id. Fields left null are
 * not sent, so an update can carry the preferred flag alone.
 */
public class AddressesPost {

    public String firstName;

    public String lastName;

    public String address1;

    public String address2;

    public String city;

    public String state;

    public String postalCode;

    public String phoneNumber;

    public Boolean preferred;

    public AddressesPost() {
    }

    public AddressesPost(Address address) {
        this.firstName = address.firstName;
        this.lastName = address.lastName;
        this.address1 = address.address1;
        this.address2 = address.address2;
        this.city = address.city;
        this.state = address.state;
        this.postalCode = address.postalCode;
        this.phoneNumber = address.phoneNumber;
        this.preferred = address.preferred;
    }
}
