/*
 * Lists the shipping methods of one shipment and posts the user's choice. The caller must set
 * shipment, and hasAnnualShippingProgram if it applies, before the view is created, because
 * onViewCreated reads both. They decide the adapter's contents and whether the free-shipping
 * footer shows. Choosing a method pops this page, pushes a waiting page and posts a
 * ShippingMethodSelectedEvent. Subclasses supply the activity whose navigation manager does this,
 * and the toolbar update that runs on each resume.
 */
package com.dortavan.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.ShippingMethodSelectedEvent
import com.dortavan.common.pages.adapters.shippingmethod.SelectShippingMethodAdapter
import com.dortavan.common.util.showOkDialog

abstract class BaseSelectShippingMethodFragment : BaseFragment() {

    private var footerShippingNoteContainer: View? = null

    /**
     * Reading this before it is assigned throws, so it must be set before onViewCreated runs.
     */
    lateinit var shipment: Shipment
    var hasAnnualShippingProgram: Boolean = false
    private var shippingMethodList: RecyclerView? = null
    private lateinit var adapter: SelectShippingMethodAdapter

    protected abstract fun getPageActivity(): BaseActivity
    protected abstract fun updateToolbar()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tags the analytics screen each time the fragment is attached, before any view exists.
        val analyticsInfo = AnalyticsEvents.AnalyticsScreen.CheckoutSelectShipMethod.info
        analyticsInfo.properties = (AnalyticsEvents.buildEmptyCheckoutProperties())
        tagAnalyticsScreen(analyticsInfo)
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_shipping_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footerShippingNoteContainer = view.findViewById(R.id.label_free_shipping_for_30_days_container)
        shippingMethodList = view.findViewById(R.id.recyclerview_shipping_method)

        // True when the member has either flag set; a null member counts as false.
        val isRueTwoSix = BaseApplication.member?.isRue30 == true || BaseApplication.member?.isRue365 == true

        // The footer note and its dialog appear only when neither that flag nor the annual program
        // applies.
        if (isRueTwoSix || hasAnnualShippingProgram) {
            footerShippingNoteContainer?.visibility = View.GONE
        } else {
            footerShippingNoteContainer?.visibility = View.VISIBLE
            footerShippingNoteContainer?.setOnClickListener {
                val title = getString(R.string.dialog_title_free_shipping)

                val content = getString(R.string.dialog_content_free_shipping)

                showOkDialog(activity = requireActivity(), title = title, message = content)
            }
        }

        adapter = SelectShippingMethodAdapter(shipment, isRueTwoSix) { shippingMethod ->
            getPageActivity().getNavigationManager().popFragment(true)
            getPageActivity().getNavigationManager().pushWaitingFragment()
            EventManager.post(ShippingMethodSelectedEvent(shippingMethod))
        }

        shippingMethodList?.layoutManager = LinearLayoutManager(context)
        shippingMethodList?.adapter = adapter
    }
}
