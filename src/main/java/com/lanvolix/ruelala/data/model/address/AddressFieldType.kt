/*
 * Names the eight fields of an address form, from first name to phone number.
 */
package com.lanvolix.ruelala.data.model.address

enum class AddressFieldType {
    FirstName,
    LastName,
    AddressLine1,
    AddressLine2,
    City,
    State,
    PostalCode,
    PhoneNumber
}
