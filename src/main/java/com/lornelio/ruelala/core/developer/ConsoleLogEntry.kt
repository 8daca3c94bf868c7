/*
 * Holds one console log entry, whose date is stamped when the object is built.
 */
package com.lornelio.ruelala.core.developer

import java.util.Date

class ConsoleLogEntry(
    val sourceType: ConsoleLogEntrySourceType,
    val title: String,
    val message: String
) {
    val date = Date()
}
