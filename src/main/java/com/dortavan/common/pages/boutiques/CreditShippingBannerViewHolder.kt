/*
 * Binds the top banner row of the boutique list from a shipping type and a member. A campaign
 * shows an HTML promo text in place of the credit-and-shipping layout; otherwise the layout shows
 * membership-specific shipping text and the member's credit. The adapter calls bind each time row
 * 0 is bound or rebound, so every branch resets the visibility, text, style and color it uses on
 * this recycled holder. Taps reach the listener only through the promo text, and only when the
 * campaign has a click URL.
 */
package com.dortavan.common.pages.boutiques

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.member.Member
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.campaigns.BannerCampaign
import com.dortavan.common.util.formatHtmlString
import com.dortavan.common.util.getResourceColor

class CreditShippingBannerViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Set on each bind and read by onClick; clicks are wired only in bind, so it is set before any
     * click arrives.
     */
    private lateinit var listener: BoutiqueMainListener
    /**
     * Nullable lookups: a layout without one of these views just skips the matching updates
     * through the ?. calls.
     */
    private val creditShippingBannerLayout: View? = itemView.findViewById(R.id.credit_ship_banner_layout)
    private val creditValueTextView: AppCompatTextView? = itemView.findViewById(R.id.credit_value)
    private val boutiqueMainShippingTextPart1TextView: AppCompatTextView? = itemView.findViewById(R.id.boutiques_main_shipping_text_part1)
    private val boutiqueMainShippingTextPart2TextView: AppCompatTextView? = itemView.findViewById(R.id.boutiques_main_shipping_text_part2)
    private val promoTextBanner: AppCompatTextView? = itemView.findViewById(R.id.promo_text_banner)

    fun bind(member: Member, shipping: ShippingType, listener: BoutiqueMainListener) {
        this.listener = listener
        // Clearing the click listener when there is no click URL stops a recycled row from keeping
        // an earlier campaign's tap.
        if (shipping.campaign?.clickUrl() != null) {
            promoTextBanner?.setOnClickListener(this)
        } else {
            promoTextBanner?.setOnClickListener(null)
        }

        when (shipping) {
            is ShippingType.InternationalShipping -> updateBanner(shipping.campaign)
            is ShippingType.DomesticShipping -> {
                if (shipping.campaign != null) {
                    updateBanner(shipping.campaign)
                    // Returns before the credit text, so the credit layout keeps its earlier
                    // contents while hidden.
                    return
                }

                creditShippingBannerLayout?.visibility = View.VISIBLE
                promoTextBanner?.visibility = View.GONE

                when {
                    // isRue365 is checked first, so a member with both flags gets the 365 text.
                    member.isRue365 -> {
                        boutiqueMainShippingTextPart1TextView?.apply {
                            setText(R.string.credit_ship_banner_app_name)
                            // setTextAppearance comes before setTextColor in every block because
                            // the appearance can carry its own color, which the explicit color
                            // then overrides.
                            setTextAppearance(R.style.body_small)
                            setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                        }

                        boutiqueMainShippingTextPart2TextView?.apply {
                            setText(R.string.credit_ship_banner_shipping_name)
                            setTextAppearance(R.style.body_small)
                            setTextColor(getResourceColor(R.color.grey_600))
                        }
                    }
                    member.isRue30 -> {
                        // Capped at 31: a debug override of 40 or a member value of 45 both show
                        // 31; the override applies only when its switch is on.
                        val daysLeft = if (BaseApplication.getInstance().isOverrideFreeShippingDaysLeftEnabled) {
                            if (BaseApplication.getInstance().freeShippingDaysLeftDebug > 31) 31 else BaseApplication.getInstance().freeShippingDaysLeftDebug
                        } else {
                            if (member.freeShippingDaysLeft > 31) 31 else member.freeShippingDaysLeft
                        }

                        // Zero shows the last-day wording; above 1 uses the plural unit, e.g. 5
                        // gives "5 " plus the days string, and 1 takes the singular.
                        if (daysLeft == 0) {
                            boutiqueMainShippingTextPart1TextView?.apply {
                                setText(R.string.last_day)
                                setTextAppearance(R.style.body_small)
                                setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                            }
                            boutiqueMainShippingTextPart2TextView?.apply {
                                setText(R.string.of_free_shipping)
                                setTextAppearance(R.style.body_small)
                                setTextColor(getResourceColor(R.color.grey_600))
                            }
                        } else {
                            val dayResId = if (daysLeft > 1) R.string.days else R.string.day
                            boutiqueMainShippingTextPart1TextView?.apply {
                                text = "$daysLeft " + itemView.context.getString(dayResId)
                                setTextAppearance(R.style.body_small)
                                setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                            }
                            boutiqueMainShippingTextPart2TextView?.apply {
                                setText(R.string.day_of_free_shipping)
                                setTextAppearance(R.style.body_small)
                                setTextColor(getResourceColor(R.color.grey_600))
                            }
                        }
                    }
                    else -> {
                        boutiqueMainShippingTextPart1TextView?.apply {
                            setText(R.string.place_order_banner_test_text)
                            setTextAppearance(R.style.body_small)
                            setTextColor(getResourceColor(R.color.grey_600))
                        }

                        boutiqueMainShippingTextPart2TextView?.apply {
                            setText(R.string.ship_free_banner_text)
                            setTextAppearance(R.style.body_small)
                            setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                        }
                    }
                }

                creditValueTextView?.apply {
                    // True when credit is missing or positive, so only a non-positive credit gets
                    // the grey_900 color.
                    if (member.credit?.isPositiveAmount() != false) {
                        setTextAppearance(R.style.body_small)
                        setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                    } else {
                        setTextAppearance(R.style.body_small)
                        setTextColor(getResourceColor(R.color.grey_900))
                    }

                    // Assigns the text even when credit is null, so a recycled row doesn't keep an
                    // earlier member's amount.
                    member.credit?.localizedString().also { text = it }
                }
            }
        }
    }

    private fun updateBanner(campaignDetails: BannerCampaign?) {
        creditShippingBannerLayout?.visibility = View.GONE
        promoTextBanner?.visibility = View.VISIBLE
        // A null campaign or message falls back to an empty string before formatHtmlString; the
        // result is set with BufferType.SPANNABLE.
        promoTextBanner?.setText(formatHtmlString(campaignDetails?.message()
                .orEmpty()), TextView.BufferType.SPANNABLE)
    }

    override fun onClick(view: View?) {
        // The tapped view isn't used; the listener gets no campaign or URL, only the event.
        listener.onCreditShippingBannerClicked()
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup) = CreditShippingBannerViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_view_credit_shipping_banner, parent, false)
        )
    }
}
