/*
 * Hands out the host activity's default view model factory, so fragment-requested models are built
 * as the activity would.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws unless the fragment is attached at call time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
