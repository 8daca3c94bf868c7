/*
 * Shows one order's details: addresses, payment method, price summary, shipments with tracking
 * links, and contact buttons. onCreate inflates the page, binds the nested order, summary and
 * payment sections, then gives the launching intent and the activity itself to an
 * OrderDetailPresenter and starts it. The OrderDetailView overrides each fill one section from
 * plain values. International and ESW orders take a reduced path that hides the addresses and most
 * price lines. Loading is shown by pushing an opaque waiting fragment and ended by popping it, so
 * the two calls are meant to come in pairs.
 */
package com.lanvolix.ruelala.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.dortavan.common.base.FragmentTransactionFactory
import com.lornelio.ruelala.core.extensions.isNarvarDeepLink
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.CreditCard.CreditCardType
import com.lanvolix.ruelala.data.model.order.OrderDetail
import com.lanvolix.ruelala.data.model.order.OrderDetailShipment
import com.lanvolix.ruelala.data.model.order.OrderFee
import com.lanvolix.ruelala.databinding.PageOrderDetailBinding
import com.lanvolix.ruelala.databinding.ViewOrderAddressBinding
import com.lanvolix.ruelala.databinding.ViewOrderDetailBinding
import com.lanvolix.ruelala.databinding.ViewOrderPaymentBinding
import com.lanvolix.ruelala.databinding.ViewOrderSummaryBinding
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.lib.utils.IntentLauncher
import com.lanvolix.ruelala.pages.adapters.OrderShipmentAdapter
import com.lanvolix.ruelala.pages.presenter.ResourceUtils
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.WebViewPageFragment
import com.dortavan.common.pages.presenter.OrderDetailPresenter
import com.dortavan.common.pages.views.OrderDetailView
import com.dortavan.common.util.ChromeTabsUtil
import com.dortavan.common.util.SnackbarUtil

class OrderDetailActivity : BaseRueActivity(), OrderDetailView {

    private lateinit var binding: PageOrderDetailBinding
    /**
     * The section bindings are lateinit and set only in onCreate, so any view callback that
     * arrives before then would throw.
     */
    private lateinit var viewOrderDetailBinding: ViewOrderDetailBinding
    private lateinit var viewOrderSummaryBinding: ViewOrderSummaryBinding
    private lateinit var viewOrderPaymentBinding: ViewOrderPaymentBinding

    private val presenter by lazy { OrderDetailPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Delegates are added before super.onCreate runs, and only on a fresh start; the page
        // below is set up on a restore too, so a recreated screen loads the order again.
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)
        binding = PageOrderDetailBinding.inflate(layoutInflater)
        // Order matters here: the summary and payment sections are looked up inside
        // viewOrderDetailBinding.root, so the order detail section must be bound first.
        viewOrderDetailBinding = ViewOrderDetailBinding.bind(binding.root.findViewById(R.id.view_order_detail_layout))
        viewOrderSummaryBinding = ViewOrderSummaryBinding.bind(viewOrderDetailBinding.root.findViewById(R.id.view_order_summary_layout))
        viewOrderPaymentBinding = ViewOrderPaymentBinding.bind(viewOrderDetailBinding.root.findViewById(R.id.view_order_payment))
        setContentView(binding.root)

        initializeCustomActionBar()

        // The intent is attached before the view, and onStart comes last, so the presenter has
        // both the order source and a view before it starts work.
        presenter.attachIncomingIntent(intent)
        presenter.attachView(this)
        presenter.onStart()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass gets the first chance at the item. Only an unhandled Up (home) press
        // falls through to onBackPressed, which also plays the slide-out animation.
        var result = super.onOptionsItemSelected(item)
        if (!result && android.R.id.home == item.itemId) {
            onBackPressed()
            result = true
        }
        return result
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showLoading() {
        navigationManager.pushOpaqueWaitingFragment()
    }

    override fun hideLoading() {
        // mainViews is made visible here and is never hidden again in this class, so the page
        // content stays visible after the first load finishes.
        binding.mainViews.visibility = View.VISIBLE
        navigationManager.popBackStackWithoutShowingTopFragment(FragmentTransactionFactory.TRANSITION_TYPE_FADE)
    }

    override fun initializeTitleAndToolbar(title: String) {
        updateActionBar(title)
    }

