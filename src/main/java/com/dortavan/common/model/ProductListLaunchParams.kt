/*
 * Carries what a product list screen needs to open: a ProductListViewLaunchType value plus
 * optional event, category, brand, search and deep link data set after construction. Derived
 * properties turn these into a title, the trail's names and product group details.
 */
package com.dortavan.common.model

import android.os.Parcelable
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.Category
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.data.store.BaseEvent
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.activity.deeplink.DeepLinkIntentParts
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import kotlinx.parcelize.Parcelize

/**
 * Launch parameters for a product list; only the launch type is written to a parcel.
 */
@Parcelize
class ProductListLaunchParams(val launchType: Int) : Parcelable {

    /**
     * Body fields are not constructor parameters, so after a parcel round trip they hold their
     * defaults of null or false.
     */
    var event: BaseEvent? = null
    var catNavCategoryTrail: List<Category>? = null
    var brand: Brand? = null
    var searchQuery: String? = null
    var isProductGroupDeeplink = false
        private set
    var intentParts: DeepLinkIntentParts? = null
        private set
    var deeplinkUriParts: UriParts? = null
        private set
    var brandPlpClickSource: BrandsAnalyticsNavigationSource? = null
    var searchActionSource: SearchActionSource? = null
    private var searchTermType: SearchTermType? = null

    fun setDeepLinkData(intentParts: DeepLinkIntentParts?, deeplinkUriParts: UriParts?) {
        this.intentParts = intentParts
        this.deeplinkUriParts = deeplinkUriParts
    }

    fun setIsProductGroupDeepLink(isDeepLink: Boolean) {
        isProductGroupDeeplink = isDeepLink
    }

    /**
     * Category names in trail order, or an empty list when no trail is set.
     */
    val categoryTailStrings: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            val categoryTrail = catNavCategoryTrail
            if (categoryTrail != null) {
                for (category in categoryTrail) {
                    list.add(category.name)
                }
            }
            return list
        }

    val actionBarTitle: String?
        get() {
            // A known launch type with missing data gives null, and any other launch type gives an
            // empty string. CAT_NAV uses the last category, so the trail Women then Shoes gives
            // Shoes.
            when (launchType) {
                ProductListViewLaunchType.BOUTIQUE -> return if (event != null) {
                    event!!.name
                } else null
                ProductListViewLaunchType.CAT_NAV -> return if (catNavCategoryTrail != null) {
                    catNavCategoryTrail!![catNavCategoryTrail!!.size - 1].name
                } else null
                ProductListViewLaunchType.BRAND -> return if (brand != null) {
                    brand!!.name
                } else null
                ProductListViewLaunchType.SEARCH -> return searchQuery
            }
            return ""
        }
    val isProductGroupsEvent: Boolean
        get() = if (isProductGroupDeeplink) {
            false
        } else {
            if (event is ChildEvent) {
                true
            } else if (event is TopLevelEvent) {
                if ((event as TopLevelEvent).allChildEvents.size > 0) {
                    true
                } else false
            } else false
        }
    val productGroupId: String?
        get() = if (isProductGroupsEvent) {
            (event as? ChildEvent)?.productGroupBusinessId
        } else null
}
