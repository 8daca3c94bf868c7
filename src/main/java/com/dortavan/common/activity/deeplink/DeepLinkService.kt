/*
 * Turns an incoming Android view intent into navigation inside the app. checkForDeepLinkOnIntent
 * decides whether the intent carries a first-party web link or an Attentive link and returns its
 * URI string. deepLinkDestinationFromUri maps the URI's path segments to a DeepLinkDestination.
 * navigateToDeepLink then drives a HomeScreenNavigable and, for many destinations, marks the
 * intent processed so it is not handled again. executeDeepLinkIfAvailable runs these steps in that
 * order. The extension functions at the end reduce Intent and Uri to the DeepLinkIntentParts and
 * UriParts values that the service reads.
 */
package com.dortavan.common.activity.deeplink

import android.content.Intent
import android.net.Uri
import com.iterable.iterableapi.IterableApi
import com.lornelio.ruelala.core.constant.NumberConstants
import com.lornelio.ruelala.core.model.UserModel
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.StringUtil
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.store.NavigationSection
import com.lanvolix.ruelala.data.store.Store
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackCartTapped
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.HomeScreenNavigable
import com.dortavan.common.model.analytics.DiscoveryType
import com.dortavan.common.util.getResourceString

/**
 * Process deep links from intents
 */
object DeepLinkService {

    /**
     * These hosts are matched exactly, with no prefix or suffix handling, by isAttentiveDeepLink.
     */
    private const val ruelalaAttentiveDestination = "ruelala.attn.tv"
    private const val giltAttentiveDestination = "gilt.attn.tv"

    /** The sites whose hosts (www., test. and the others) are the app's own links */
    private val firstPartyDomains = listOf("ruelala.com", "gilt.com")

    /**
     * The store is read once, when the object is first used, so BaseApplication must already have
     * its instance by then.
     */
    private val store: Store = BaseApplication.getInstance().store

    //region Deep Link Execution
    /** Check for a deep link on intent and execute navigation if available */
    fun executeDeepLinkIfAvailable(deepLinkIntentParts: DeepLinkIntentParts, deepLinkUriParts: UriParts?, navigable: HomeScreenNavigable) {
        // Null here means the intent was already processed, is not a view intent, or carries no
        // recognised link. In that case nothing is tracked or navigated.
        val uriString = checkForDeepLinkOnIntent(deepLinkIntentParts, deepLinkUriParts)
        if (uriString != null && deepLinkUriParts != null) {
            // The URI is handed to the Iterable SDK for tracking before any routing. The
            // callback's result is ignored, so navigation never waits on it.
            IterableApi.getInstance().getAndTrackDeepLink(uriString) { _ -> }
            val destination = deepLinkDestinationFromUri(deepLinkUriParts)
            // Attentive links skip path routing even when a destination was found. A non-Attentive
            // URI without path segments gives a null destination and only marks the intent
            // processed.
            if (destination != null && !isAttentiveDeepLink(deepLinkUriParts.host)) {
                navigateToDeepLink(destination, deepLinkIntentParts, navigable)
            } else if (isAttentiveDeepLink(deepLinkUriParts.host)) {
                navigable.processAttentiveDeepLink(url = uriString)
            } else {
                deepLinkIntentParts.setIntentProcessed()
            }
        }
    }

    /**
     * Determine if there is a deep link on the intent and return the URI string
     */
    fun checkForDeepLinkOnIntent(intentParts: DeepLinkIntentParts, uriParts: UriParts?): String? {
        // Both checks gate everything below, so a processed intent, or one with any action other
        // than ACTION_VIEW, always yields null.
        if (!intentParts.intentProcessed && intentParts.intentAction == Intent.ACTION_VIEW) {
            val data = intentParts.data
            if (data != null) {
                // The discovery session is set before the URI is validated, so it is recorded even
                // when the link is later rejected.
                if (intentParts.analyticsSession == NumberConstants.RECENTLY_VIEWED_SESSION) {
                    DiscoverySessionManager.setSession(DiscoverySession(DiscoveryType.RecentlyViewed))
                }
                // A URI missing its scheme or host is only logged. It then fails the http/https
                // check below and falls through to the Attentive check.
                if (uriParts != null && (uriParts.scheme == null || uriParts.host == null)) {
                    Logger.getInstance()
                        .logError("checkDeepLinkOnIntent", "51", "Invalid URI on deep link: ${uriParts.uri}")
                }

                if (uriParts?.scheme != null &&
                    (uriParts.scheme == "http" || uriParts.scheme == "https") && uriParts.host != null
                ) {
                    if ((uriParts.host!!.startsWith("test.")
                        || uriParts.host!!.startsWith("www.") || uriParts.host!!.startsWith("dev.")
                        || uriParts.host!!.startsWith("perf.") || uriParts.host!!.startsWith("bear.")
                        || uriParts.host!!.startsWith("hawk.") || uriParts.host!!.startsWith("orca.")
                        || uriParts.host!!.startsWith("goat.")
                    ) && firstPartyDomains.any { uriParts.host!!.endsWith(".$it") }
                    ) {
                        // Keep the deep link URI on the intent for later use
                        intentParts.extraSetter("uri", data)

                        // Store any user_aid passed on the deep link in the UserModel
                        UserModel.getInstance().setUserAidFromUriQueryParams(uriParts.queryParams)
                        // The user_aid extra is applied whenever it is present. If the model's
                        // user aid is empty and no extra exists, the let below does nothing.
                        if (StringUtil.isEmpty(UserModel.getInstance().userAid)
                            || intentParts.extraGetter("user_aid") != null) {
                            intentParts.extraGetter("user_aid")?.let { userAid ->
                                UserModel.getInstance().applyUserAid(userAid)
                            }
                        }
                        return data
                    }
                }
            }

            // Reached for any URI that was not accepted as first-party, including one with a
            // non-web scheme. It returns the data string, which can itself be null.
            if (isAttentiveDeepLink(uriParts?.host)) {
                return data
            }
        }
        return null
    }

