/*
 * Keeps a process-wide list of recorded API responses in memory for developer screens. log adds to
 * the list, getGnarlesEntries returns a snapshot copy, and clearEntries empties it. Each of these
 * locks on the list, so threads can log while other code reads.
 */
package com.lanvolix.ruelala.data.developer

import com.google.gson.Gson

import okhttp3.Response

import java.util.Date

class DeveloperGnarlesUtility {
    companion object {
        /**
         * Every read and write of this list happens inside synchronized(eventList).
         */
        private val eventList: MutableList<GnarlesModel> = mutableListOf()
        private val gson = Gson()

        fun getGnarlesEntries(): List<GnarlesModel> {
            // The copy lets callers iterate over it while other threads keep adding entries.
            return synchronized(eventList) { eventList.toMutableList() }
        }

        fun clearEntries() {
            synchronized(eventList) {
                if (eventList.isNotEmpty()) {
                    eventList.clear()
                }
            }
        }

        /** Records a call of the app's API: its URL, the parsed body as JSON, the headers, and a failure's message. */
        fun log(body: Any?, response: Response) {
            // The entry is built outside the lock. The error text is filled only for unsuccessful
            // responses, for example "404 Not Found".
            val entry = GnarlesEntry(body?.let { gson.toJson(it) }, response.headers.toString(),
                if (response.isSuccessful) null else "${response.code} ${response.message}")
            synchronized(eventList) {
                // The timestamp is when OkHttp sent the request, not when the response was logged.
                eventList.add(GnarlesModel(response.isSuccessful, Date(response.sentRequestAtMillis), response.request.url.toString(), entry))
            }
        }
    }
}
