/*
 * Lists four payment card fields: number, expiry date, security code and name.
 */
package com.lanvolix.ruelala.data.model.payments

enum class PaymentFieldType {
    CardNumber,
    ExpiryDate,
    SecurityCode,
    NameOnCard
}
