/*
 * Callbacks for brand-list drag state and for a chosen brand.
 */
package com.dortavan.common.pages.listeners

import com.lanvolix.ruelala.data.model.search.Brand

interface BrandsAZListListener {
  fun onBrandsListScrolled(isDragging: Boolean)
  fun onBrandSelected(brand: Brand)
}
