/*
 * Lists the screens a deep link can lead to as a closed set, so a Kotlin when over
 * DeepLinkDestination can be exhaustive. Screens that need no arguments are singleton objects, and
 * the rest are data classes that hold the parsed identifiers.
 */
package com.dortavan.common.activity.deeplink

sealed class DeepLinkDestination {
    object AllBrands : DeepLinkDestination()
    object AllCategories : DeepLinkDestination()
    /**
     * This and most later identifiers are nullable, so a destination can exist without its id and
     * consumers must handle null.
     */
    data class Brand(val brand: String?) : DeepLinkDestination()
    data class Boutique(val boutiqueId: String?) : DeepLinkDestination()
    object BoutiquesMainHomeScreen : DeepLinkDestination()
    data class BoutiquesMainSection(val sectionIndex: Int?) : DeepLinkDestination()
    /**
     * The path nav/{division}/{category}/{subcategory}: category (department) and subcategory
     * (class) default to null, so a destination can name only a division.
     */
    data class CatNav(val division: String?, val category: String? = null, val subcategory: String? = null) : DeepLinkDestination()
    object Account : DeepLinkDestination()
    object Checkout: DeepLinkDestination()
    object OrderHistory : DeepLinkDestination()
    data class OrderHistoryDetail(val orderId: String?) : DeepLinkDestination()
    /**
     * Returns and GenericWebView keep the whole URI as a non-null string instead of parsed fields.
     */
    data class Returns(val uriString: String): DeepLinkDestination()
    data class GenericWebView(val uriString: String): DeepLinkDestination()
    data class Product(val boutiqueId: String?, val productId: String?) : DeepLinkDestination()
    data class ProductGroup(val boutiqueId: String?, val productGroupId: String?) : DeepLinkDestination()
    data class Search(val query: String?) : DeepLinkDestination()
}
