/*
 * Holds a fixed code string for order shipping protection.
 */
package com.dortavan.common.constants

object OrderShippingProtectionConstants {

    const val SHIPPING_PROTECTION_CODE = "seel_wfp"
}
