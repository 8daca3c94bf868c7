/*
 * Declares what a country picker view supplies: an adapter layout, showHidePopular and
 * showHideClearButton toggles, an error display that accepts a null message, and view setup tied
 * to SelectCountryFragment.
 */
package com.dortavan.common.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dortavan.common.pages.fragments.SelectCountryFragment

interface SelectCountryView {

    val adapterLayout: Int

    fun showHidePopular(show: Boolean)

    fun showHideClearButton(show: Boolean)

    fun showErrorMessage(message: String?)

    /**
     * Returns android.view.View, not this package's View interface.
     */
    fun initialize(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View

    fun viewCreated(fragment: SelectCountryFragment)

}
