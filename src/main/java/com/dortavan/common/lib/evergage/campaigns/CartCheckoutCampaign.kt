/*
 * Contract for checkout campaigns covering message, footnote, links and visibility;
 * EvergageCampaign subclasses inherit most members and override campaignViewed and sometimes
 * isVisible.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.base.BaseActivity

interface CartCheckoutCampaign {
    fun message(): String?
    fun footnote(): String?
    fun campaignViewed()
    fun screenViewEnded()
    fun hasClickUrl(): Boolean
    fun isVisible(): Boolean
    fun clickUrl(): String?
    fun footnoteUrl(): String?
    fun setHandler(activity: BaseActivity)
}
