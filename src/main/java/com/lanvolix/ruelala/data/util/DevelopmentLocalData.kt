/*
 * Holds a fixed JSON sample of international country, currency and pricing data and parses it with
 * Gson into GetInternationalInformationResponse. The text sits in the instance as a raw string and
 * is read only when getInternationalData is called. Each call makes a new Gson and parses again,
 * so every caller gets its own object graph.
 */
package com.lanvolix.ruelala.data.util

import com.google.gson.Gson
import com.lanvolix.ruelala.data.remote.response.esw.GetInternationalInformationResponse

/**
 * Has no state besides the constant sample, so any instance returns the same data.
 */
class DevelopmentLocalData {

    /**
     * One data array of seven country entries. fxRate is a decimal string or null. Percentages are
     * plain numbers such as 20.0. roundingModel, adjustments and currencyDisplay may each be null,
     * as in the first entry, so parsing and consumers must accept nulls. Entries with a null
     * fxRate still carry USD rounding and display blocks. configurationString orders bracketed
     * tokens differently per entry, and one entry uses [CurrencyISO] in place of [CurrencySymbol].
     * Separators also vary: some entries use a dot for thousands and a comma for decimals.
     */
    private val internationalStuff = """{
  "data": [
    {
      "countryName": "Afghanistan",
      "currencyCode": "AFN",
      "countryIsoCode": "AF",
      "fxRate": null,
      "roundingModel": null,
      "adjustments": null,
      "currencyDisplay": null
    },
    {
      "countryName": "Albania",
      "currencyCode": "ALL",
      "countryIsoCode": "AL",
      "fxRate": "92.8506200224029",
      "roundingModel": {
        "currencyIso": "ALL",
        "currencyExponent": 2,
        "direction": "None",
        "model": "none.none"
      },
      "adjustments": {
        "deliveryCountryIso": "AL",
        "dutyPercentage": 0.0,
        "taxPercentage": 20.0,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "ALL",
        "currencyExponent": 2,
        "currencySymbol": "Lek",
        "showTrailingZeros": true,
        "thousandSeparator": ".",
        "decimalSeparator": ",",
        "configurationString": "[Number][DecimalSeparator][Exponent][CurrencySymbol]"
      }
    },
    {
      "countryName": "Algeria",
      "currencyCode": "DZD",
      "countryIsoCode": "DZ",
      "fxRate": "138.3355688699334",
      "roundingModel": {
        "currencyIso": "DZD",
        "currencyExponent": 2,
        "direction": "None",
        "model": "none.none"
      },
      "adjustments": {
        "deliveryCountryIso": "DZ",
        "dutyPercentage": 0.0,
        "taxPercentage": 0.0,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "DZD",
        "currencyExponent": 2,
        "currencySymbol": "\u062f\u062c",
        "showTrailingZeros": true,
        "thousandSeparator": ".",
        "decimalSeparator": ",",
        "configurationString": "[CurrencySymbol][Number][DecimalSeparator][Exponent]"
      }
    },
    {
      "countryName": "Andorra",
      "currencyCode": "EUR",
      "countryIsoCode": "AD",
      "fxRate": "0.9145445302434",
      "roundingModel": {
        "currencyIso": "EUR",
        "currencyExponent": 2,
        "direction": "None",
        "model": "none.none"
      },
      "adjustments": {
        "deliveryCountryIso": "AD",
        "dutyPercentage": 0.0,
        "taxPercentage": 4.5,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "EUR",
        "currencyExponent": 2,
        "currencySymbol": "€",
        "showTrailingZeros": true,
        "thousandSeparator": ".",
        "decimalSeparator": ",",
        "configurationString": "[Number][DecimalSeparator][Exponent][CurrencySymbol]"
      }
    },
    {
      "countryName": "Angola",
      "currencyCode": "AOA",
      "countryIsoCode": "AO",
      "fxRate": null,
      "roundingModel": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "direction": "Up",
        "model": "multiple5.fixed00"
      },
      "adjustments": {
        "deliveryCountryIso": "AO",
        "dutyPercentage": 10.0,
        "taxPercentage": 14.0,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "currencySymbol": "$",
        "showTrailingZeros": true,
        "thousandSeparator": ",",
        "decimalSeparator": ".",
        "configurationString": "[CurrencySymbol][Number][DecimalSeparator][Exponent]"
      }
    },
    {
      "countryName": "Anguilla",
      "currencyCode": "XCD",
      "countryIsoCode": "AI",
      "fxRate": null,
      "roundingModel": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "direction": "Up",
        "model": "multiple5.fixed00"
      },
      "adjustments": {
        "deliveryCountryIso": "AI",
        "dutyPercentage": 20.0,
        "taxPercentage": 13.0,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "currencySymbol": "$",
        "showTrailingZeros": true,
        "thousandSeparator": ",",
        "decimalSeparator": ".",
        "configurationString": "[CurrencyISO][Number][DecimalSeparator][Exponent]"
      }
    },
    {
      "countryName": "Antigua",
      "currencyCode": "USD",
      "countryIsoCode": "AG",
      "fxRate": null,
      "roundingModel": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "direction": "Up",
        "model": "multiple5.fixed00"
      },
      "adjustments": {
        "deliveryCountryIso": "AG",
        "dutyPercentage": 20.0,
        "taxPercentage": 15.0,
        "priceUpliftPercentage": 0.0
      },
      "currencyDisplay": {
        "currencyIso": "USD",
        "currencyExponent": 2,
        "currencySymbol": "$",
        "showTrailingZeros": true,
        "thousandSeparator": ",",
        "decimalSeparator": ".",
        "configurationString": "[CurrencySymbol][Number][DecimalSeparator][Exponent]"
      }
    }
  ]
}
"""

    /**
     * The text is a raw Kotlin string, so backslash-u sequences reach Gson unprocessed and Gson
     * decodes them as JSON escapes. A dollar sign followed by a quote stays literal, but a dollar
     * sign followed by a name would become a string template. Keys with no matching field in the
     * response class are skipped. A malformed edit to the text makes fromJson throw when this is
     * called, not at construction.
     */
    fun getInternationalData(): GetInternationalInformationResponse = Gson().fromJson(internationalStuff, GetInternationalInformationResponse::class.java)

}
