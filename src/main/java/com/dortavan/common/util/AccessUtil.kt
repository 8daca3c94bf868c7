/*
 * Feature gates that combine A/B experiment objects' isEnabled with app state read at call time:
 * which app is running, whether shipping is international, a development-mode override and member
 * data. Each call builds a new experiment object, so results can change between calls. The JvmName
 * annotations fix the names Java callers see.
 */
package com.dortavan.common.util

import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.AddToBagOneLeft
import com.dortavan.common.lib.ab.experiments.Afterpay
import com.dortavan.common.lib.ab.experiments.BrandsTab
import com.dortavan.common.lib.ab.experiments.DiscoverBanner
import com.dortavan.common.lib.ab.experiments.DiscoverBannerForNonRue365Members
import com.dortavan.common.lib.ab.experiments.GifsBM
import com.dortavan.common.lib.ab.experiments.PDPCreditBanner
import com.dortavan.common.lib.ab.experiments.PDPEadUI
import com.dortavan.common.lib.ab.experiments.PLPElevateBrand
import com.dortavan.common.lib.ab.experiments.ProductCarousel
import com.dortavan.common.lib.ab.experiments.SiteSort
import com.dortavan.common.lib.ab.experiments.UrgencyTimer

import java.util.Locale

val isShippingUpsellEnabled: Boolean
    get() = !BaseApplication.getInstance().isShippingInternational

/**
 * In development mode the force flag turns the carousel on without the experiment; otherwise the
 * experiment alone decides.
 */
fun productCarouselEnabled(): Boolean = (BaseApplication.getInstance().isDevelopmentMode && BaseApplication.getInstance().isForceProductCarouselEnabled) || ProductCarousel().isEnabled

@get:JvmName("brandsTabEnabled")
val isBrandsTabEnabled: Boolean
    get() = BrandsTab().isEnabled

@get:JvmName("siteSortEnabled")
val isSiteSortEnabled: Boolean
    get() = SiteSort().isEnabled

fun socialLoginEnabled(): Boolean {
        // Any exception while reading the app name gives false, and only "ruelala" in any letter
        // case gives true, e.g. "RueLaLa" → true, "Gilt" → false.
        val isRue = runCatching {
            val appName = BaseApplication.getInstance().appName
            when (appName.lowercase(Locale.US)) {
                "ruelala" -> true
                "gilt" -> false
                else -> false
            }
        }.getOrDefault(false)

        return isRue
    }

fun isGifsBMEnabled(): Boolean = GifsBM().isEnabled

@get:JvmName("isAfterpayEnabled")
val isAfterpayEnabled: Boolean
    get() = Afterpay().isEnabled

fun isPLPElevateBrandEnabled(): Boolean = PLPElevateBrand().isEnabled

@JvmName("isDiscoverBannerEnabled")
fun isDiscoverBannerEnabled(member: Member) = if (BaseApplication.getInstance().isRuelalaApp) {
    member.isRue365 && !BaseApplication.getInstance().isShippingInternational
} else {
    !BaseApplication.getInstance().isShippingInternational && DiscoverBanner().isEnabled
}

@JvmName("isDiscoverBannerEnabledForNonRue365Members")
fun isDiscoverBannerEnabledForNonRue365Members(member: Member) =
    BaseApplication.getInstance().isRuelalaApp && !member.isRue365 && !BaseApplication.getInstance().isShippingInternational &&
        DiscoverBannerForNonRue365Members().isEnabled

fun shouldDisplayAfterpayMessage(): Boolean {
        // Both named apps read the same store flag; other names, or an exception, give false.
        val shouldDisplay = runCatching {
            val appName = BaseApplication.getInstance().appName
            when (appName.lowercase(Locale.US)) {
                "ruelala" -> BaseApplication.getInstance().store.afterpayCheckoutMessage
                "gilt" -> BaseApplication.getInstance().store.afterpayCheckoutMessage
                else -> false
            }
        }.getOrDefault(false)

        return shouldDisplay
    }

fun isElligibleForNewBoutiqueUI(): Boolean {
        val appName = BaseApplication.getInstance().appName
        // Unknown app names give true, and with no runCatching here an exception from appName
        // reaches the caller.
        return when (appName.lowercase(Locale.US)) {
            "ruelala" -> true
            "gilt" -> false
            else -> true
        }
    }

fun isUrgencyTimerEnabled(): Boolean = UrgencyTimer().isEnabled

fun isPDPCreditBannerEnabled(): Boolean {
        // No member, no credit, or a non-positive amount all count as no credit.
        val userHasCredit = BaseApplication.member?.credit?.isPositiveAmount() ?: false
        return userHasCredit && !BaseApplication.getInstance().isShippingInternational &&
            PDPCreditBanner().isEnabled
    }

fun isPDPEadUIEnabled(): Boolean = PDPEadUI().isEnabled

/**
 * Even with the experiment on, experience and sold-out products never request EAD info, nor does
 * international shipping.
 */
fun shouldRequestEADInfo(product: RGGProduct) = !BaseApplication.getInstance().isShippingInternational &&
    isPDPEadUIEnabled() && !product.isExperience && !product.isSoldOut

fun isAddToBagOneLeftCTAEnabled(): Boolean = AddToBagOneLeft().isEnabled
