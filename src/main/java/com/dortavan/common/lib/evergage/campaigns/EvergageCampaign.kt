/*
 * Base for campaign slots: a subclass names its target and action, a parsed payload is assigned to
 * data, and the accessors read from it, returning null while data is null. Visibility is a private
 * flag read by isVisible and cleared by screenViewEnded; subclasses either combine it with the
 * app's shipping setting or replace it by that setting. EvergageCampaignData turns the JSON object
 * into fields, reducing missing or empty values to null.
 */
package com.dortavan.common.lib.evergage.campaigns

import android.text.TextUtils
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.lib.evergage.EvergageCampaignAction
import com.dortavan.common.lib.evergage.EvergageCampaignTarget
import com.dortavan.common.lib.evergage.EvergageCampaignType
import org.json.JSONObject

abstract class EvergageCampaign {

    var data: EvergageCampaignData? = null
    private var isVisible = false
    var wasDismissed = false

    abstract fun getTarget(): EvergageCampaignTarget

    abstract fun getAction(): EvergageCampaignAction

    abstract fun campaignViewed()

    open fun message(): String? {
        return data?.message
    }

    open fun footnote(): String? {
        return data?.footnote
    }

    /**
     * True only for a non-empty clickURL, since getOptional turns empty strings into null:
     * {"clickURL": ""} gives false.
     */
    open fun hasClickUrl(): Boolean {
        return data?.clickUrl != null
    }

    open fun clickUrl(): String? {
        return data?.clickUrl
    }

    open fun linkTitle(): String? {
        return data?.linkTitle
    }

    open fun footnoteUrl(): String? {
        return data?.footnoteUrl
    }

    fun hasData(): Boolean {
        return data != null
    }

    open fun isVisible(): Boolean {
        return isVisible
    }

    fun screenViewEnded() {
        isVisible = false
    }

    fun setHandler(activity: BaseActivity) {}

    class EvergageCampaignData(val data: JSONObject) {

        var type: EvergageCampaignType = EvergageCampaignType.Banner
        internal val message: String
        internal var actionText: String? = null
        internal var clickUrl: String? = null
        internal var iconUrl: String? = null
        internal val linkTitle: String?
        internal var footnote: String? = null
        internal var footnoteUrl: String? = null

        // Value for the key as a string, or null when it is missing or empty
        private fun getOptional(key: String): String? {
            val obj = this.data.opt(key)
            // Non-string values are kept through toString, so a number 5 becomes "5".
            return if (obj != null && !TextUtils.isEmpty(obj.toString())) obj.toString() else null
        }

        init {
            val typeStr = this.data.opt("type")
            if (typeStr != null) {
                // valueOf matches the constant names such as "Banner", not the typeString values,
                // and throws on any other name.
                this.type = EvergageCampaignType.valueOf(typeStr as String)
            }
            // message is required: when it is missing or empty the cast of null throws and
            // construction fails.
            this.message = getOptional("message") as String
            this.actionText = getOptional("actionText")
            this.clickUrl = getOptional("clickURL")
            this.iconUrl = getOptional("iconURL")
            this.linkTitle = getOptional("linkTitle")
            this.footnote = getOptional("footnote")
            this.footnoteUrl = getOptional("footnoteURL")
        }
    }
}
