/*
 * Gson-mapped country with a name, code, currency code and popular flag. Equality and hashing use
 * only the country code, so two entries that share a code but differ in name count as one in sets,
 * maps and list lookups.
 */
package com.lanvolix.ruelala.data.model.borderfree

import com.google.gson.annotations.SerializedName
import com.lornelio.ruelala.core.constant.Constants

class Country {

    /**
     * Gson reads and writes this field under the JSON key "name".
     */
    @SerializedName("name")
    var countryName: String = ""

    /**
     * Gson maps this field to the JSON key "code".
     */
    @SerializedName("code")
    var countryCode: String = ""

    var currencyCode: String = ""

    var popular: Boolean = false

    constructor()

    constructor(
        countryName: String,
        countryCode: String,
        currencyCode: String,
        popular: Boolean
    ) : this() {
        this.countryName = countryName
        this.countryCode = countryCode
        this.currencyCode = currencyCode
        this.popular = popular
    }

    fun isUSA(): Boolean =
        countryCode == Constants.ISO_3166_2_COUNTRY_CODE_US

    /**
     * Negates the same constant comparison that isUSA makes.
     */
    val isNotUSA: Boolean
        get() = countryCode != Constants.ISO_3166_2_COUNTRY_CODE_US

    /**
     * A null or non-Country argument yields false, and the other fields are never compared.
     */
    override fun equals(other: Any?): Boolean {
        val country = other as? Country

        return country != null && countryCode == country.countryCode
    }

    override fun hashCode(): Int {
        return countryCode.hashCode()
    }
}
