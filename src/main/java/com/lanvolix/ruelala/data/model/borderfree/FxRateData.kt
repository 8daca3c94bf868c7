/*
 * Wraps a single FxRate in one holder object.
 */
package com.lanvolix.ruelala.data.model.borderfree

class FxRateData(val fxRate: FxRate)
