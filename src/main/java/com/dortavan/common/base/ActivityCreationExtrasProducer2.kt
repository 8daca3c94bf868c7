/*
 * Supplies creation extras for an activity-scoped view model, using the given producer first and
 * the host activity's defaults otherwise.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {

    /**
     * The fallback calls requireActivity, so it throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
