/*
 * Stores a single InternationalInformation object as Gson JSON under one SharedPreferences key and
 * parses it again on every read. The setter writes and posts an
 * InternationalInformationChangedEvent, tagged ESWInfo, only when the new value differs from the
 * stored one. Missing, blank or unparseable JSON reads back as defaultCountry, which is also what
 * resetToDefault stores before calling CurrencyService.revertToDefault.
 */
package com.lanvolix.ruelala.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.money.CurrencyService
import com.lanvolix.ruelala.data.event.InternationalInformationChangedEvent
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.model.esw.Adjustment
import com.lanvolix.ruelala.data.model.esw.CurrencyDisplay
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.model.esw.RoundingModel

class InternationalCache(private val sharedPreferences: SharedPreferences) {
    private val internationalJsonKey = "international_information"

    companion object {
        /**
         * This is the fallback for absent or unreadable data and the value that
         * selectedCountryIsNotUSA compares against.
         */
        val defaultCountry = InternationalInformation(
            "United States",
            "USD",
            "US",
            "1",
            RoundingModel("US", 2, "Up", "none.none"),
            Adjustment("US", 0f, 0f, 0f),
            CurrencyDisplay("USD", 2, "$", true, ",", ".", ""),
        )
    }

    var internationalInformation: InternationalInformation
        get() {
            return parseInternationalJson(sharedPreferences.getString(internationalJsonKey, ""))
        }
        set(value) {
            // The getter supplies the comparison value. When nothing is stored, assigning
            // defaultCountry is a no-op with no event.
            if (value != internationalInformation) {
                sharedPreferences.edit()
                    .putString(internationalJsonKey, convertInternationalObjectToJson(value)).apply()
                EventManager.post(
                    InternationalInformationChangedEvent(
                        InternationalOptionCategory.ESWInfo,
                        value
                    )
                )
            }
        }

    private fun parseInternationalJson(json: String?): InternationalInformation {
        return if (!json.isNullOrBlank()) {
            try {
                Gson().fromJson(json, InternationalInformation::class.java)
            } catch (e: Exception) {
                // Any parse failure, including JSON that does not match the model, silently yields
                // the default.
                defaultCountry
            }
        } else {
            defaultCountry
        }
    }

    private fun convertInternationalObjectToJson(information: InternationalInformation?): String {
        return if (information != null) {
            Gson().toJson(information)
        } else {
            ""
        }
    }

    /**
     * At most one event is posted, and only if the stored information was not already equal to
     * defaultCountry; revertToDefault runs in every case.
     */
    fun resetToDefault() {
        internationalInformation = defaultCountry
        CurrencyService.revertToDefault()
    }

    /**
     * Only countryName is compared. Stored information named "United States" with any other
     * currency or rounding still returns false.
     */
    fun selectedCountryIsNotUSA(): Boolean {
        return internationalInformation.countryName != defaultCountry.countryName
    }
}
