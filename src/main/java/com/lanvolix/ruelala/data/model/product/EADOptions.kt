/*
 * Holds one shipping method's date window, with shippingMethod compared by string equality against
 * the codes below.
 */
package com.lanvolix.ruelala.data.model.product

data class EADOptions(var shippingMethod: String?, var beginDate: String?, var endDate: String?) {


    companion object {
        const val STANDARD_SHIPPING = "1034"


        const val TWO_DAY_SHIPPING = "1028"


        const val NEXT_DAY_SHIPPING = "1029"
    }

}
