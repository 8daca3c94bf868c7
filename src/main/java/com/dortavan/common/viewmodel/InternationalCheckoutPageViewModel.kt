/*
 * Runs the international checkout step. It keeps the shipping country and billing currency in line
 * with the cached international session, and it places orders through one of two backends chosen
 * by the ESW switch. Each order path runs in viewModelScope with errorHandler and shows loading
 * around the network call. On success it sets navigation to a provider page with the returned URL;
 * on failure it sets checkoutServerError. Cart, offer, navigation and analytics state come from
 * CheckoutPageViewModel.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.CardClient
import com.lornelio.ruelala.core.model.UserModel
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.analytics.InternationalSubmittedOrder
import com.lanvolix.ruelala.data.analytics.internationalSubtotal
import com.lanvolix.ruelala.data.local.SkuDataUtil
import com.lanvolix.ruelala.data.local.session.BorderfreeSessionManager
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutData
import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutPost
import com.lanvolix.ruelala.data.remote.post.InternationalCheckoutPost
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.ESW
import kotlinx.coroutines.launch

class InternationalCheckoutPageViewModel(
    dataManager: DataLayer,
    performanceTracker: PerformanceTracker,
    paymentState: PaymentSupportState,
    store: Store,
    discoverySession: DiscoverySession?,
    member: Member?,
) : CheckoutPageViewModel(
    dataManager,
    performanceTracker,
    paymentState,
    store,
    discoverySession,
    member,
) {

    /**
     * Only does anything when the ESW switch is off. A USA country is never stored: it relaunches
     * domestic checkout instead. For example, with shippingCountry CA and a cache holding US and
     * USD against billing CAD, this navigates to LaunchCheckoutPage and also stores USD, which
     * triggers a refresh.
     */
    override fun handleShippingCountryAndBillingCurrencyChangedIfRequired() {
        var didChangeSomething = false

        if (!ESW().isSwitchEnabled) {
            val borderFreeCache = BaseApplication.getInstance().borderFreeCache
            val iso2Country = borderFreeCache.country

            if (shippingCountry != iso2Country) {
                if (iso2Country.isNotUSA) {
                    shippingCountry = iso2Country

                    // Tracked so that a refresh happens once, even when both country and currency
                    // change.
                    didChangeSomething = true
                } else {
                    // the new shipping country is the USA, so relaunch the checkout page
                    navigation.value = NavigateTo.LaunchCheckoutPage(false)
                }
            }

            val currency = borderFreeCache.currency
            if (billingCurrency != currency) {
                billingCurrency = currency
                didChangeSomething = true
            }
        }

        // When nothing differs from the cache, the page is not reloaded.
        if (didChangeSomething) {
            refresh()
        }
    }

    override fun placeOrder(cardClient: CardClient) {
        // The switch is read on every call, so the path follows its current state rather than its
        // state when the view model was built.
        if (ESW().isSwitchEnabled) {
            placeEswOrder()
        } else {
            placeBorderfreeOrder()
        }
    }

    private fun placeBorderfreeOrder() {
        viewModelScope.launch(errorHandler) {
            analyticsEvents.value = CheckoutAnalyticsEvent.InternationalCheckoutTapped
            // When offer or cart is missing, no request is made and loading is never shown, but
            // the tapped event has already been sent.
            getShipmentPost()?.let { shipmentPost ->
                postLoadingStatus(true)
                when (val response = dataManager.postBorderfreeCheckoutDataV2(shipmentPost)) {
                    is ApiResponse.Success -> {
                        val checkoutUrl = response.value.data?.checkoutResponse?.checkoutUrl
                        val cart = currentCart
                        val subtotal = cart?.internationalSubtotal()

                        // Loading is cleared before the null checks, so the spinner does not stay
                        // up when the response lacks a URL.
                        postLoadingStatus(false)
                        // When the URL, the cart or the subtotal is missing, nothing is navigated
                        // and no error is shown.
                        if (checkoutUrl != null && cart != null && subtotal != null) {
                            // Falls back to an empty order id so the analytics event is still
                            // sent.
                            val checkoutOrderId = response.value.data?.checkoutResponse?.checkoutOrderId() ?: ""
                            analyticsEvents.value = CheckoutAnalyticsEvent.CheckoutScreen(cart, checkoutOrderId)
                            navigation.value =
                                NavigateTo.InternationalCheckoutProviderPage(
                                    checkoutUrl,
                                    InternationalSubmittedOrder(
                                        subtotal,
                                        cart,
                                        BorderfreeSessionManager.country,
                                        BorderfreeSessionManager.currencyModel
                                    )
                                )
                        }
                    }

                    is ApiResponse.Failure -> {
                        postLoadingStatus(false)
                        checkoutServerError.value = CheckoutServerError(errorResponse = response.errorResponse)
                    }
                }
            }
        }
    }

    private fun placeEswOrder() {
        viewModelScope.launch(errorHandler) {
            analyticsEvents.value = CheckoutAnalyticsEvent.InternationalCheckoutTapped
            postLoadingStatus(true)
            // Unlike the Borderfree path, this one needs no cart or offer: the post is built only
            // from the international cache and the user id.
            when (val response = dataManager.postInternationalCheckout(createEswPost())) {
                is ApiResponse.Success -> {
                    val checkoutUrl = response.value.data?.redirectUrl
                    postLoadingStatus(false)

                    if (checkoutUrl != null) {
                        navigation.value = NavigateTo.EswInternationalCheckoutProviderPage(checkoutUrl)
                    }
                }

                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    checkoutServerError.value = CheckoutServerError(errorResponse = response.errorResponse)
                }
            }
        }
    }

    private fun createEswPost(): InternationalCheckoutPost {
        val borderfreeSessionData = BaseApplication.getInstance().internationalCache.internationalInformation

        // Sends an empty string in place of an empty userAid.
        val uid = if (StringUtil.isEmpty(UserModel.getInstance().userAid)) {
            ""
        } else {
            UserModel.getInstance().userAid
        }

        return InternationalCheckoutPost(
            borderfreeSessionData.currencyCode,
            borderfreeSessionData.countryIsoCode,
            uid
        )
    }

    private fun getShipmentPost(): BorderfreeCheckoutPost? {
        val offer = currentOffer
        val cart = currentCart
        val borderfreeCache = BaseApplication.getInstance().borderFreeCache

        if (offer != null && cart != null) {
            val borderfreeCheckoutData = BorderfreeCheckoutData()
            val skuDataList = SkuDataUtil.createSkuData(offer.allItems())

            // Must run before getCurrentSessionData so that the session data reflects the cache's
            // current country and currency.
            BorderfreeSessionManager.updateSession(borderfreeCache.country, borderfreeCache.currency)
            borderfreeCheckoutData.sessionDetails =
                BorderfreeSessionManager.getCurrentSessionData(skuDataList)
            borderfreeCheckoutData.createBorderfreeCart(cart)
            // Uses an empty string when no logo URL is configured.
            borderfreeCheckoutData.callbacks.payPalUrls.headerLogoUrl =
                BaseApplication.getInstance().applicationConfigProperties.appLogoUrl ?: ""

            return BorderfreeCheckoutPost(borderfreeCheckoutData)
        }

        return null
    }

}
