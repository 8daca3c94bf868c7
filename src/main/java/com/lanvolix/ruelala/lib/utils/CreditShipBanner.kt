package com.lanvolix.ruelala.lib.utils

import android.view.View
import android.widget.TextView
import com.lanvolix.ruelala.R
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.campaigns.BannerCampaign
import com.dortavan.common.util.formatHtmlString
import com.dortavan.common.util.getResourceColor

/**
 * Fills the credit and free-shipping banner (the views of adapter_view_credit_shipping_banner)
 * found under a page's view. Views the page does not have are skipped.
 */
object CreditShipBanner {

    private const val MAX_SHOWN_DAYS = 31

    /**
     * Shows the member's credit and shipping status: Rue365, the days left of a Rue30 trial, or the
     * free-shipping offer. Without a member nothing changes.
     */
    @JvmStatic
    fun updateCreditShippingBanner(view: View) {
        val member = BaseApplication.member ?: return
        view.findViewById<View>(R.id.credit_ship_banner_layout)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.promo_text_banner)?.visibility = View.GONE

        val part1 = view.findViewById<TextView>(R.id.boutiques_main_shipping_text_part1)
        val part2 = view.findViewById<TextView>(R.id.boutiques_main_shipping_text_part2)
        when {
            member.isRue365 -> {
                part1?.setText(R.string.credit_ship_banner_app_name)
                part2?.setText(R.string.credit_ship_banner_shipping_name)
            }
            member.isRue30 -> {
                val application = BaseApplication.getInstance()
                val daysLeft = minOf(
                    MAX_SHOWN_DAYS,
                    if (application.isOverrideFreeShippingDaysLeftEnabled()) application.getFreeShippingDaysLeftDebug()
                    else member.freeShippingDaysLeft
                )
                if (daysLeft == 0) {
                    part1?.setText(R.string.last_day)
                    part2?.setText(R.string.of_free_shipping)
                } else {
                    val dayResId = if (daysLeft > 1) R.string.days else R.string.day
                    part1?.text = "$daysLeft " + view.context.getString(dayResId)
                    part2?.setText(R.string.day_of_free_shipping)
                }
            }
            else -> {
                part1?.setText(R.string.place_order_banner_test_text)
                part2?.setText(R.string.ship_free_banner_text)
            }
        }

        view.findViewById<TextView>(R.id.credit_value)?.apply {
            val hasCredit = member.credit?.isPositiveAmount() != false
            setTextColor(getResourceColor(if (hasCredit) R.color.brandPrimaryColor1 else R.color.grey_900))
            text = member.credit?.localizedString()
        }
    }

    /**
     * Shows the campaign's message instead of the credit status; when the campaign has a link, a
     * tap opens it in the web view.
     */
    @JvmStatic
    fun updateCreditShipBannerInternational(view: View, activity: BaseActivity?, campaign: BannerCampaign) {
        view.findViewById<View>(R.id.credit_ship_banner_layout)?.visibility = View.GONE
        val promoText = view.findViewById<TextView>(R.id.promo_text_banner) ?: return
        promoText.visibility = View.VISIBLE
        promoText.setText(formatHtmlString(campaign.message().orEmpty()), TextView.BufferType.SPANNABLE)

        val clickUrl = campaign.clickUrl()
        if (clickUrl != null && activity != null) {
            promoText.setOnClickListener { activity.launchWebView("", clickUrl, null, false, false) }
        } else {
            promoText.setOnClickListener(null)
        }
    }
}
