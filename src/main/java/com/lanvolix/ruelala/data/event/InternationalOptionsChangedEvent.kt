/*
 * Event naming the changed international option category, optionally with the newly selected
 * country or currency; both default to null.
 */
package com.lanvolix.ruelala.data.event

import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel

class InternationalOptionsChangedEvent(
    val category: com.lanvolix.ruelala.data.event.InternationalOptionCategory,
    val country: Country? = null,
    val currency: CurrencyModel? = null
)
