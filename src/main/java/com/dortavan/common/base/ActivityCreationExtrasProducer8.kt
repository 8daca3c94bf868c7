/*
 * Resolves creation extras for view models shared with the host activity, deferring to a caller
 * producer when one is given.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer8(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {

    /**
     * With a null producer, the extras come from whichever activity hosts the fragment when this
     * is called.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
