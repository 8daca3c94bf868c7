/*
 * Helpers for the product page. They pick the selected or first in-stock SKU and match a typed
 * size to its option index. They build the colour and size option lists from the SKUs. They also
 * format savings, delivery-estimate and product-name text from resource strings. The option
 * builders fold the SKUs into one ProductAttribute per colour or size, with quantities summed
 * across SKUs. Several helpers read app-wide state: application flags, experiment switches and the
 * stored zip code.
 */
package com.dortavan.common.pages.pdp.utils

import com.lornelio.ruelala.core.util.MerchandiseUtilities
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.util.getDateWithoutTime
import com.lanvolix.ruelala.data.util.getStoredZipCode
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.ValueSaved
import com.dortavan.common.util.getResourceString

/**
 * True only when the app flag is on, the product is in stock, its gfhInfo asks to show info, and
 * it is not in the still-want-it state. A null gfhInfo gives false.
 */
fun isGFHEnabled(product: RGGProduct): Boolean = BaseApplication.instance.isGuaranteedDeliveryEnabled &&
        !product.isSoldOut && product.gfhInfo?.showInfo == true && !product.isStillWantItState

/**
 * SKU-level savings and percent take precedence over product-level ones. A missing dollar amount
 * is shown as "0".
 */
fun getValueSaved(showValueSaved: Boolean, product: RGGProduct, selectedSku: Sku?): String {
    val valueSaved = selectedSku?.valueSavings ?: product.valueSavings
    val percentOff: Int = selectedSku?.percentOff ?: product.percentOff
    return if (showValueSaved) {
        getResourceString(R.string.dollar_off, valueSaved?.toDollarsRemoveCents() ?: "0")
    } else getResourceString(R.string.percent_off, percentOff)
}

fun isValueSavedEnabled(showValueSaved: Boolean, isShippingInternational: Boolean): Boolean {
    return showValueSaved && ValueSaved().isEnabled && !isShippingInternational
}

fun getFirstAvailableColor(attributes: List<ProductAttribute>): ProductAttribute? =
    attributes.firstOrNull { it.quantityAvailable > 0 }

/**
 * Both names lose every character other than letters, digits and spaces, then are compared
 * ignoring case, so "X-Large" matches "xlarge". No match makes firstOrNull null, and indexOf(null)
 * then gives -1, the same as a blank selection.
 */
fun getSelectedSizeInt(sizeAttributes: List<ProductAttribute>, selectedSize: String): Int =
    when {
        selectedSize.isBlank() -> -1
        else -> sizeAttributes.indexOf(
            sizeAttributes.firstOrNull {
                val regex = Regex("[^A-Za-z0-9 ]")
                regex.replace(it.name, "").equals(regex.replace(selectedSize, ""), true)
            }
        )
    }

/**
 * More than 14 sizes always uses the spinner. With 2 to 14 sizes, it is used only if a name is
 * longer than 5 characters, e.g. "Medium" (6). Zero or one size never uses it.
 */
fun showSizeSpinner(sizes: List<ProductAttribute>): Boolean {
    return when {
        sizes.size > 14 -> true
        sizes.size > 1 -> sizes.any { it.name.length > 5 }
        else -> false
    }
}

/**
 * Branch order matters. A single-SKU product returns that SKU whatever is selected. Colour alone
 * is enough only when the product has no size options. A product with sizes but no size chosen
 * yields null.
 */
fun getSelectedSku(selectedSize: String, selectedColor: String, product: RGGProduct): Sku? =
    when {
        product.skus.isNullOrEmpty() -> null
        // if there is a single SKU only
        product.skus?.size == 1 -> product.skus?.get(0)
        // if there is a size and color
        selectedSize.isNotBlank() && product.hasColorOptions() ->
            product.skus?.firstOrNull { it.matchesSizeAndColor(selectedSize, selectedColor) }
        // if there is only a size selected
        selectedSize.isNotBlank() ->
            product.skus?.firstOrNull { it.matchesSize(selectedSize) }
        // if there is only a color selected
        selectedColor.isNotBlank() && !product.hasSizeOptions() ->
            product.skus?.firstOrNull { it.matchesColor(selectedColor) }
        else -> null
    }

fun getFirstAvailableSku(product: RGGProduct): Sku? =
    if (!product.isSoldOut) {
        product.skus?.firstOrNull { it.inventory > 0 }
    } else null

/**
 * Strips a leading brand plus one separator character, or two for experiences. For example, brand
 * "Acme" with name "Acme Boots" removes 5 characters, giving "Boots". The match is case-sensitive.
 * Coercing to the name length keeps "Acme" alone from going out of range, and it becomes empty.
 */
