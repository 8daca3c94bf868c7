/*
 * Holds process-wide state for one Borderfree session: the user id, a random session UUID, the
 * country and the currency. It packs that state into a BorderfreeSessionData request body. A start
 * call must come first, because every update method silently does nothing until sessionStarted is
 * true. endSession clears the session id, country and currency.
 */
package com.lanvolix.ruelala.data.local.session

import com.google.gson.GsonBuilder
import com.lornelio.ruelala.core.money.CurrencyService
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.post.BorderfreeSessionData
import java.util.UUID

object BorderfreeSessionManager {
    var currencyModel: CurrencyModel? = null
        private set
    private var userId: Long? = null
    private var sessionId: UUID? = null
    var sessionStarted = false
    var country: Country? = null
        private set
    private val mGsonParser = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Only the flag, user id and session id are set here, so country and currency keep whatever
     * values they already hold.
     */
    fun startSession(userId: Long?) {
        sessionStarted = true
        BorderfreeSessionManager.userId = userId
        // Every start call makes a new random UUID, so starting again replaces the session id even
        // if a session is already running.
        sessionId = UUID.randomUUID()
    }

    fun startSession(userId: Long?, country: Country, currencyModel: CurrencyModel) {
        sessionStarted = true
        sessionId = UUID.randomUUID()
        BorderfreeSessionManager.userId = userId
        BorderfreeSessionManager.country = country
        BorderfreeSessionManager.currencyModel = currencyModel
    }

    fun endSession() {
        sessionStarted = false
        sessionId = null
        country = null
        currencyModel = null
    }

    fun updateCountry(country: Country) {
        if (sessionStarted) {
            BorderfreeSessionManager.country = country
        }
    }

    fun updateCurrency(currencyModel: CurrencyModel) {
        if (sessionStarted) {
            BorderfreeSessionManager.currencyModel = currencyModel
        }
    }

    fun updateSession(country: Country, currencyModel: CurrencyModel) {
        if (sessionStarted) {
            BorderfreeSessionManager.country = country
            BorderfreeSessionManager.currencyModel = currencyModel
        }
    }

    /**
     * Reads the quote id from CurrencyService at call time. Once there is no session,
     * sessionId.toString() yields the text "null", and the nullable country and currency leave
     * their fields null.
     */
    fun getCurrentSessionData(skuData: String): BorderfreeSessionData {
        val data = BorderfreeSessionData()
        data.currencyQuoteId = CurrencyService.conversionContext.currencyQuoteId
        data.sessionId = sessionId.toString()
        data.billingCurrencyCode = currencyModel?.code
        data.shippingCountry = country?.countryCode
        // A null userId also turns into the text "null" here.
        val customData = CustomData(userId.toString(), "7001", RequestStore.getInstance().userAgent, skuData)
        // customData is sent as a JSON string nested inside the request data, not as a nested
        // object.
        data.customData = mGsonParser.toJson(customData)
        return data
    }
    class CustomData(val userId: String, val aid: String, val userAgent: String, val skuData: String)
}
