/*
 * Declares what a combined country and currency options screen exposes: its list view, an adapter
 * layout id, a title setter, the country and currency sub-views, and Android view setup bound to a
 * CountryCurrencyOptionFragment.
 */
package com.dortavan.common.pages.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView

import com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment

interface CountryCurrencyOptionView {

    val optionListView: ListView

    val adapterLayoutId: Int

    fun setTitle(title: String)

    val selectCountryView: SelectCountryView

    val selectCurrencyView: SelectCurrencyView

    fun showUSSelectedSnack()

    /**
     * Returns android.view.View, which is not this package's own View interface that other views
     * extend.
     */
    fun initialize(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View

    fun viewCreated(fragment: CountryCurrencyOptionFragment)

}
