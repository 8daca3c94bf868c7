/*
 * Shipping-method picker that resolves its BaseRueActivity host from the fragment context on
 * demand and updates the toolbar only while it is the top fragment.
 */
package com.lanvolix.ruelala.pages.fragments

import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseSelectShippingMethodFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar

class SelectShippingMethodFragment : BaseSelectShippingMethodFragment() {

    /**
     * Recomputed from context on every call rather than stored; a host of another class fails with
     * a message naming BaseRueActivity.
     */
    override fun getPageActivity(): BaseRueActivity =
        try {
            context as BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity::class.java.canonicalName)
        }

    override fun updateToolbar() {
        // When another fragment is on top, the toolbar is left untouched so this page does not
        // overwrite that fragment's title or menu.
        if (getPageActivity().navigationManager.isThisTopFragment(this)) {
            updateActionBar(getPageActivity() as BaseActivity, getString(R.string.action_bar_title_shipping_method))
            hideAllMenuItems(getPageActivity() as BaseActivity)
        }
    }
}