    override fun initializeAddressFields(
        shipping: Address,
        billing: Address?,
        isInternationalOrder: Boolean,
        isEswOrder: Boolean,
    ) {
        // For international or ESW orders, both address blocks are hidden and neither helper is
        // built. Otherwise each block gets its own helper, and a null billing address makes that
        // helper hide the billing block.
        if (isInternationalOrder || isEswOrder) {
            binding.root.findViewById<View>(R.id.view_order_detail_layout).findViewById<View>(R.id.order_shipping_address).visibility = View.GONE
            binding.root.findViewById<View>(R.id.view_order_detail_layout).findViewById<View>(R.id.order_billing_address).visibility = View.GONE
        } else {
            OrderAddressViewHelper(this, true).setAddressFields(shipping)
            OrderAddressViewHelper(this, false).setAddressFields(billing)
        }
    }

    override fun initializePayment(
        hasPaymentDetails: Boolean,
        ccType: CreditCardType,
        backingCCType: CreditCardType?,
        ccNumber: String,
        isInternationalOrder: Boolean,
        isEswOrder: Boolean,
    ) {
        // The text starts as the raw card number, and the type checks below replace it. Any type
        // that matches none of them, such as a plain card, shows ccNumber unchanged.
        var paymentText: String? = ccNumber
        // Without payment details the whole section is hidden, but the text below is still set on
        // the hidden view.
        if (!hasPaymentDetails) {
            viewOrderPaymentBinding.root.visibility = View.GONE
        } else {
            if (isInternationalOrder || isEswOrder) {
                // Inside this branch ESW is tested first, but the text chain below tests
                // international first. An order flagged as both therefore gets the generic card
                // icon with the Borderfree label.
                if (isEswOrder) {
                    viewOrderPaymentBinding.orderPaymentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_generic_card, null))
                } else {
                    viewOrderPaymentBinding.orderPaymentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.borderfree_card, null))
                }
            } else if (ccType !== CreditCardType.UNKNOWN) {
                viewOrderPaymentBinding.orderPaymentImage.visibility = View.VISIBLE
                if (ccType === CreditCardType.CREDIT) {
                    viewOrderPaymentBinding.orderPaymentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_generic_card, null))
                } else {
                    viewOrderPaymentBinding.orderPaymentImage.setImageResource(ccType.iconResouceId)
                }
            }
        }

        if (isInternationalOrder) {
            paymentText = getString(R.string.borderfree_capital)
        } else if (isEswOrder) {
            paymentText = getString(R.string.esw_capital)
        } else if (ccType === CreditCardType.PAYPAL) {
            // A masked PayPal value containing "*" is replaced by the PayPal name resource. An
            // unmasked value, likely an account identifier, stays as the text and is cut off with
            // an ellipsis at the end.
            if (ccNumber.contains("*")) {
                paymentText = getString(ccType.nameResourceId)
            } else {
                viewOrderPaymentBinding.orderPaymentText.ellipsize = TextUtils.TruncateAt.END
            }
        } else if (ccType === CreditCardType.AFTERPAY) {
            paymentText = ccType.getName(this)
        } else if (ccType === CreditCardType.GOOGLE_PAY) {
            // A wallet payment shows "Google Pay - " followed by the backing card's name. With no
            // backing type the text becomes null, which leaves the label empty.
            paymentText = if ((backingCCType != null)) {
                "Google Pay - ${backingCCType.getName(this)}"
            } else {
                null
            }
        } else if (ccType === CreditCardType.APPLE_PAY) {
            paymentText = if (backingCCType != null) {
                "Apple Pay - ${backingCCType.getName(this)}"
            } else {
                null
            }
        } else if (CreditCardType.CREDIT == ccType) {
            paymentText = getString(R.string.credit)
        }
        viewOrderPaymentBinding.orderPaymentText.text = paymentText
    }

    override fun initializeSummary(detail: OrderDetail, isInternationalOrder: Boolean, isEswOrder: Boolean) {
        // The original subtotal is written first. The international/ESW branch then overwrites it
        // with detail.subtotal, so only domestic orders keep the original figure.
        viewOrderSummaryBinding.orderSubtotalValue.text = detail.originalSubtotal.localizedString()
        // The shipping protection row is handled before the branch, so it can show for every order
        // type.
        handleShippingProtectionFee(detail)
        if (isInternationalOrder || isEswOrder) {
            viewOrderSummaryBinding.orderSubtotalValue.text = detail.subtotal.localizedString()
            viewOrderSummaryBinding.orderTaxLabel.visibility = View.GONE
            viewOrderSummaryBinding.orderTaxValue.visibility = View.GONE
            viewOrderSummaryBinding.orderShippingLabel.visibility = View.GONE
            viewOrderSummaryBinding.orderShippingValue.visibility = View.GONE
            viewOrderSummaryBinding.orderDiscountLabel.visibility = View.GONE
            viewOrderSummaryBinding.orderDiscountValue.visibility = View.GONE
            viewOrderSummaryBinding.orderCreditLabel.visibility = View.GONE
            viewOrderSummaryBinding.orderCreditValue.visibility = View.GONE
            viewOrderSummaryBinding.orderTotal.visibility = View.GONE
            viewOrderSummaryBinding.orderTotalValue.visibility = View.GONE
            viewOrderSummaryBinding.orderDivider.visibility = View.GONE
            viewOrderSummaryBinding.checkoutColoradoTaxText.visibility = View.GONE
            // ESW shows its own disclaimer and hides Borderfree's, while an international order
            // shows the Borderfree one and leaves the ESW disclaimer as the layout set it.
            if (isEswOrder) {
                viewOrderDetailBinding.eswCheckoutDisclaimer.visibility = View.VISIBLE
                viewOrderDetailBinding.borderfreeCheckoutDisclaimer.visibility = View.GONE
            } else {
                viewOrderDetailBinding.borderfreeCheckoutDisclaimer.visibility = View.VISIBLE
            }
        } else {
            viewOrderSummaryBinding.orderTaxLabel.setText(R.string.tax_with_asterisk)
            viewOrderSummaryBinding.orderTaxValue.text = detail.tax.localizedString()

            var shipping: String? = detail.shipping.localizedString()
            // A zero shipping amount is shown as the free caps string instead of a formatted zero.
            if (detail.shipping.isZero()) {
                shipping = getString(R.string.free_caps)
            }
            viewOrderSummaryBinding.orderShippingValue.text = shipping
            viewOrderSummaryBinding.orderTotalValue.text = detail.amount.localizedString()
            viewOrderSummaryBinding.checkoutColoradoTaxText.visibility = View.VISIBLE
            viewOrderDetailBinding.borderfreeCheckoutDisclaimer.visibility = View.GONE

            // credit
            if (detail.credit.isPositiveAmount()) {
                viewOrderSummaryBinding.orderCreditLayout.visibility = View.VISIBLE
                viewOrderSummaryBinding.orderCreditValue.text = "- " + detail.credit.localizedString()
            } else {
                viewOrderSummaryBinding.orderCreditLayout.visibility = View.GONE
            }

            // discount
            if (detail.discount.isPositiveAmount()) {
                viewOrderSummaryBinding.orderDiscountLayout.visibility = View.VISIBLE
                viewOrderSummaryBinding.orderDiscountValue.text = "- " + detail.discount.localizedString()
            } else {
                viewOrderSummaryBinding.orderDiscountLayout.visibility = View.GONE
            }
        }

        viewOrderDetailBinding.also {
            // The id is converted with toInt() before being passed to the format string.
            it.orderNumberBottom.text = getString(R.string.order_number_space_input, detail.id.toInt())
            it.orderDateBottom.text = detail.orderDateDisplayed
        }
    }

    override fun handleRequestError(errorMessage: String?) {
        super.handleRequestError(errorMessage, false)
    }

    override fun setupDelegates() {
        // The delegate types are passed as bare integers; this runs from onCreate before
        // super.onCreate.
        addDelegateOfType(0)
        addDelegateOfType(7)
    }

    override fun displaySnackbar(message: String) {
        val mainLayout = binding.mainLayout
        SnackbarUtil.showSnackbar(mainLayout, message)
    }

    private fun handleShippingProtectionFee(detail: OrderDetail) {
        // Both views are hidden first, so the row stays hidden unless a matching fee is found and
        // is selected.
        viewOrderSummaryBinding.orderShippingProtectionLabel.visibility = View.GONE
        viewOrderSummaryBinding.orderShippingProtectionValue.visibility = View.GONE

        val selectedFee = getShippingProtectionFee(detail)

        selectedFee
            ?.takeIf { it.isSelected }
            ?.let { fee ->
                viewOrderSummaryBinding.orderShippingProtectionValue.text = fee.amount.localizedString()
                viewOrderSummaryBinding.orderShippingProtectionLabel.visibility = View.VISIBLE
                viewOrderSummaryBinding.orderShippingProtectionValue.visibility = View.VISIBLE
            }
    }


    private fun getShippingProtectionFee(detail: OrderDetail): OrderFee? {
        // The result is the first fee whose code equals "seel_wfp". A null fees list, an empty
        // list or no match all yield null.
        return detail.fees?.find { fee ->
            fee.code == "seel_wfp"
        }
    }

    override fun initializeShipments(
        shipments: List<OrderDetailShipment>,
        isInternationalOrder: Boolean,
        isEswOrder: Boolean,
    ) {
        val listView = findViewById<LinearLayout>(R.id.order_shipment_list)
        // remove all views so that they cannot be duplicated from a previous call
        listView.removeAllViews()
        // The adapter gets a click callback per tracking link. Narvar deep links open in the
        // in-app web view activity, and every other link opens in a Chrome custom tab tinted with
        // the primary color.
        val adapter = OrderShipmentAdapter(this, shipments, isInternationalOrder, isEswOrder) { trackingLink ->
            if (trackingLink.isNarvarDeepLink()) {
                RueNarvarWebViewActivity.start(this, trackingLink)
            } else {
                ChromeTabsUtil.open(
                    context = this,
                    url = trackingLink,
                    toolbarColor = R.color.colorPrimary,
                )
            }
        }

        // The adapter is used only as a row factory. Each row is built with a null convertView and
        // added directly to the LinearLayout, so all shipments are laid out at once with no
        // recycling.
        for (i in shipments.indices) {
            val item: View? = adapter.getView(i, null, listView)
            listView.addView(item)
        }
        listView.requestLayout()
    }

    override fun initializeButtons(isInternationalOrder: Boolean) {
        // The order id comes from the presenter, not from an OrderDetail, and is formatted into
        // the question text that pre-fills the concierge email.
        val message =
            String.format(getString(R.string.question_regarding_order), "${presenter.getOrderId()}")
        // International orders lose the phone button and use the international email concierge.
        // The other path wires both phone and email, without changing the phone button's
        // visibility.
        if (isInternationalOrder) {
            binding.orderPhoneButton.visibility = View.GONE
            binding.orderEmailButton.setOnClickListener {
                IntentLauncher.launchEmailConciergeInternational(
                    this,
                    message,
                )
            }
        } else {
            binding.orderPhoneButton.setOnClickListener { IntentLauncher.launchPhoneConcierge(this) }
            binding.orderEmailButton.setOnClickListener {
                IntentLauncher.launchEmailConcierge(
                    this,
                    message,
                )
            }
        }
    }

    public override fun onBackPressed() {
        // When a web view page is on top, Back only pops that fragment and the order stays open.
        // Otherwise the activity is left with a slide-to-right transition.
        if (navigationManager.topFragment is WebViewPageFragment) {
            navigationManager.popBackStack()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * The helper looks up its block through the activity at construction, so it can only be
     * created after setContentView has run. The flag selects both the block and its heading.
     */
    class OrderAddressViewHelper(activity: Activity, private val isShippingAddress: Boolean) {
        private val rootView: View = if (isShippingAddress) {
            activity.findViewById(R.id.order_shipping_address)
        } else {
            activity.findViewById(R.id.order_billing_address)
        }

        private val orderAddressBinding: ViewOrderAddressBinding = ViewOrderAddressBinding.bind(rootView)

        fun setAddressFields(address: Address?) {
            // A null address hides the whole block, including its heading, and nothing else is
            // bound.
            if (address == null) {
                rootView.visibility = View.GONE
                return
            }

            val addressResId = if (isShippingAddress) R.string.shipping_caps else R.string.billing_caps
            orderAddressBinding.orderAddressType.text = ResourceUtils.getResourceString(addressResId)

            orderAddressBinding.also {
                it.orderAddressName.text = address.displayedName
                it.orderAddressLine1.text = address.address1

                // Trimming writes back into the passed Address. Leading and trailing characters at
                // or below the space character are removed, so "  Apt 4 " becomes "Apt 4", and a
                // value of only spaces becomes empty.
                if (address.address2 != null) {
                    address.address2 = address.address2.trim { ch -> ch <= ' ' }
                }

                // An empty or null second line hides its view instead of showing a blank row.
                if (!TextUtils.isEmpty(address.address2)) {
                    it.orderAddressLine2.text = address.address2
                } else {
                    it.orderAddressLine2.visibility = View.GONE
                }

                it.orderAddressCityState.text = address.displayedCityState
            }
        }
    }
}
