/*
 * Callback for a chosen product group, with a deep-link flag.
 */
package com.dortavan.common.pages.boutiques

import com.lanvolix.ruelala.data.store.ChildEvent

interface ProductGroupsPageClickListener {

    fun onProductGroupSelected(productGroup: ChildEvent, isDeepLink: Boolean)
}
