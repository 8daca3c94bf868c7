/*
 * Immutable value carrying the currency that a change switched to.
 */
package com.lornelio.ruelala.core.money

import java.util.Currency

data class CurrencyChangedEvent(val toCurrency: Currency)
