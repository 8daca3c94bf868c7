/*
 * Pairs a recorded entry with its success flag, send time and request URL.
 */
package com.lanvolix.ruelala.data.developer

import java.util.Date

data class GnarlesModel(val isSuccessful: Boolean, val requestTimestamp: Date, val requestUrl: String?, val entry: GnarlesEntry)
