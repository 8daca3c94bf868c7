/*
 * Shows the member's shipping addresses in a list and lets the user pick one or add a new one.
 * Each time the page resumes or is revealed it calls updateAddressList. That method either uses
 * addresses already held on BaseApplication.member or fetches them through DataManager behind a
 * waiting page, then redraws through update(). Picking an address, or receiving a
 * ShippingAddressAddedEvent while resumed, pops this page and posts a
 * ShippingAddressSelectedEvent. Subclasses supply the navigationManager used for every push and
 * pop here.
 */
package com.dortavan.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.GetAddressesResponse
import com.dortavan.common.R
import com.dortavan.common.address.AddressFragment
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.toolbar.MenuItems
import com.dortavan.common.base.toolbar.showAddMenuItem
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.PageAddressSelectionBinding
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.ShippingAddressAddedEvent
import com.dortavan.common.event.ShippingAddressSelectedEvent
import com.dortavan.common.pages.adapters.address.AddressAdapter
import com.dortavan.common.pages.views.AddAddressType
import com.dortavan.common.pages.views.SelectAddressType
import com.dortavan.common.util.SnackbarUtil

abstract class BaseSelectAddressFragment : BaseFragment() {

    abstract val navigationManager: NavigationManager

    private var _binding: PageAddressSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null then.
     */
    private val binding: PageAddressSelectionBinding
        get() = _binding!!

    /**
     * Holds one lambda that disposes every address subscription started since the view was
     * created, so onDestroyView can cancel them all in one call.
     */
    private var disposeAddressRequest: (() -> Unit)? = null

    /**
     * This is a snapshot taken when the fragment is constructed and refreshed at each update().
     * update() reads this field, while updateAddressList reads BaseApplication.member afresh.
     */
    protected var member: Member? = BaseApplication.member
    private var selectAddressType: SelectAddressType? = null
    /**
     * Passed to AddressAdapter on every update(); null passes no selection.
     */
    private var selectedAddressId: String? = null

    companion object {
        internal val TAG = "BaseSelectAddressFragment"
    }

    fun setSelectedAddressId(addressId: String?) {
        selectedAddressId = addressId
    }

    fun setSelectAddressType(selectAddressType: SelectAddressType) {
        this.selectAddressType = selectAddressType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the add menu item.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // Registration lasts only until onPause, so onEvent receives a ShippingAddressAddedEvent
        // only while this page is resumed.
        EventManager.register(this)

        // The toolbar title and add item are set only when this page is on top, so a page stacked
        // above keeps its own toolbar.
        if (navigationManager.isThisTopFragment(this)) {
            updateActionBar(mActivity, getString(R.string.action_bar_title_shipping_address))
            showAddMenuItem(mActivity)
        }

        updateAddressList(this)
    }

    override fun onPause() {
        super.onPause()

        EventManager.unregister(this)
    }

    /**
     * Tags a screen only for CHECKOUT and STILL_WANT_IT; any other type, including an unset null
     * one, tags nothing.
     */
    protected fun tagScreen() {
        if (selectAddressType == SelectAddressType.CHECKOUT) {
            val analyticsInfo = AnalyticsEvents.AnalyticsScreen.CheckoutSelectShipping.info
            analyticsInfo.properties = (AnalyticsEvents.buildEmptyCheckoutProperties())
            tagAnalyticsScreen(analyticsInfo)
        } else if (selectAddressType == SelectAddressType.STILL_WANT_IT) {
            val analyticsInfo = AnalyticsEvents.AnalyticsScreen.StillWantItEditShipping.info
            analyticsInfo.properties = (AnalyticsEvents.buildEmptyCheckoutProperties())
            tagAnalyticsScreen(analyticsInfo)
        }
    }

    override fun onRevealed() {
        super.onRevealed()

        if (navigationManager.isThisTopFragment(this)) {
            updateActionBar(mActivity, getString(R.string.action_bar_title_shipping_address))
            showAddMenuItem(mActivity)
        }

        tagScreen()

        updateAddressList(this)
    }

    protected fun pushAddAddressPageFragment() {
        // Anything other than CHECKOUT, including a null type, opens the add page in STILL_WANT_IT
        // mode.
        val addAddressType = if (selectAddressType == SelectAddressType.CHECKOUT)
            AddAddressType.CHECKOUT
        else
            AddAddressType.STILL_WANT_IT
        val addressFragment = AddressFragment.newInstance(null, addAddressType)
        navigationManager.pushFragment(addressFragment)
    }

