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
 * Java callers see this getter as productCarouselEnabled().
 */
@get:JvmName("productCarouselEnabled")
val isProductCarouselEnabled: Boolean
    get() = (BaseApplication.getInstance().isDevelopmentMode && BaseApplication.getInstance().isForceProductCarouselEnabled) || ProductCarousel().isEnabled

@get:JvmName("brandsTabEnabled")
val isBrandsTabEnabled: Boolean
    get() = BrandsTab().isEnabled

@get:JvmName("siteSortEnabled")
val isSiteSortEnabled: Boolean
    get() = SiteSort().isEnabled

@get:JvmName("socialLoginEnabled")
val isSocialLoginEnabled: Boolean
    get() {
        // Only the app name "ruelala" (any case) enables social login; unknown names and any
        // exception while reading the name give false.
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

@get:JvmName("isGifsBMEnabled")
val isGifsBMEnabled: Boolean
    get() = GifsBM().isEnabled

@get:JvmName("isAfterpayEnabled")
val isAfterpayEnabled: Boolean
    get() = Afterpay().isEnabled

@get:JvmName("isPLPElevateBrandEnabled")
val isPLPElevateBrandEnabled: Boolean
    get() = PLPElevateBrand().isEnabled

@JvmName("isDiscoverBannerEnabled")
fun isDiscoverBannerEnabled(member: Member) = if (BaseApplication.getInstance().isRuelalaApp) {
    member.isRue365 && !BaseApplication.getInstance().isShippingInternational
} else {
    !BaseApplication.getInstance().isShippingInternational && DiscoverBanner().isEnabled
}

/**
 * This covers the ruelala members the check above excludes, non-Rue365 with domestic shipping,
 * behind its own experiment; it is always false on other apps.
 */
@JvmName("isDiscoverBannerEnabledForNonRue365Members")
fun isDiscoverBannerEnabledForNonRue365Members(member: Member) =
    BaseApplication.getInstance().isRuelalaApp && !member.isRue365 && !BaseApplication.getInstance().isShippingInternational &&
        DiscoverBannerForNonRue365Members().isEnabled

@get:JvmName("shouldDisplayAfterpayMessage")
val shouldDisplayAfterpayMessage: Boolean
    get() {
        // Both known apps read the stored checkout-message flag; unknown names and exceptions give
        // false.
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

@get:JvmName("isElligibleForNewBoutiqueUI")
val isElligibleForNewBoutiqueUI: Boolean
    get() {
        val appName = BaseApplication.getInstance().appName
        // Unknown app names give true here, and unlike the checks above an exception reading the
        // name is not caught.
        return when (appName.lowercase(Locale.US)) {
            "ruelala" -> true
            "gilt" -> false
            else -> true
        }
    }

@get:JvmName("isUrgencyTimerEnabled")
val isUrgencyTimerEnabled: Boolean
    get() = UrgencyTimer().isEnabled

@get:JvmName("isPDPCreditBannerEnabled")
val isPDPCreditBannerEnabled: Boolean
    get() {
        // A missing member or missing credit counts as no credit.
        val userHasCredit = BaseApplication.getMember()?.credit?.isPositiveAmount ?: false
        return userHasCredit && !BaseApplication.getInstance().isShippingInternational &&
            PDPCreditBanner().isEnabled
    }

@get:JvmName("isPDPEadUIEnabled")
val isPDPEadUIEnabled: Boolean
    get() = PDPEadUI().isEnabled

/**
 * Experience and sold-out products never request EAD info, nor does international shipping.
 */
fun shouldRequestEADInfo(product: RGGProduct) = !BaseApplication.getInstance().isShippingInternational &&
    isPDPEadUIEnabled && !product.isExperience && !product.isSoldOut

@get:JvmName("isAddToBagOneLeftCTAEnabled")
val isAddToBagOneLeftCTAEnabled: Boolean
    get() = AddToBagOneLeft().isEnabled
