/*
 * Stores the shopper's chosen country and currency as Gson JSON strings in SharedPreferences,
 * under two separate keys. No copy is held in memory: every read of a property fetches the stored
 * string and parses it again. Each setter compares the new value with the stored one, and only
 * when they differ does it write and post an InternationalOptionsChangedEvent for that category. A
 * missing, blank or unparseable entry reads back as the companion default. resetToDefault goes
 * through both setters, so it posts events only for values that actually change.
 */
package com.lanvolix.ruelala.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.money.CurrencyService
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel

class BorderFreeCache(private val sharedPreferences: SharedPreferences) {
    private val countryKey = "country_key"
    private val currencyKey = "currency_key"

    /**
     * These values are returned when nothing usable is stored and are the targets of
     * resetToDefault.
     */
    companion object {
        val defaultCountry = Country("United States", "US", "USD", true)
        val defaultCurrency = CurrencyModel("USD", "American Dollar", 2)
    }

    /**
     * Every read builds a new object from JSON, so the setter's comparison depends on Country's
     * equals rather than on object identity.
     */
    var country: Country
        get() {
            return parseCountryJson(sharedPreferences.getString(countryKey, ""))
        }
        set(value) {
            // This comparison reads the stored value through the getter. If nothing is stored,
            // setting defaultCountry compares it with the very instance the getter returns, so
            // nothing is written and no event is posted.
            if (value != country) {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // listeners that read country while handling the event already see the new value.
                sharedPreferences.edit().putString(countryKey, convertCountryToJson(value)).apply()
                EventManager.post(
                    InternationalOptionsChangedEvent(
                        InternationalOptionCategory.Country,
                        country = value
                    )
                )
            }
        }

    var currency: CurrencyModel
        get() {
            return parseCurrencyJson(sharedPreferences.getString(currencyKey, ""))
        }
        set(value) {
            // Same rule as for country: equal values cause no write and no event, and an empty
            // store compares equal to defaultCurrency.
            if (value != currency) {
                sharedPreferences.edit().putString(currencyKey, convertCurrencyToJson(value)).apply()
                EventManager.post(
                    InternationalOptionsChangedEvent(
                        InternationalOptionCategory.Currency,
                        currency = value
                    )
                )
            }
        }

    /**
     * Currency is reset before country. Each setter posts its own event only on a change, so
     * listeners receive zero, one or two events before CurrencyService.revertToDefault runs.
     */
    fun resetToDefault() {
        currency = defaultCurrency
        country = defaultCountry
        CurrencyService.revertToDefault()
    }

    /**
     * Null, blank or malformed JSON all return defaultCurrency. Parse exceptions are swallowed, so
     * corrupt data is never surfaced to the caller.
     */
    private fun parseCurrencyJson(json: String?): CurrencyModel {
        return if (!json.isNullOrBlank()) {
            try {
                Gson().fromJson(json, CurrencyModel::class.java)
            } catch (e: Exception) {
                defaultCurrency
            }
        } else {
            defaultCurrency
        }
    }

    /**
     * The setter never passes null. If "" were ever stored, it would read back as the default.
     */
    private fun convertCurrencyToJson(currency: CurrencyModel?): String {
        return if (currency != null) {
            Gson().toJson(currency)
        } else {
            ""
        }
    }

    private fun parseCountryJson(json: String?): Country {
        return if (!json.isNullOrBlank()) {
            try {
                Gson().fromJson(json, Country::class.java)
            } catch (e: Exception) {
                defaultCountry
            }
        } else {
            defaultCountry
        }
    }

    private fun convertCountryToJson(country: Country?): String {
        return if (country != null) {
            Gson().toJson(country)
        } else {
            ""
        }
    }
}
