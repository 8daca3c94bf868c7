// Stand-in for the parts of the IxbeNia SDK that the vendored copy lacks (not served here): only the members this app calls; no network.
package co.ixbenia.sdk

import android.app.Application
import android.content.Context

import co.ixbenia.sdk.s.m.b

object IxbeNiaSDK {

    enum class BackBehaviour {
        BLOCKED
    }

    /**
     * Starts a setup for the app; each setup counts as one launch in the SDK's stored counter.
     */
    fun with(
        application: Application,
        apiKey: String,
        appVersionName: String,
        configuration: IxbeNiaConfiguration
    ): Builder {
        val launchCounter = b(application.getSharedPreferences("ixbenia_sdk", Context.MODE_PRIVATE))
        launchCounter.b()
        return Builder(apiKey, appVersionName, configuration, launchCounter.a())
    }

    class Builder internal constructor(
        val apiKey: String,
        val appVersionName: String,
        val configuration: IxbeNiaConfiguration,
        val launchCount: Int
    ) {
        var backBehaviour: BackBehaviour? = null
            private set
        var isLoggerActive = false
            private set

        fun backBehaviour(backBehaviour: BackBehaviour): Builder = apply {
            this.backBehaviour = backBehaviour
        }

        fun activateIxbeniaLogger(active: Boolean): Builder = apply {
            isLoggerActive = active
        }
    }
}
