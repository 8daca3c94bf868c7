/*
 * Holds an indexed, titled option with a changeable selected value, a category and an optional
 * icon.
 */
package com.dortavan.common.model

import com.lanvolix.ruelala.data.event.InternationalOptionCategory

class CountryCurrencyOption(val index: Int, val title: String, var selectedOption: String, val category: InternationalOptionCategory, var icon:Int?) {
}
