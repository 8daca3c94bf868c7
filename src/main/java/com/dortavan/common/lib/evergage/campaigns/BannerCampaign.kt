/*
 * Contract for banner campaigns, met by EvergageCampaign subclasses through inherited base methods
 * plus their own overrides.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.base.BaseActivity

interface BannerCampaign {
    fun message(): String?
    fun isVisible(): Boolean
    fun campaignViewed()
    fun screenViewEnded()
    fun clickUrl(): String?
    fun setHandler(activity: BaseActivity)
}
