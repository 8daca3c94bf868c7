/*
 * Holds the fixed list of experiment names the app recognizes, built from sixteen experiment
 * instances by their toString. Each name is the test's key, with or without the app suffix. The
 * repository uses this list to decide which rows to write and which to delete.
 */
package com.dortavan.common.lib.ab

import com.dortavan.common.lib.ab.experiments.AddToBagOneLeft
import com.dortavan.common.lib.ab.experiments.Afterpay
import com.dortavan.common.lib.ab.experiments.BrandsTab
import com.dortavan.common.lib.ab.experiments.DiscoverBanner
import com.dortavan.common.lib.ab.experiments.DiscoverBannerForNonRue365Members
import com.dortavan.common.lib.ab.experiments.MembersShopped
import com.dortavan.common.lib.ab.experiments.PDPCreditBanner
import com.dortavan.common.lib.ab.experiments.PDPEadUI
import com.dortavan.common.lib.ab.experiments.PLPElevateBrand
import com.dortavan.common.lib.ab.experiments.ProductCarousel
import com.dortavan.common.lib.ab.experiments.ProductUpsell
import com.dortavan.common.lib.ab.experiments.ShippingUpsell
import com.dortavan.common.lib.ab.experiments.SiteSort
import com.dortavan.common.lib.ab.experiments.Storytelling
import com.dortavan.common.lib.ab.experiments.UrgencyTimer
import com.dortavan.common.lib.ab.experiments.ValueSaved

class ABKnownExperiments {

  companion object {
    /**
     * Built on first companion access. Suffixed tests read instance.appSuffix in their
     * constructors, so the application instance must be ready by then. Example: BrandsTab gives
     * brand-nav__v1__apps plus the suffix, while DiscoverBanner, created with applySuffix false,
     * gives its key unchanged.
     */
    private val experiments = listOf(
        SiteSort().toString(),
        ProductUpsell().toString(),
        BrandsTab().toString(),
        Storytelling().toString(),
        ProductCarousel().toString(),
        UrgencyTimer().toString(),
        Afterpay().toString(),
        MembersShopped().toString(),
        ShippingUpsell().toString(),
        DiscoverBanner().toString(),
        DiscoverBannerForNonRue365Members().toString(),
        ValueSaved().toString(),
        PDPCreditBanner().toString(),
        PLPElevateBrand().toString(),
        PDPEadUI().toString(),
        AddToBagOneLeft().toString()
    )

    val knownExperimentNames: List<String>
      get() = experiments
  }
}
