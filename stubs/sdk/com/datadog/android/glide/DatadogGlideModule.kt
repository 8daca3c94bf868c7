// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * A plain Glide module: it adds no tracing, so subclasses set up Glide alone.
 */
open class DatadogGlideModule(
    val firstPartyHosts: List<String>,
    val samplingRate: Float
) : AppGlideModule()
