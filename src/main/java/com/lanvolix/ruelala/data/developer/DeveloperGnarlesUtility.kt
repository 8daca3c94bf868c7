package com.lanvolix.ruelala.data.developer

import com.google.gson.Gson

import okhttp3.Response

class DeveloperGnarlesUtility {
    companion object {
        private val eventList: MutableList<GnarlesModel> = mutableListOf()
        private val gson = Gson()

        fun getGnarlesEntries(): List<GnarlesModel> {
            // Returns a copy, so callers can neither change the stored list nor see later clears.
            return eventList.toMutableList()
        }

        fun clearEntries() {
            if (eventList.isNotEmpty()) {
                eventList.clear()
            }
        }

        fun log(body: Any?, response: Response) {
            // Intentionally a no-op
        }
    }
}
