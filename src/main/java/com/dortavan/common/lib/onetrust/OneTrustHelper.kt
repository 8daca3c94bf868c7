/*
 * Starts the OneTrust consent SDK and gates its UI on the result. initialize builds SDK params,
 * adding profile sync when a JWT is stored. It starts the SDK only if a domain id is configured.
 * The async callback sets isSDKInitialized, and showPreferenceCenter and showBanner check that
 * flag, so they do nothing before a successful start or after a failure. This state lives in the
 * companion object and is shared across the process.
 */
package com.dortavan.common.lib.onetrust

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.delegate.DataStoreManager

class OneTrustHelper {

    companion object {

        /**
         * Set only after the preference center is shown, and never reset in this class.
         */
        var preferenceCenterTapped = false
        var accountInfoRefreshedEventCount = 0
        internal var isSDKInitialized = false

        fun initialize(){
            val jwtToken = DataStoreManager.getJWTToken()
            var sdkParams: OTSdkParams?

            var profileSyncParamsBuilderObj: OTProfileSyncParams? = null
            // Without a stored token, no profile sync is set up, and the plain params below are
            // used.
            if (jwtToken != null) {
                // If member is null, the safe call gives null, so the identifier becomes the text
                // "null".
                profileSyncParamsBuilderObj = OTProfileSyncParams.OTProfileSyncParamsBuilder
                    .newInstance()
                    .setSyncProfile("true")
                    .setSyncProfileAuth(jwtToken)
                    .setIdentifier(BaseApplication.member?.getRue1AppId().toString())
                    .build()
            }

            // let yields null when there are no sync params, which the fallback below handles.
            sdkParams = profileSyncParamsBuilderObj?.let {
                OTSdkParams.SdkParamsBuilder
                    .newInstance()
                    .setProfileSyncParams(it)
                    .shouldCreateProfile("true")
                    .build()
            }
            // After this block sdkParams is non-null, so the !! below cannot throw.
            if (sdkParams == null) {
                sdkParams = OTSdkParams.SdkParamsBuilder
                    .newInstance()
                    .build()
            }

            val oneTrustDomainId = BaseApplication.instance.applicationConfigProperties.oneTrustDomainId
            // With no domain id the SDK is never started, the flag stays false, and both show
            // methods do nothing.
            oneTrustDomainId?.let {
                BaseApplication.instance.oneTrustInstance.startSDK("cdn.cookielaw.org", it,
                    "en", sdkParams!!, object : OTCallback {
                        override fun onSuccess(otSuccessResponse: OTResponse) {
                            Log.e("OT", "Success initializing SDK: $otSuccessResponse")
                            // The flag is set before the consent status is read, so UI calls are
                            // allowed from then on.
                            isSDKInitialized = true
                            BaseApplication.instance.getOneTrustConsentStatus()
                        }

                        override fun onFailure(otErrorResponse: OTResponse) {
                            // A failed later call to initialize clears a flag that an earlier
                            // success had set.
                            isSDKInitialized = false
                            Log.e("OT TV", "Error in initializing SDK, err : $otErrorResponse")
                        }
                    })
            }
        }

        fun showPreferenceCenter(activity: AppCompatActivity) {
            // The call returns silently while the SDK is not ready.
            if (isSDKInitialized) {
                BaseApplication.instance.oneTrustInstance.showPreferenceCenterUI(activity)
                preferenceCenterTapped = true
            }
        }

        fun showBanner(activity: AppCompatActivity) {
            if (isSDKInitialized) {
                BaseApplication.instance.oneTrustInstance.showBannerUI(activity)
            }
        }
    }
}
