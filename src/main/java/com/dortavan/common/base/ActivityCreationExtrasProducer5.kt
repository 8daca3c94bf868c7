/*
 * Yields view model creation extras, taking the optional producer's result or, when it is absent,
 * the host activity's default extras.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer5(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {

    /**
     * The activity lookup happens on every call, so the fragment must be attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
