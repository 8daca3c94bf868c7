/*
 * Holds a user's profile attributes and flattens them into a Bundle of string values under fixed
 * rll_-prefixed keys for analytics. Booleans are turned into strings with toYesNo rather than
 * stored as booleans.
 */
package com.dortavan.common.model.analytics

import android.os.Bundle

import com.lornelio.ruelala.core.extensions.toYesNo

data class FirebaseUserProperties(
    val gender: String,
    val shippingProgram: String,
    val hasCredit: Boolean,
    val linkedGoogle: Boolean,
    val googlePaySupported: Boolean,
    val isMember: Boolean,
    val isPushEnabled: Boolean,
    var shippingCountry: String,
    var billingCurrency: String
) {
    /**
     * Builds a new Bundle on each call and stores every value as a String, so readers must use
     * getString for all nine keys.
     */
    fun toBundle() : Bundle {
        val bundle = Bundle()
        bundle.putString("rll_gender", gender)
        bundle.putString("rll_shipping_program", shippingProgram)
        bundle.putString("rll_has_credit", hasCredit.toYesNo())
        bundle.putString("rll_linked_google", linkedGoogle.toYesNo())
        bundle.putString("rll_google_pay_supported", googlePaySupported.toYesNo())
        bundle.putString("rll_is_member", isMember.toYesNo())
        bundle.putString("rll_is_push_enabled", isPushEnabled.toYesNo())
        // shippingCountry and billingCurrency are mutable, so the bundle reflects their values at
        // call time. They go under keys whose names differ from the field names.
        bundle.putString("rll_shipping_destination", shippingCountry)
        bundle.putString("rll_currency", billingCurrency)
        return bundle
    }

}
