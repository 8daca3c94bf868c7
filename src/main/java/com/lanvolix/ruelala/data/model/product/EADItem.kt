/*
 * Holds a SKU's shipping options and reads the standard-shipping end date from them.
 */
package com.lanvolix.ruelala.data.model.product

data class EADItem(var sku: String?, var eadOptions: List<EADOptions>) {

    val dateInfo: String?
        get() {
            for (eadOption in eadOptions) {
                if (eadOption.shippingMethod == EADOptions.STANDARD_SHIPPING) {
                    return eadOption.endDate
                }
            }
            return ""
        }
}