    /** Navigate to a deep link destination */
    fun navigateToDeepLink(destination: DeepLinkDestination, intentParts: DeepLinkIntentParts, navigable: HomeScreenNavigable) {
        // Branches for CatNav, Brand, Search and GenericWebView never mark the intent processed,
        // unlike most of the others.
        when (destination) {
            is DeepLinkDestination.BoutiquesMainHomeScreen -> {
                navigable.navigateToSection(0)
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.BoutiquesMainSection -> {
                // A null section index, from a slug that matches no site section, navigates
                // nowhere but still marks the intent processed.
                destination.sectionIndex?.let {
                    navigable.navigateToSection(it)
                }
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.Boutique -> {
                // When the boutique is found, the intent is left unprocessed. It is marked
                // processed only when the lookup fails. A null boutique id does neither.
                destination.boutiqueId?.let { boutiqueId ->
                    val boutique = store.getBoutiqueById(boutiqueId)
                    boutique?.let { boutique ->
                        navigable.navigateToBoutique(event = boutique)

                    } ?: run {
                        intentParts.setIntentProcessed()
                    }
                }
            }
            is DeepLinkDestination.ProductGroup -> {
                destination.boutiqueId?.let { boutiqueId ->
                    val boutique = store.getBoutiqueById(boutiqueId)
                    boutique?.let { boutique ->
                        navigable.navigateToBoutique(event = boutique)
                        // After navigating, the intent is marked processed only when the
                        // boutique's container type is exactly "Item". Otherwise it stays pending.
                        if ("Item" == boutique.containerType) {
                            intentParts.setIntentProcessed()
                        }
                    } ?: run {
                        intentParts.setIntentProcessed()
                    }
                } ?: run {
                    intentParts.setIntentProcessed()
                }
            }
            is DeepLinkDestination.Product -> {
                // The boutique id is only checked for being numeric. The event itself is built
                // from the product id. A non-numeric boutique id skips navigation but still marks
                // the intent processed.
                StringUtil.convertStringToLong(destination.boutiqueId)?.let {
                    val boutique =
                        TopLevelEvent.getProductDeepLinkEventInstance(destination.productId)
                    navigable.navigateToBoutique(event = boutique!!)
                }
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.CatNav,
            DeepLinkDestination.AllCategories
            -> {
                navigable.navigateToCatNav()
            }
            is DeepLinkDestination.Brand,
            DeepLinkDestination.AllBrands
            -> {
                navigable.navigateToBrandsNav()
            }
            is DeepLinkDestination.Checkout -> {
                trackCartTapped()
                navigable.launchCheckout(cartWasUpdated = false)
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.OrderHistory -> {
                navigable.launchOrderHistory()
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.OrderHistoryDetail -> {
                // A non-numeric or missing order id falls back to the order history list rather
                // than failing.
                StringUtil.convertStringToLong(destination.orderId)?.let { orderId ->
                    navigable.launchOrderDetail(fromDeepLink = true, orderId = orderId)
                } ?: run {
                    navigable.launchOrderHistory()
                }
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.Account -> {
                navigable.navigateToAccount()
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.Returns -> {
                navigable.launchWebView(
                    title = "Returns",
                    url = destination.uriString,
                    content = null,
                    allowExternalLinks = false,
                )
                intentParts.setIntentProcessed()
            }
            is DeepLinkDestination.Search -> {
                val searchTerm = destination.query
                // An empty or missing "q" value opens plain search instead of a search with that
                // query.
                if (!StringUtil.isEmpty(searchTerm)) {
                    navigable.navigateToSearchWithQuery(query = searchTerm!!)
                } else {
                    navigable.navigateToSearch()
                }
            }
            is DeepLinkDestination.GenericWebView -> {
                navigable.launchWebView(
                    title = getResourceString(R.string.app_name),
                    url = destination.uriString,
                    content = null,
                    allowExternalLinks = false,
                )
            }
        }
    }
    //endregion

    //region URI Parsing
    /**
     * Maps the parts of a deep link URI to a destination, or returns null when the URI
     * has no path segments.
     */
    fun deepLinkDestinationFromUri(uriParts: UriParts): DeepLinkDestination? {
        // Lowercasing makes the flag case-insensitive, so "DeepLink=False" also matches. The path
        // segments below keep their original case.
        val uri = uriParts.uri.toLowerCase()
        // deeplink=false keeps most URIs from opening in-app destinations
        val pathSegmentsKey = "deeplink=false"
        // The flag is looked for anywhere in the URI text, not only in the query. Branches without
        // the !isNoDeepLink check, such as brand, nav, categories, account, returns and the final
        // else, still apply when it is set.
        val isNoDeepLink = uri.contains(pathSegmentsKey)
        // A null path segment list returns null below. An empty list is handled as the home screen
        // case.
        uriParts.pathSegments?.let { pathSegments ->
            val segmentCount = pathSegments.size
            val containsBoutiqueLeadSegment = containsLeadSegment(pathSegments, "boutique")
            val containsCartLeadSegment = containsLeadSegment(pathSegments, "cart")
            val containsAccountLeadSegment = containsLeadSegment(pathSegments, "account")
            val containsSearchLeadSegment = containsLeadSegment(pathSegments, "search")
            val containsNavLeadSegment = containsLeadSegment(pathSegments, "nav")
            val containsCategoriesLeadSegment = containsLeadSegment(pathSegments, "categories")
            val containsBrandLeadSegment = containsLeadSegment(pathSegments, "brand")
            // The first true branch wins, so the specific boutique and account shapes must stay
            // above the looser ones that share their segment count.
            return when {
                // No path: home screen
                (segmentCount == 0 && !isNoDeepLink) -> DeepLinkDestination.BoutiquesMainHomeScreen

                // category/{section}
                (segmentCount == 2 && pathSegments[0] == "category" && !isNoDeepLink) -> {
                    DeepLinkDestination.BoutiquesMainSection(
                        getSiteSectionIndexForPathSegment(
                            pathSegments[1]
                        )
                    )
                }
                // brand and brand/{brand}
                (segmentCount == 1 && containsBrandLeadSegment) -> DeepLinkDestination.AllBrands
                (segmentCount == 2 && containsBrandLeadSegment) -> DeepLinkDestination.Brand(pathSegments[1])
                // boutique/collection/{boutique}/{collection}
                (segmentCount == 4 && containsBoutiqueLeadSegment && pathSegments[1] == "collection" && !isNoDeepLink) -> {
                    DeepLinkDestination.ProductGroup(
                        pathSegments[2],
                        pathSegments[3]
                    )
                }
                // boutique/product/{boutique}/{product}
                (segmentCount == 4 && containsBoutiqueLeadSegment && pathSegments[1] == "product" && !isNoDeepLink) -> {
                    DeepLinkDestination.Product(
                        pathSegments[2], // boutique
                        pathSegments[3]
                    ) // product
                }
                // boutique/siteSection/{section}
                (segmentCount == 3 && containsBoutiqueLeadSegment && pathSegments[1] == "siteSection" && !isNoDeepLink) -> {
                    DeepLinkDestination.BoutiquesMainSection(
                        getSiteSectionIndexForPathSegment(
                            pathSegments[2]
                        )
                    )
                }
                // boutique/{boutique}
                (segmentCount == 2 && containsBoutiqueLeadSegment && !isNoDeepLink) -> DeepLinkDestination.Boutique(pathSegments[1])

                // boutique
                (segmentCount == 1 && containsBoutiqueLeadSegment && !isNoDeepLink) -> DeepLinkDestination.BoutiquesMainSection(
                    0
                )
                (segmentCount == 1 && containsBoutiqueLeadSegment && !isNoDeepLink) -> DeepLinkDestination.BoutiquesMainSection(
                    0
                )
                (segmentCount == 1 && containsCartLeadSegment && !isNoDeepLink) -> DeepLinkDestination.Checkout

                // account/orderHistory
                (segmentCount == 2 && containsAccountLeadSegment && pathSegments[1].equals("orderHistory", ignoreCase = true) && !isNoDeepLink)
                -> DeepLinkDestination.OrderHistory
                // account/orderHistoryDetail/{orderId}
                (segmentCount == 3 && containsAccountLeadSegment && pathSegments[1].equals("orderHistoryDetail", ignoreCase = true) && !isNoDeepLink)
                -> DeepLinkDestination.OrderHistoryDetail(pathSegments[2])
                // categories and nav/{division}/{category}/{subcategory}
                (segmentCount == 1 && containsCategoriesLeadSegment) -> DeepLinkDestination.AllCategories
                (segmentCount >= 2 && containsNavLeadSegment) -> {
                    // Missing trailing segments become null. For example, nav/women/shoes gives
                    // division "women", category "shoes" and subcategory null, while nav/women
                    // gives only the division.
                    if (pathSegments.count() > 3) {
                        DeepLinkDestination.CatNav(
                            division = pathSegments[1],
                            category = pathSegments[2],
                            subcategory = pathSegments[3]
                        )
                    } else if (pathSegments.count() > 2) {
                        DeepLinkDestination.CatNav(
                            division = pathSegments[1],
                            category = pathSegments[2],
                            subcategory = null
                        )
                    } else {
                        DeepLinkDestination.CatNav(
                            division = pathSegments[1],
                            category = null,
                            subcategory = null
                        )
                    }
                }
                // account/returns
                (segmentCount >= 2 && containsAccountLeadSegment && pathSegments[1].equals("returns")) -> DeepLinkDestination.Returns(
                    uriString = uriParts.uri
                )
                // account
                (segmentCount == 1 && containsAccountLeadSegment) -> DeepLinkDestination.Account
                // search with the "q" query parameter as the search term
                (segmentCount == 1 && containsSearchLeadSegment && !isNoDeepLink) -> DeepLinkDestination.Search(parseSearchQueryTerm(uriParts))

                // anything else opens in the embedded web view
                else -> DeepLinkDestination.GenericWebView(uriString = uriParts.uri)
            }
        }
        return null
    }

    private fun containsLeadSegment(pathSegments: List<String>, leadSegment: String) : Boolean
    = (pathSegments.size > 0 && pathSegments[0] == leadSegment)

    private fun parseSearchQueryTerm(parts: UriParts): String? {
        // Only the first "|"-separated part of the q parameter is used. A missing parameter gives
        // null.
        return parts.queryParams?.get("q")?.get(0)
    }

    /**
     * Matches the slug ignoring case and returns that section's index in the store's list, or null
     * when no slug matches. If several match, the last one wins.
     */
    private fun getSiteSectionIndexForPathSegment(pathSegment: String?): Int? {
        var siteSectionIndex: Int? = null
        for (siteSection: NavigationSection in store.getSiteSections()) {
            if (siteSection.slug.equals(pathSegment, ignoreCase = true)) {
                siteSectionIndex = BaseApplication.getInstance().store.siteSections.indexOf(siteSection)
            }
        }

        return siteSectionIndex
    }
    //endregion

    //region Attentive deep links
    private fun isAttentiveDeepLink(host: String?): Boolean {
        return host == giltAttentiveDestination || host == ruelalaAttentiveDestination
    }
    //endregion
}

/**
 * The parts of an intent the deep link service reads; extras are read and written through the
 * intent itself.
 */
fun Intent.deepLinkParts(): DeepLinkIntentParts {
    // Absent extras default to false here and to 0 on the next line.
    val processedExtra = this.getBooleanExtra("processedExtra", false)
    val analyticsSession = this.getIntExtra("AnalyticsSession", 0)
    return DeepLinkIntentParts(
        intentAction = action,
        intentProcessed = processedExtra,
        analyticsSession = analyticsSession,
        data = dataString,
        extraGetter = { key -> getStringExtra(key) },
        extraSetter = { key, value ->
            when (value) {
                is String -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                else -> Unit
            }
        }
    )
}

/**
 * Reduces an Android Uri to the plain values the parser reads. For example, "size=S|M" becomes
 * size -> ["S","M"].
 */
fun Uri.uriParts(): UriParts {
    // Multi-valued query parameters are separated by "|"
    val queries = queryParameterNames?.map { name ->
        name to (getQueryParameter(name)?.split("|") ?: emptyList())
    }?.toMap()
    return UriParts(
        uri = toString(),
        scheme = scheme,
        host = host,
        pathSegments = pathSegments,
        queryParams = queries
    )
}

/** Same as [Intent.deepLinkParts], for callers that pass the intent. */
@JvmName("deepLinkPartsOf")
fun deepLinkParts(intent: Intent): DeepLinkIntentParts = intent.deepLinkParts()

/** Same as [Uri.uriParts], for callers that pass the URI. */
@JvmName("uriPartsOf")
fun uriParts(uri: Uri): UriParts = uri.uriParts()
