/*
 * Stores one GetSwitchesResponse in SharedPreferences as Gson JSON under a single key and turns it
 * back into an object on each read. Writing null stores an empty string, and reading a missing,
 * blank or unparseable value gives null.
 */
package com.lanvolix.ruelala.data.cache

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse

class SwitchesCache(val sharedPreferences: SharedPreferences) {

    private val switchesKey = "switches_key"

    /**
     * A new object is parsed from the stored JSON on every access, so two reads return two
     * separate instances.
     */
    val switches: GetSwitchesResponse? get() {
        return parseJsonToObject(sharedPreferences.getString(switchesKey, "") ?: "")
    }

    fun setSwitches(value: GetSwitchesResponse?) {
        // apply() saves in the background, and a read straight after it already sees the new
        // value.
        sharedPreferences.edit().putString(switchesKey, convertToJson(value)).apply()
    }

    private fun <T> convertToJson(obj: T?): String {
        return obj?.let {
            Gson().toJson(obj)
        } ?: ""
    }

    private fun parseJsonToObject(json: String): GetSwitchesResponse? {
        if (json.isNotBlank()) {
            try {
                return Gson().fromJson(json, GetSwitchesResponse::class.java)
            } catch (e: Throwable) {
                Log.d("GsonUtility", "Could not convert json to ${GetSwitchesResponse::class.java.canonicalName}")
            }
        }

        return null
    }
}
