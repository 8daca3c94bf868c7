/*
 * Contract for a host that carries out home screen navigation: switching to search, account, brand
 * or category views, opening web content, orders, checkout, sections and boutiques, and handling
 * deep link URLs. Each implementation decides how every request is carried out.
 */
package com.dortavan.common.base

import com.lanvolix.ruelala.data.store.TopLevelEvent

interface HomeScreenNavigable {
    fun navigateToSearch()

    fun navigateToSearchWithQuery(query: String)

    fun navigateToAccount()

    fun navigateToBrandsNav()

    fun navigateToCatNav()

    /**
     * url and content may be null.
     */
    fun launchWebView(title: String, url: String?, content: String?, allowExternalLinks: Boolean)

    fun launchOrderHistory()

    fun launchCheckout(cartWasUpdated: Boolean)

    fun launchOrderDetail(fromDeepLink: Boolean, orderId: Long)

    fun navigateToSection(sectionIndex: Int)

    fun processAttentiveDeepLink(url: String)

    fun navigateToBoutique(event: TopLevelEvent)
}
