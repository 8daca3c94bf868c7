/*
 * Callback receiving the similar product that was clicked.
 */
package com.dortavan.common.pages.listeners

import com.lanvolix.ruelala.data.model.product.SmallProduct

interface SimilarProductClickListener {
  fun similarProductClicked(similarProduct: SmallProduct)
}
