/*
 * Afterpay fields for an offer; every one defaults to false or empty.
 */
package com.lanvolix.ruelala.data.model.offer

data class AfterpayData(val available: Boolean = false, val message: String = "",
                        val messageNotSelected: String = "", val helpURL: String = "")
