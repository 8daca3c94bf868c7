/*
 * Hosts the customer support page: it creates a CustomerSupportComponent and acts as its listener,
 * turning taps into phone, email or web page navigation. The item list is injected through
 * newInstance and backs both the adapter and the tap lookups. The view is built in onCreateView,
 * then onViewCreated wires clicks, picks member-specific texts and attaches the list. onResume and
 * onRevealed refresh the action bar title and hide menu items.
 */
package com.dortavan.common.pages.customersupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.event.AnalyticsEvents

class CustomerSupportFragment : BaseFragment(), CustomerSupportListener {
    private lateinit var component: BaseCustomerSupportComponent
    override lateinit var customerSupportItems: List<BaseCustomerSupportItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The component is built and bound here so the returned root view exists, and
        // onViewCreated depends on this for the rest of the setup.
        component = CustomerSupportComponent(inflater, this)
        component.setupBinding()
        makeViewTouchOpaque(component.view)
        return component.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.setupOnClickListeners()
        // VIP takes precedence, and Rue365 text is applied only when shipping is not
        // international.
        if (BaseApplication.member != null && BaseApplication.member
                ?.isVip == true
        ) {
            component.setTextForMemberVIP()
        } else if (BaseApplication.member?.isRue365 == true &&
            !BaseApplication.getInstance().isShippingInternational
        ) {
            component.setTextForMemberRue365()
        }
        // Runs after the member branch, so for an international VIP member the international
        // telephone and email texts replace the VIP ones.
        if (BaseApplication.getInstance().isShippingInternational) {
            component.setTextForShippingInternational()
        }
        component.setupListView()
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.AtYourService.info)
    }

    override fun onResume() {
        super.onResume()
        // Only the top fragment in the navigation stack updates the shared action bar, so a
        // covered page does not overwrite the visible page's title.
        if (mActivity.navigationManager.isThisTopFragment(this)) {
            updateActionBar(
                mActivity,
                mActivity.getString(R.string.action_bar_title_customer_support)
            )
            hideAllMenuItems(mActivity)
        }
    }

    override fun onRevealed() {
        super.onRevealed()
        // Unlike onResume, this path also re-shows the action bar and re-tags the screen, and it
        // has no top-fragment check.
        if (mActivity.supportActionBar != null) {
            mActivity.supportActionBar!!.show()
        }
        updateActionBar(
            mActivity,
            mActivity.getString(R.string.action_bar_title_customer_support)
        )
        hideAllMenuItems(mActivity)
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.AtYourService.info)
    }

    override fun launchPhoneConcierge() {
        mActivity.navigationManager.launchPhoneConcierge()
    }

    override fun launchEmailConcierge(subject: String?) {
        mActivity.navigationManager.launchEmailConcierge(subject)
    }

    override fun onCustomerSupportItemTapped(index: Int) {
        // The index is the tapped row position, and a value outside the list throws
        // IndexOutOfBoundsException.
        val item = customerSupportItems[index]
        mActivity.navigationManager.pushWebViewPageFragment(item.url, item.itemName, true)
        tagAnalyticsScreen(item.screen.info)
    }

    /**
     * Each read builds a new adapter over the current items, and setupListView reads it once.
     */
    override val adapter: CustomerSupportListViewAdapter
        get() = CustomerSupportListViewAdapter(
            mActivity,
            component.adapterLayout,
            customerSupportItems
        )

    companion object {
        // Items are set directly on the instance rather than through arguments. An instance built
        // any other way leaves customerSupportItems uninitialised and throws on first use.
        fun newInstance(items: List<BaseCustomerSupportItem>): CustomerSupportFragment {
            val fragment = CustomerSupportFragment()
            fragment.customerSupportItems = items
            return fragment
        }
    }
}
