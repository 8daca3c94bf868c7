/*
 * Distinguishes creating a new payment from updating an existing one.
 */
package com.dortavan.common.payment

enum class PaymentUpdateType {
    Create,
    Update,
}
