// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android

import okhttp3.Call
import okhttp3.EventListener

/**
 * Records no network events.
 */
class DatadogEventListener : EventListener() {

    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = EventListener.NONE
    }
}
