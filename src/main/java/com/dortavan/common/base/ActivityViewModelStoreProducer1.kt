/*
 * Gives the host activity's view model store, so models live as long as the activity.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Needs an attached fragment, since requireActivity throws otherwise.
        return fragment.requireActivity().viewModelStore
    }
}
