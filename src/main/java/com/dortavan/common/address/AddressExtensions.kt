package com.dortavan.common.address

import com.braintreepayments.api.PostalAddress
import com.lanvolix.ruelala.data.model.address.Address

// replaces values in an Address (e.g. the shipping address) with values from a PostalAddress
fun Address.populate(other: PostalAddress){
    // The whole recipientName goes into lastName; Address fields not assigned here keep their old
    // values.
    this.lastName = other.recipientName
    this.postalCode = other.postalCode
    this.address1 = other.streetAddress
    this.phoneNumber = other.phoneNumber
    this.state = other.region
    this.city = other.locality
}
