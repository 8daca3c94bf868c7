/*
 * Sends a named event to Branch, but only when the store allows targeted cookies. Properties
 * become the transaction id, the revenue or custom data. Each metadata item is wrapped in its own
 * content object. In development mode, the same event is also written as readable text to the
 * developer console log.
 */
package com.dortavan.common.helpers

import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog
import com.dortavan.common.base.BaseApplication

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata

class BranchHelper {

    companion object {

        const val JSON_CLICKED_URL = "+clicked_branch_link"
        const val JSON_CANONICAL_URL = "\$canonical_url"

        const val CRITEO_DEEP_LINK_URL = "\$criteo_deep_link_url"

        fun trackEvent(event: String, props: Map<String, Any>?, metadata: List<ContentMetadata>?) {

            // If targeted cookies are not allowed, nothing is sent and nothing is logged.
            if (BaseApplication.instance.store.targetedCookiesAllowed) {

                val newEvent = BranchEvent(event)
                // The casts require "order_id" to be a String, "revenue" a Double and every other
                // value a String, or a ClassCastException is thrown.
                props?.forEach { key, value ->
                    when (key) {
                        "order_id" -> newEvent.setTransactionID(value as String)
                        "revenue" -> newEvent.setRevenue(value as Double)
                        else -> newEvent.addCustomDataProperty(key, value as String)
                    }
                }
                metadata?.let {
                    for (cm in metadata) {
                        // Each ContentMetadata gets a fresh BranchUniversalObject, so n metadata
                        // items add n content items.
                        val buo = BranchUniversalObject()
                        buo.setContentMetadata(cm)
                        newEvent.addContentItems(buo)
                    }
                }
                newEvent.logEvent(BaseApplication.instance.applicationContext)


                // The log is built only after logEvent has been called, and it shows the props and
                // metadata exactly as they were passed in.
                if (BaseApplication.instance.isDevelopmentMode()) {

                    var message = "Branch Event: $event"
                    props?.let {
                        message += "\nCustom Props->\n"
                        for (item in props) {
                            message += " ${item.key}: ${item.value}\n"
                        }
                    }

                    metadata?.let {
                        message += "\nMetaData ->\n"
                        for (item in metadata) {
                            message += item.prettyPrint()
                        }
                    }

                    DeveloperConsoleLog.addLogMessage(ConsoleLogEntrySourceType.Branch, event, message)
                }
            }
        }

    }

}
