/*
 * Callbacks for a color or size picked in an attribute sheet.
 */
package com.dortavan.common.pages.listeners

interface AttributeSheetClickListener {
  fun onColorAttributeSelected(colorSelected: String)
  fun onSizeAttributeSelected(sizeSelected: String)
}
