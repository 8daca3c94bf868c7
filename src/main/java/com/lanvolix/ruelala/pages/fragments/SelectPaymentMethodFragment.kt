/*
 * Payment-method picker that adapts the shared base fragment to a BaseRueActivity host: it
 * supplies the host's navigation manager, the add menu item's value, the action-bar title and the
 * close menu item. The host is stored in onAttach; before that, navigationManager returns null and
 * setTitle and showCloseMenuItem do nothing. setTitle both sets the payment title and shows the
 * add menu item on the same activity.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.NavigationManager
import com.dortavan.common.base.toolbar.MenuItems
import com.dortavan.common.base.toolbar.showAddMenuItem
import com.dortavan.common.base.toolbar.updateActionBar
import dagger.hilt.android.AndroidEntryPoint
import com.dortavan.common.base.BaseSelectPaymentMethodFragment

@AndroidEntryPoint(BaseSelectPaymentMethodFragment::class)
class SelectPaymentMethodFragment : Hilt_SelectPaymentMethodFragment() {
    /** The parent activity for this Fragment. Calls to navigationManager should be routed here */
    private var pageActivity: BaseRueActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows with the host's description and the expected class name, so a wrong host fails
        // at attach time.
        pageActivity = try {
            context as BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must be an instance of " + BaseRueActivity::class.java.canonicalName
            )
        }
    }

    override val navigationManager: NavigationManager?
        get() {
            return if (null != pageActivity) {
                pageActivity!!.navigationManager
            } else null
        }
    /**
     * Gives the base class the value of the ADD entry of MenuItems.
     */
    override fun getAddMenuValue(): Int = MenuItems.ADD.value

    override fun setTitle() {
        if (null != pageActivity) {
            updateActionBar(
                pageActivity as BaseActivity,
                getString(R.string.action_bar_title_payment)
            )
            showAddMenuItem(pageActivity as BaseActivity)
        }
    }

    override fun showCloseMenuItem() {
        if (null != pageActivity) {

            // Fully qualified so it calls the toolbar helper rather than this overriding method of
            // the same name, which would recurse.
            com.dortavan.common.base.toolbar.showCloseMenuItem(pageActivity as BaseActivity)
        }
    }
}