    /**
     * If the member already has its addresses retrieved, this redraws at once with no request.
     * Otherwise it shows a waiting page, fetches on IO schedulers and redraws from
     * processGetAddressResponse. Callers here pass this as parentFragment.
     */
    private fun updateAddressList(parentFragment: BaseSelectAddressFragment) {
        val member = BaseApplication.member
        if (member != null && member.isAddressesRetrieved) {
            parentFragment.onAddressListRequestCompleted()
        } else {
            navigationManager.pushOpaqueWaitingFragment()

            val getProfileObservable = DataManager()
                .getAddresses()
                .compose(SchedulerTransformer.applyIOSchedulers())

            val addressSubscription = getProfileObservable.subscribe(
                { addressesResponse ->
                    this.processGetAddressResponse(addressesResponse, parentFragment)
                },
                { error ->
                    navigationManager.popWaitingFragment()
                    // On a failed request the waiting page is removed before failure handling, and
                    // the list is not redrawn.
                    navigationManager.handleV3ApiJsonRpcRequestFailures()
                },
                {
                    // onComplete
                    navigationManager.popWaitingFragment()
                }
            )
            // Each new request wraps the previous lambda. For example, if onResume and onRevealed
            // both fetch, the second lambda first calls the first one, then disposes its own
            // subscription.
            val previousDispose = disposeAddressRequest
            disposeAddressRequest = {
                previousDispose?.invoke()
                addressSubscription.dispose()
            }
        }
    }

    private fun processGetAddressResponse(
        addressesResponse: GetAddressesResponse,
        parentFragment: BaseSelectAddressFragment
    ) {
        // The member is refreshed in place, so update() reads the new list from
        // BaseApplication.member. If there is no member, nothing is stored.
        if (addressesResponse.isSuccessResponse) {
            BaseApplication.member?.update(addressesResponse.data)

            navigationManager.popWaitingFragment()

            parentFragment.onAddressListRequestCompleted()
        } else {
            navigationManager.popWaitingFragment()

            val errorMsg = navigationManager.getMessageFromErrorResponse(addressesResponse.errorResponse)
            // The error text appears in a snackbar anchored to this page's root view; the list
            // keeps its previous state.
            SnackbarUtil.showSnackbar(binding.root, errorMsg)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        var retValue = super.onOptionsItemSelected(menuItem)
        // The add item is handled only when the superclass has not already consumed the event.
        if (!retValue && menuItem.itemId == MenuItems.ADD.value) {
            pushAddAddressPageFragment()
            retValue = true
        }

        return retValue
    }

    private fun onAddressListRequestCompleted() {
        update()
    }

    private fun update() {
        member = BaseApplication.member
        // Only a list of size 0 counts as empty. With a null member or a null list, the ?. chain
        // yields null, not 0, so the else branch runs and the adapter gets emptyList().
        if (member?.addressList?.size == 0) {
            binding.addressListEmpty.visibility = View.VISIBLE
            binding.addressListView.visibility = View.GONE
        } else {
            binding.addressListEmpty.visibility = View.GONE
            binding.addressListView.visibility = View.VISIBLE

            val addressAdapter = AddressAdapter(
                member?.addressList ?: emptyList(),
                selectedAddressId,
                { address -> onAddressSelected(this, address) },
                { pushAddAddressPageFragment() }
            )

            val itemDecorator = ContextCompat.getDrawable(requireContext(), R.drawable.recycler_list_item_divider)
            // update() runs on every redraw, so the divider is added only when no decoration
            // exists yet; this keeps dividers from stacking. If the drawable is missing, no
            // divider is added.
            if (binding.addressListView.itemDecorationCount == 0) {
                itemDecorator?.let {
                    val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                    dividerItemDecoration.setDrawable(it)
                    binding.addressListView.addItemDecoration(dividerItemDecoration)
                }
            }

            // A new layout manager and adapter are set on each redraw, replacing the previous
            // ones.
            binding.addressListView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.addressListView.adapter = addressAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = PageAddressSelectionBinding.inflate(inflater, container, false)

        makeViewTouchOpaque(binding.root)

        // Draws from whatever member data is already held; onResume then calls updateAddressList
        // to fetch addresses if needed.
        update()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before _binding is cleared stops a late response from reaching binding in
        // processGetAddressResponse.
        disposeAddressRequest?.invoke()
        disposeAddressRequest = null
        _binding = null
    }

    /**
     * Removes any waiting page and then this page before posting the selection event.
     */
    fun onAddressSelected(parentFragment: BaseSelectAddressFragment, selectedAddress: Address) {
        navigationManager.popWaitingFragment()
        navigationManager.popFragment()
        parentFragment.setSelectedShippingAddress(selectedAddress)
    }

    private fun setSelectedShippingAddress(selectedAddress: Address?) {
        EventManager.post(ShippingAddressSelectedEvent(selectedAddress))
    }

    /**
     * A newly added address is treated as the selection; the cast throws if newAddress is not an
     * Address.
     */
    fun onEvent(event: ShippingAddressAddedEvent) {
        this.onAddressSelected(this, event.newAddress as Address)
    }
}
