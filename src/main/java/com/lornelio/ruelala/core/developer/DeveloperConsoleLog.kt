/*
 * Keeps a process-wide, in-memory log of console entries in a companion-object list, newest first.
 * Entries come in as text or as a Bundle turned into indented JSON. They are read back as copies,
 * either all of them or filtered by source type.
 */
package com.lornelio.ruelala.core.developer

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

class DeveloperConsoleLog {

    companion object {
        private val entryList = mutableListOf<ConsoleLogEntry>()
        /**
         * Inserting at index 0 keeps the newest first, so adding A then B gives [B, A].
         */
        fun addLogMessage(sourceType: ConsoleLogEntrySourceType, messageTitle: String, message: String) {
            // We need to add new entries to the head (top of the list)
            entryList.add(0, ConsoleLogEntry(sourceType, messageTitle, message))
        }
        fun addLogMessage(sourceType: ConsoleLogEntrySourceType, messageTitle: String, bundle: Bundle) {
            val bundleObject = JSONObject()
            bundle.keySet().forEach {
                try {
                    // A key whose put throws JSONException is skipped, and the loop goes on with
                    // the rest.
                    bundleObject.put(it, JSONObject.wrap(bundle.get(it)))
                }
                catch(_: JSONException) { }
            }
            // toString(5) indents each nesting level by five spaces.
            val json = bundleObject.toString(5)
            addLogMessage(sourceType, messageTitle, json)
        }
        fun clearMessages() {
            entryList.clear()
        }
        fun getLogMessages(): List<ConsoleLogEntry> =
            entryList.toList()
        fun getTypes(): List<ConsoleLogEntrySourceType> =
            ConsoleLogEntrySourceType.values().toList()
        fun getLogMessages(include: List<ConsoleLogEntrySourceType>): List<ConsoleLogEntry> {
            val result = mutableListOf<ConsoleLogEntry>()
            entryList.forEach {
                // An empty include list means no filter, so every entry is returned.
                if((include.isEmpty()) || include.contains(it.sourceType)) {
                    result.add(it)
                }
            }
            return result
        }
    }
}
