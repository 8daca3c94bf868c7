/*
 * Returns the factory of the activity hosting the fragment, for view models scoped to that
 * activity.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lookup is repeated on each call and needs an attached fragment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
