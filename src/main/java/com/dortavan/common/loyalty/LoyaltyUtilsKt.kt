/*
 * Builds the loyalty banner's texts from a Member, picking string resources by app flavor
 * (isRuelalaApp) and by tier (isRue365, then isRue30). Each function returns a finished string for
 * the banner holder's bind. An empty type text tells the holder to hide the type line.
 */
@file:JvmName("LoyaltyUtilsKt")

package com.dortavan.common.loyalty

import com.lanvolix.ruelala.data.model.member.Member
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.util.getResourceString

fun getLoyaltyBannerName(member: Member): String {
    // A first name of 1 to 10 characters goes into the greeting. An empty name or one of 11 or
    // more characters gets the no-name text.
    return if (member.getFirstName().isNotEmpty() && member.getFirstName().length <= 10) {
        if (BaseApplication.getInstance().isRuelalaApp) {
            getResourceString(R.string.credit_shopping_text_with_name_rue, member.getFirstName())
        } else {
            getResourceString(R.string.credit_shopping_text_with_name_gilt, member.getFirstName())
        }
    } else {
        if (BaseApplication.getInstance().isRuelalaApp) {
            getResourceString(R.string.credit_shopping_text_no_name_rue)
        } else {
            getResourceString(R.string.credit_shopping_text_no_name_gilt)
        }
    }
}

fun getLoyaltyBannerCredit(member: Member): String {
    return if (member.hasCredit()) {
        // Amounts below 100000 cents in user currency keep their cents, and larger ones drop them.
        // A null credit counts as 0 cents, and a null string then falls back to the zero-credit
        // text.
        if ((member.credit?.toUserCurrency()?.cents ?: 0) < 100000) {
            member.credit?.convertedString() ?: getResourceString(R.string.zero_credit)
        } else {
            member.credit?.convertedStringNoCents(true) ?: getResourceString(R.string.zero_credit)
        }
    } else {
        getResourceString(R.string.zero_credit)
    }
}

fun getLoyaltyBannerTypeText(member: Member): String {
    return if (BaseApplication.getInstance().isRuelalaApp && member.isRue365) {
        getResourceString(R.string.banner_rue_365)
    } else if (member.isRue365) {
        getResourceString(R.string.banner_type_gua)
    } else {
        ""
    }
}

fun getLoyaltyBannerShippingText(member: Member): String {
    // Days are capped at 31, so 45 shows as 31, while zero and negative values pass through. When
    // the override flag is on, the debug value replaces the member's value.
    var freeShippingDaysLeft: Int = if (BaseApplication.getInstance().isOverrideFreeShippingDaysLeftEnabled) {
        if (BaseApplication.getInstance().freeShippingDaysLeftDebug <= 31)
            BaseApplication.getInstance().freeShippingDaysLeftDebug
        else
            31
    } else {
        if (member.freeShippingDaysLeft <= 31)
            member.freeShippingDaysLeft
        else
            31
    }

    // isRue365 is checked before isRue30, so a member with both flags gets the 365 text.
    return if (BaseApplication.getInstance().isRuelalaApp) {
        when {
            member.isRue365 -> getResourceString(R.string.banner_free_shipping_rue_365)
            member.isRue30 -> getLoyaltyBannerShippingTextForRue30(freeShippingDaysLeft, true)
            else -> getResourceString(R.string.banner_shipping_rue_default)
        }
    } else {
        when {
            member.isRue365 -> getResourceString(R.string.banner_shipping_gua)
            member.isRue30 -> getLoyaltyBannerShippingTextForRue30(freeShippingDaysLeft, false)
            else -> getResourceString(R.string.banner_shipping_gilt_default)
        }
    }
}

fun getLoyaltyBannerShippingTextForRue30(freeShippingDaysLeft: Int, isRue: Boolean): String {
    // For both flavors, 0 and 1 day use the one-day-left text with "today" or "tomorrow". Other
    // counts, such as 12, fill the flavor's own text with the number.
    return when (freeShippingDaysLeft) {
        0 -> getResourceString(R.string.banner_shipping_rue_30_1day_left,
                getResourceString(R.string.today))
        1 -> getResourceString(R.string.banner_shipping_rue_30_1day_left,
                getResourceString(R.string.tomorrow))
        else -> {
            if(isRue){
                getResourceString(R.string.banner_shipping_rue_30, freeShippingDaysLeft)
            }
            else{
                getResourceString(R.string.banner_shipping_gu, freeShippingDaysLeft)
            }
        }
    }
}
