/*
 * Mutable exchange rate for a currency code, tied to a quote ID and held as a BigDecimal.
 */
package com.lanvolix.ruelala.data.model.borderfree

import java.math.BigDecimal

class FxRate(

    var code: String,
    var quoteId: String,
    var rate: BigDecimal

)
