// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?
)
