/*
 * Points view model storage at the host activity, not at the fragment itself.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer7(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if called before attach or after detach.
        return fragment.requireActivity().viewModelStore
    }
}
