/*
 * Returns the activity's view model store, letting the fragment share models with sibling
 * fragments.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer4(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Read on each call, from the currently attached activity.
        return fragment.requireActivity().viewModelStore
    }
}
