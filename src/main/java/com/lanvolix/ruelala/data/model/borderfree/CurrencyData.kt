package com.lanvolix.ruelala.data.model.borderfree

/**
 * Holds currencies as given; CurrencyModel equality compares only code.
 */
class CurrencyData(val currencies: MutableList<CurrencyModel>)
