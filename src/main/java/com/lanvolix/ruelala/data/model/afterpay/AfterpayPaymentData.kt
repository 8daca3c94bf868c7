/*
 * Immutable parcelable record of a checkout token, its expiration and its redirect, confirm and
 * cancel URLs; @Parcelize generates the parceling code.
 */
package com.lanvolix.ruelala.data.model.afterpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AfterpayPaymentData(
    val checkoutToken: String,
    val redirectURL: String,
    val expiration: String,
    val redirectConfirmUrl: String,
    val redirectCancelUrl:String,
) : Parcelable
