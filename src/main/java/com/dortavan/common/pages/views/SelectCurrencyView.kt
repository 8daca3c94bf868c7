/*
 * Mirrors SelectCountryView without showHidePopular, with viewCreated taking a
 * SelectCurrencyFragment and showErrorMessage accepting a null message.
 */
package com.dortavan.common.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dortavan.common.pages.fragments.SelectCurrencyFragment

interface SelectCurrencyView {

    val adapterLayout: Int

    fun showHideClearButton(show: Boolean)

    fun showErrorMessage(message: String?)

    /**
     * Returns android.view.View, not this package's View interface.
     */
    fun initialize(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View

    fun viewCreated(fragment: SelectCurrencyFragment)

}
