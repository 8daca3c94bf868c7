package com.dortavan.common.activity.deeplink

/**
 * Extras are read and written only through the supplied lambdas; the class holds no intent itself.
 */
data class DeepLinkIntentParts(
    val intentAction: String?,
    var intentProcessed: Boolean,
    val analyticsSession: Int,
    val data: String?,
    val extraGetter: (String) -> String?,
    val extraSetter: (String, Any?) -> Unit
) {
    /**
     * Marks the [intentProcessed] flag as processed and records it
     * as the "processedExtra" extra through [extraSetter].
     */
    fun setIntentProcessed() {
        intentProcessed = true
        extraSetter.invoke("processedExtra", true)
    }
}
