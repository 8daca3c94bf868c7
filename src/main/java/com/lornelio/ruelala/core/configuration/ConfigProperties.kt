/*
 * Declares the app's configuration values as nullable String fields that start as null, each
 * tagged @Property and some also tagged @SecureProperty. The constructor passes its Context and
 * key unchanged to SecureAssetProperties and adds no logic of its own.
 */
package com.lornelio.ruelala.core.configuration

import android.content.Context
import com.lornelio.ruelala.core.util.Property
import com.lornelio.ruelala.core.util.SecureAssetProperties
import com.lornelio.ruelala.core.util.SecureProperty

class ConfigProperties(context: Context, key: String) : SecureAssetProperties(context, key) {

    @Property
    var applicationName: String? = null

    @Property
    var appLogoUrl: String? = null

    @Property
    var apiProtocol: String? = null

    @Property
    var apiPath: String? = null

    @Property
    var apiV3Version: String? = null

    @Property
    var userAgentName: String? = null

    @SecureProperty
    @Property
    var prodAccessToken: String? = null

    @SecureProperty
    @Property
    var devAccessToken: String? = null

    @SecureProperty
    @Property
    var googleApiKey: String? = null

    @Property
    var placesApiKey: String? = null

    @SecureProperty
    @Property
    var prodGcmSenderId: String? = null

    @SecureProperty
    @Property
    var devGcmSenderId: String? = null

    /**
     * Prod and dev variants come in pairs here, and nothing in this class chooses between them, so
     * the choice is left to the code that reads them.
     */
    @Property
    var prodEvergageDatasetId: String? = null

    @Property
    var devEvergageDatasetId: String? = null

    @Property
    var prodMarketingCloudEndpoint: String? = null

    @Property
    var devMarketingCloudEndpoint: String? = null

    @Property
    var prodMarketingCloudMid: String? = null

    @Property
    var devMarketingCloudMid: String? = null

    @SecureProperty
    @Property
    var dataDogApplicationId: String? = null

    @SecureProperty
    @Property
    var dataDogClientToken: String? = null

    @Property
    var dataDogServiceName: String? = null

    @Property
    var logentriesToken: String? = null

    @SecureProperty
    @Property
    var facebookAppId: String? = null

    @SecureProperty
    @Property
    var googleAppId: String? = null

    @Property
    var borderfreeCheckoutDomain: String? = null

    @SecureProperty
    @Property
    var iterableApiKey: String? = null

    @SecureProperty
    @Property
    var oneTrustDomainId: String? = null

    @Property
    var castleApiKey: String? = null
}
