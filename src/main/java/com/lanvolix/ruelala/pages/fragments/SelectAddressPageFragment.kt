/*
 * Address picker that routes navigation through its BaseRueActivity host and, when the signed-in
 * member has no saved addresses, sends them straight to the add-address page. The host is captured
 * in onAttach, which also tags the screen, so navigationManager must not be read before attach.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.address.AddressFragment
import com.dortavan.common.base.BaseSelectAddressFragment
import com.dortavan.common.base.NavigationManager

class SelectAddressPageFragment : BaseSelectAddressFragment() {

    /** The parent activity for this Fragment. Calls to navigationManager should be routed here */
    private lateinit var pageActivity: BaseRueActivity

    /**
     * Reading this before onAttach throws, because the lateinit host is not yet set.
     */
    override val navigationManager: NavigationManager
        get() = pageActivity.navigationManager


    override fun onAttach(context: Context) {
        super.onAttach(context)

        pageActivity = try {
            context as BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity::class.java.canonicalName)
        }
        this.tagScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (member != null) {
            // Only an empty list triggers the push: a null addressList makes the comparison null
            // == 0, which is false.
            if (member!!.addressList?.size == 0) {
                // Skips the push when an address page is already on top, so a second one is not
                // stacked over it.
                if (pageActivity.navigationManager.topFragment !is AddressFragment) {
                    pushAddAddressPageFragment()
                }
            }
        }
    }

}
