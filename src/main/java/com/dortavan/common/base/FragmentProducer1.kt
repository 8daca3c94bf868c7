/*
 * Returns the same fragment it was built with, for use as a view model owner.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment

private class FragmentProducer1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
