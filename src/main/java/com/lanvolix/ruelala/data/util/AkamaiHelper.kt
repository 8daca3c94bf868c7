/*
 * Reads the bot-manager sensor payload. A null result makes !! throw, and that or any other
 * throwable is logged and turned into an empty string.
 */
package com.lanvolix.ruelala.data.util

import com.akamai.botman.CYFMonitor
import com.lornelio.ruelala.core.util.Logger

fun getSensorData(): String = try {
    CYFMonitor.getSensorData()!!
} catch (t: Throwable) {
    Logger.getInstance().logError("AkamaiHelper", "", t.message)
    ""
}