fun getProductNameWithoutBrand(product: RGGProduct): String {
    val brand: String? = product.brand
    var name: String? = product.name
    if (brand != null && name != null && name.startsWith(brand)) {
        name = if (product.isExperience) {
            name.removeRange(0, (brand.length + 2).coerceAtMost(name.length)).toString()
        } else {
            name.removeRange(0, (brand.length + 1).coerceAtMost(name.length)).toString()
        }
    }
    return name?.trimStart() ?: ""
}

fun updateEADCalloutText(date: String, isGFHEnabled: Boolean): String {
    return when {
        // A stored zip code or a non-empty date selects the dated text. Otherwise a plain label is
        // used, with the GFH variant when enabled.
        !getStoredZipCode().isNullOrEmpty() || date.isNotEmpty() -> {
            if (isGFHEnabled) getResourceString(R.string.estimated_arrival_gfh, getDateWithoutTime(date))
            else getResourceString(R.string.estimated_arrival, getDateWithoutTime(date))
        }
        else -> {
            if (isGFHEnabled) {
                getResourceString(R.string.ead_date_label_gfh)
            } else {
                getResourceString(R.string.ead_date_label)
            }
        }
    }
}

fun updateEADZipCodeText(): String? {
    return when {
        // With no stored zip code, the prompt to enter one is returned. Otherwise the zip is
        // formatted into the text.
        getStoredZipCode().isNullOrEmpty() -> getResourceString(R.string.ead_enter_zip)
        else -> getStoredZipCode()?.let { getResourceString(R.string.ead_to_zipcode, it) }
    }
}

fun getRue365Product(): RGGProduct =
    if(BaseApplication.instance.isRuelalaApp) RGGProduct("25316623") else RGGProduct("81639252")

/**
 * Groups SKUs by colour in first-seen order, skipping SKUs without a colour and, when a size is
 * given, SKUs of other sizes. Price and the low-inventory flag come from the first SKU of each
 * colour. Inventory is summed: two red SKUs with 2 and 3 give one red entry with 5.
 */
fun createColorAttributes(product: RGGProduct, sizeSelected: String = ""): List<ProductAttribute> {
    val colorAttributes = mutableMapOf<String, ProductAttribute>()

    product.skus?.forEach { sku ->
        sku.color?.let { color ->
            if (sizeSelected.isEmpty() || sku.matchesSize(sizeSelected)) {
                val colorAttribute = colorAttributes[color]

                if (colorAttribute == null) {
                    colorAttributes[color] = ProductAttribute(
                        color,
                        sku.inventory,
                        sku.displayedSalePrice,
                        sku.showLowInventoryWarning
                    )
                } else {
                    // Safe to mutate because every attribute in the map was created in this
                    // function.
                    colorAttribute.let { attribute ->
                        attribute.quantityAvailable += sku.inventory
                    }
                }
            }
        }
    }

    return ArrayList<ProductAttribute>(colorAttributes.values)
}

fun createColorAttributesSorted(
    product: RGGProduct,
    sizeSelected: String = ""
): List<ProductAttribute> {
    val sortedValues =
        createColorAttributes(product, sizeSelected)

    return sortedValues.sortedWith(MerchandiseUtilities.SizeComparator())
}

/**
 * Groups SKUs into size options, keeping only SKUs of the given colour when one is given. The
 * result is ordered by MerchandiseUtilities.SizeComparator.
 */
fun createSizeAttributes(product: RGGProduct, colorSelected: String = ""): List<ProductAttribute> {
    val sizeAttributes = mutableMapOf<String, ProductAttribute>()

    product.skus?.forEach { sku ->
        if(colorSelected.isEmpty() || colorSelected == sku.color) {
            // Non-experience SKUs are keyed by their first size only. A SKU with a null or empty
            // size list adds nothing, since a null key is never stored.
            if (!product.isExperience) { // if not experience
                sku.sizes?.let { skuSizeList ->
                    val skuSize = skuSizeList.firstOrNull()
                    val sizeAttribute = sizeAttributes[skuSize]

                    if (sizeAttribute == null) {
                        if (skuSize != null) {
                            sizeAttributes[skuSize] = ProductAttribute(
                                skuSize,
                                sku.inventory,
                                sku.displayedSalePrice,
                                sku.showLowInventoryWarning
                            )
                        }
                    } else {
                        sizeAttribute.let { attribute ->
                            attribute.quantityAvailable += sku.inventory
                        }
                    }
                }
            } else { // if experience
                // Experience SKUs are keyed by experienceName. A later SKU with the same name
                // replaces the earlier entry instead of adding to its inventory.
                sizeAttributes[sku.experienceName] = ProductAttribute(
                    sku.experienceName,
                    sku.inventory,
                    sku.displayedSalePrice,
                    sku.showLowInventoryWarning
                )
            }
        }
    }
    val sortedSizesAttributes = sizeAttributes.values.toList()

    return sortedSizesAttributes.sortedWith(MerchandiseUtilities.SizeComparator())
}
