package com.lanvolix.ruelala.data.remote.client

import com.lornelio.ruelala.core.util.Logger
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Logs how long each Borderfree call takes, from its start to its end or failure, in seconds
 * (e.g. "0.412"), with the path called and the full URL as host.
 */
class BorderfreeApiTimingLogger : EventListener() {

    /**
     * One listener serves every call of the client, so start times are kept per call.
     */
    private val startTimes = ConcurrentHashMap<Call, Long>()

    override fun callStart(call: Call) {
        startTimes[call] = System.nanoTime()
    }

    override fun callEnd(call: Call) {
        logTiming(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        logTiming(call)
    }

    private fun logTiming(call: Call) {
        val start = startTimes.remove(call) ?: return
        val elapsedMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val url = call.request().url
        try {
            Logger.getInstance().logApiTiming(
                (elapsedMillis / 1000.0).toString(),
                url.encodedPath,
                url.toString()
            )
        } catch (t: Throwable) {
            // Timing is only a diagnostic; it must never break the call.
            Logger.getInstance().logError(t)
        }
    }
}
