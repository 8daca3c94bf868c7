/*
 * Suspend wrappers that post or delete a data-privacy consent for an app id, passing it as
 * rueAppId and running process() inside retryIO.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.DataPrivacyService
import com.lanvolix.ruelala.data.retryIO

class DataPrivacyHelper internal constructor(private val api: DataPrivacyService.DataPrivacyApi) {

    suspend fun postDataPrivacyConsent(rue1AppId: Long) = retryIO { api.postDataPrivacyConsent(
        rueAppId = rue1AppId
    ).process() }

    suspend fun deleteDataPrivacyConsent(rue1AppId: Long) = retryIO { api.deleteDataPrivacyConsent(
        rueAppId = rue1AppId
    ).process() }
}
