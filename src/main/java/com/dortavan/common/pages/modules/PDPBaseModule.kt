/*
 * Base type for product detail modules; each one supplies an id and builds its view in
 * initializeViewModule.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class PDPBaseModule {
    abstract fun initializeViewModule(inflater: LayoutInflater, container: ViewGroup): View
    abstract val id : String
    lateinit var container: ViewGroup
    var legacy = true
    lateinit var moduleView: View
}
