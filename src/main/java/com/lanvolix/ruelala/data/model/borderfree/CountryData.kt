package com.lanvolix.ruelala.data.model.borderfree

/**
 * Holds the country list as given, without sorting or removing duplicates.
 */
class CountryData(val countries: MutableList<Country>)
