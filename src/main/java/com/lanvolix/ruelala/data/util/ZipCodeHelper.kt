/*
 * Keeps the user's zip code in private shared preferences. For a domestic user with none stored,
 * it fills the value from the JSON in the geolocation_data cookie.
 */
package com.lanvolix.ruelala.data.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lanvolix.ruelala.data.model.ead.GeolocationData
import com.lanvolix.ruelala.data.remote.RequestStore

/**
 * Set up when this file's functions are first used, so RequestStore must be ready by then.
 */
val preferences: SharedPreferences = RequestStore.getInstance().privateSharedPreferences
private const val USER_ZIPCODE = "UserZipCode"

fun getStoredZipCode(): String? = preferences.getString(USER_ZIPCODE, null)

fun storeZipCode(zipCode: String?) {
    // apply writes asynchronously, and a null zipCode removes the key.
    preferences.edit().putString(USER_ZIPCODE, zipCode).apply()
}

fun getZipCodeFromGeolocationData(isInternational: Boolean) {
    if(!isInternational) {
        if (getStoredZipCode().isNullOrEmpty()) {
            val cookies = RequestStore.getInstance().cookies
            val geolocationString = cookies?.get("geolocation_data")
            if (geolocationString != null) {
                val geolocation = Gson().fromJson(geolocationString, GeolocationData::class.java)
                storeZipCode(geolocation.firstZipCode)
            }
        }
    }
}
