/*
 * Handles a broadcast that targeted-cookies consent changed, doing the work in a coroutine on the
 * default dispatcher. It reads the status from the intent, saves whether targeted cookies are
 * allowed in the app store, and opts the OneTrust instance into or out of sale of data. Only when
 * OneTrustHelper's preference-center flag is set does it also delete or post the member's privacy
 * consent through the data layer.
 */
package com.dortavan.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.onetrust.OneTrustHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OneTrustTargetedCookiesReceiver : BroadcastReceiver() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later broadcasts can
     * still start coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val dataLayer: DataLayer by lazy {
        DataLayerFactory().dataLayer
    }

    companion object {
        private const val TAG = "OneTrustTargetedCookiesReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so pendingResult.finish()
        // must run on every path, including the early return below.
        val pendingResult = goAsync()

        scope.launch(Dispatchers.Default) {
            try {
                LogSafe.i(TAG, "OneTrust: targetedCookies change broadcast received")

                // With no signed-in member nothing is changed, but the finally block still
                // finishes the broadcast and clears the flag.
                val memberId = BaseApplication.getMember()?.id ?: return@launch
                // A missing extra yields -1.
                val consentStatus = intent.getIntExtra("OTT_EVENT_STATUS", -1)
                when (consentStatus) {
                    Constants.ONE_TRUST_COOKIES_ACCEPTED -> {
                        BaseApplication.getInstance().store.targetedCookiesAllowed = true
                        BaseApplication.getInstance().oneTrustInstance.optIntoSaleOfData()
                        if(OneTrustHelper.preferenceCenterTapped) {
                            dataLayer.deleteDataPrivacyConsent(memberId)
                        }
                    }
                    Constants.ONE_TRUST_COOKIES_REJECTED -> {
                        BaseApplication.getInstance().store.targetedCookiesAllowed = false
                        BaseApplication.getInstance().oneTrustInstance.optOutOfSaleOfData()
                        if(OneTrustHelper.preferenceCenterTapped) {
                            dataLayer.postDataPrivacyConsent(memberId)
                        }
                    }
                    else -> LogSafe.d(TAG, "OneTrust SDK is not yet initialized!")
                }
            } catch (e: Exception) {
                // Only Exception is caught and logged; store and opt-in changes made before the
                // failing consent call are not undone.
                LogSafe.e(TAG, "DataPrivacy consent api call failed!: ${e.message}")
            } finally {
                pendingResult.finish()
                // The flag is cleared after every broadcast, so a later consent change without a
                // fresh preference-center tap makes no consent API call.
                OneTrustHelper.preferenceCenterTapped = false
            }
        }
    }
}
