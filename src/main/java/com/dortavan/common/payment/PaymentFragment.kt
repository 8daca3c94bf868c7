/*
 * Shows one form for either adding a new payment method (a card, or PayPal when PayPal details are
 * supplied) or editing an existing one, together with a billing address form that can be replaced
 * by the shipping address. newInstance packs the inputs as JSON strings in the arguments, and
 * onCreateView reads them back to choose the mode and prefill the form. The save button runs
 * validation and then takes one of three paths: new card, new PayPal, or update. All three report
 * back through updateViewModel.paymentUpdateActionStatus, which either navigates away or shows a
 * snackbar. The fragment registers with EventManager so that onEvent can turn a Braintree nonce
 * into a new-card request.
 */
package com.dortavan.common.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.payments.BillingAddress
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.dortavan.common.R
import com.dortavan.common.address.AddressForm
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.braintree.BraintreePaymentEvent
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.databinding.PagePaymentFormBinding
import com.dortavan.common.event.BraintreeNonceCreatedEvent
import com.dortavan.common.model.BraintreeCreditCardInfo
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.setViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import com.dortavan.common.base.BasePlaceAutocompleteFragment

/***
 *
 * a generic fragment for handling both CREATE and UPDATE payment method actions
 * uses an [PaymentUpdateType] enum to handle different view changes and api calls
 *
 */

@AndroidEntryPoint(BasePlaceAutocompleteFragment::class)
class PaymentFragment : Hilt_PaymentFragment(), AddressForm.AddressFormListener {

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws with !! outside
     * that window.
     */
    private var _binding: PagePaymentFormBinding? = null
    /**
     * Non-null only when the fragment was opened to finish creating a PayPal method; it changes
     * validation, the save path and isUsingShippingAddressForBilling.
     */
    private var paypalDetails: PaypalPaymentDetail? = null
    private var useShippingAddress: Address? = null

    /**
     * Stays Create unless onCreateView finds a serialized payment method in the arguments.
     */
    private var updateType = PaymentUpdateType.Create
    /**
     * A blank placeholder in Create mode; in Update mode it is replaced by the deserialized method
     * and later sent back with a new billing address.
     */
    private var existingPaymentMethod = BraintreePaymentMethod()
    private var paymentPageSource: PaymentViewType = PaymentViewType.ACCOUNT

    private val binding get() = _binding!!
    private val updateViewModel: PaymentUpdateViewModel by viewModels {
        InjectorUtils.providesPaymentUpdateViewModelFactory(DataLayerFactory())
    }
    /**
     * Scoped to the activity, so device-data and card events are shared with anything else in that
     * activity using the same view model.
     */
    private val braintreePaymentViewModel: BraintreePaymentViewModel by activityViewModels()

    companion object {
        private const val BUNDLE_PAYMENT_JSON_ARG = "bundlePaymentJsonString"
        private const val BUNDLE_PAYMENT_VIEW_TYPE_ARG = "bundlePaymentPageSource"
        private const val BUNDLE_PAYMENT_SHIPPING_ADDRESS = "bundlePaymentShippingAddress"
        private const val BUNDLE_PAYMENT_PAYPAL_DETAIL = "bundlePaymentPaypalDetail"

        // Builds the arguments read in onCreateView. Objects travel as Gson JSON strings, and null
        // inputs are left out of the bundle entirely. That absence matters: passing a
        // paymentMethod is what puts the fragment into Update mode.
        fun newInstance(
            paymentMethod: BraintreePaymentMethod?,
            pageSource: PaymentViewType,
            shippingAddress: Address? = null,
            paypalCreationDetails: PaypalPaymentDetail? = null
        ): PaymentFragment {
            return PaymentFragment().apply {
                val bundle = Bundle()
                // Always written, because onCreateView casts this value without a null check.
                bundle.putSerializable(BUNDLE_PAYMENT_VIEW_TYPE_ARG, pageSource)

                if (paymentMethod != null) {
                    bundle.putString(
                        BUNDLE_PAYMENT_JSON_ARG,
                        Gson().toJson(paymentMethod, BraintreePaymentMethod::class.java)
                    )
                }
                if (shippingAddress != null) {
                    bundle.putString(
                        BUNDLE_PAYMENT_SHIPPING_ADDRESS,
                        Gson().toJson(shippingAddress, Address::class.java)
                    )
                }

                if (paypalCreationDetails != null) {
                    bundle.putString(
                        BUNDLE_PAYMENT_PAYPAL_DETAIL,
                        Gson().toJson(paypalCreationDetails, PaypalPaymentDetail::class.java)
                    )
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // read args
        arguments?.apply {
            // Having this key present is the only signal for Update mode.
            getString(BUNDLE_PAYMENT_JSON_ARG)?.let {
                updateType = PaymentUpdateType.Update
                existingPaymentMethod = Gson().fromJson(it, BraintreePaymentMethod::class.java)
            }

            getString(BUNDLE_PAYMENT_SHIPPING_ADDRESS)?.let {
                useShippingAddress = Gson().fromJson(it, Address::class.java)
            }

            // The cast throws if the key is absent, so the fragment has to be created through
            // newInstance.
            paymentPageSource = getSerializable(BUNDLE_PAYMENT_VIEW_TYPE_ARG) as PaymentViewType

            getString(BUNDLE_PAYMENT_PAYPAL_DETAIL)?.let {
                paypalDetails = Gson().fromJson(it, PaypalPaymentDetail::class.java)
            }
        }

        // Paired with unregister in onDestroy, so onEvent can still receive events after the view
        // is gone but before the fragment is destroyed.
        EventManager.register(this)
        _binding = PagePaymentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before initializePaymentView so place callbacks reach this fragment;
        // onEnterManuallySelected clears it again.
        binding.billingAddressForm.listener = this
        initializePaymentView()

        // The observer is attached before collectDeviceData so that the DeviceDataCollected event
        // is caught and passed on to updateViewModel ahead of any save request.
        braintreePaymentViewModel.onEvent.observe(viewLifecycleOwner) {
            when (it) {
                is BraintreePaymentEvent.DeviceDataCollected -> {
                    updateViewModel.updateDeviceData(it.data)
                }
                else -> {}
            }
        }
        braintreePaymentViewModel.collectDeviceData()
    }

    override fun onResume() {
        super.onResume()
        setPageTitle()
        mActivity.hideAllMenuItems()
    }

    /**
     * Runs after onViewCreated, so the form view models and viewLifecycleOwner are ready when the
     * observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.unregister(this)
    }

    override fun onPlaceFetched(place: Place) {
        // update the address form
        binding.billingAddressForm.viewModel?.updateAddress(place)
    }

    /**
     * Once cleared, the address form stops calling back into this fragment until the view is
     * created again.
     */
    override fun onEnterManuallySelected() {
        // remove listener if the user wants to add their own
        binding.billingAddressForm.listener = null
    }

    /**
     * Prefills the view from the mode and arguments, wires up the save button, then sets up the
     * same-as-shipping controls.
     */
    private fun initializePaymentView() {
        if (updateType == PaymentUpdateType.Update) {
            // hides the preferred payment toggle
            showPaymentPreferredOption(false)

            // An existing PayPal method shows only its email and billing address; a card fills
            // both the card form and the address form.
            if (existingPaymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
                initializePaypalPaymentView(
                    existingPaymentMethod.accountEmail,
                    Address(existingPaymentMethod.billingAddress)
                )
            } else {
                binding.billingAddressForm.viewModel
                    ?.address = Address(existingPaymentMethod.billingAddress)

                binding.paymentForm.paymentData =
                    CreditCardPaymentData.fromBraintreePaymentMethod(
                        existingPaymentMethod
                    )
            }
        } else {
            // shows the preferred payment toggle when creating a payment method
            showPaymentPreferredOption(true)

            // Creating with PayPal details hides the card form, but the card form still gets empty
            // data below.
            paypalDetails?.let { details ->
                initializePaypalPaymentView(details.email, details.address)
            }

            binding.paymentForm.paymentData = CreditCardPaymentData(false)
        }

        binding.paymentSaveButton.setOnClickListener {
            // collapse the keyboard incase the user is still focused on an input with the save button is clicked
            activity?.let {
                hideKeyboard(it)
            }

            var paymentFormIsValid = true
            var addressFormIsValid = true

            // invoke field-level validation check for the address/payment form incase the user simply clicks save without editing a field
            if (updateType == PaymentUpdateType.Update || paypalDetails != null) {
                paymentFormIsValid = true
            } else {
                // only check validity if we are doing something other than updating
                binding.paymentForm.viewModel?.checkFieldValidity()
                val isValid = binding.paymentForm.viewModel?.paymentIsValid?.value
                paymentFormIsValid = isValid == true
            }

            // Address validation is skipped when the shipping address stands in for billing.
            // Example: shipping address present, toggle checked, no PayPal details gives
            // addressFormIsValid = true without running checkFieldValidity.
            if (!isUsingShippingAddressForBilling()) {
                binding.billingAddressForm.viewModel?.checkFieldValidity()
                addressFormIsValid =
                    binding.billingAddressForm.viewModel?.addressIsValid?.value == true
            } else {
                addressFormIsValid = true
            }

            // An invalid form does nothing here; any field errors come from the checkFieldValidity
            // calls above.
            if (paymentFormIsValid && addressFormIsValid) {
                when (updateType) {
                    PaymentUpdateType.Create -> {
                        if (paypalDetails != null) {
                            doCreatePaypalPayment()
                        } else {
                            doCreateCreditCard()
                        }
                    }
                    PaymentUpdateType.Update -> doUpdatePayment()
                }
            }
        }

        initializePaymentBillingAddress()
    }

    /**
     * The toggle is set to checked before its listener is attached, so the listener does not fire
     * for this first state. That is why the form is hidden explicitly below.
     */
    private fun initializePaymentBillingAddress() {
        // don't attempt to show use shipping address if there is no shipping address to begin with
        if (useShippingAddress != null) {
            binding.paymentBillingSameAsShippingText.text =
                useShippingAddress?.toShortformAddress()

            binding.paymentBillingSameAsShippingToggle.isChecked = true

            // clicking anywhere on the layout triggers the click listener
            binding.paymentBillingSameShippingContentLayout.setOnClickListener {
                binding.paymentBillingSameAsShippingToggle.toggle()
            }

            // show the billing address form only when the shipping address is not used for billing
            binding.paymentBillingSameAsShippingToggle.setOnCheckedChangeListener { _, isChecked ->
                setViewVisibility(binding.billingAddressForm, !isChecked)
            }

            // by default hide the address form and allow the user to switch this setting if they so desire
            binding.billingAddressForm.visibility = View.GONE
        } else {
            // Without a shipping address, the billing form is the only option, so the whole
            // same-as-shipping section is hidden.
            binding.billingAddressForm.visibility = View.VISIBLE
            binding.paymentBillingSameAsShippingLayout.visibility = View.GONE
        }
    }

    @Suppress("NullableProblems")
    private fun initializePaypalPaymentView(email: String?, address: Address?) {
        binding.paymentForm.visibility = View.GONE
        binding.paypalPaymentDetailLayout.visibility = View.VISIBLE
        binding.paypalPaymentEmailAddress.text = email

        // initialize the billing address for paypal, either from the edit screen or from the paypal address if we just created it
        val paypalBillingAddress = address ?: Address()
        binding.billingAddressForm.viewModel?.address = paypalBillingAddress
    }

    /**
     * Null counts as false. Example: paymentIsUpdated null and addressIsUpdated true turns the
     * button on; null and false turns it off.
     */
    private fun setSaveButtonEnabledState(
        paymentIsUpdated: Boolean?,
        addressIsUpdated: Boolean?
    ) {
        binding.paymentSaveButton.isEnabled =
            paymentIsUpdated == true || addressIsUpdated == true
    }

    private fun showPaymentPreferredOption(show: Boolean) {
        setViewVisibility(binding.paymentPreferredToggle, show)
        setViewVisibility(binding.paymentPreferredSeparator, show)
    }

    private fun setPageTitle() {
        val title = when (updateType) {
            PaymentUpdateType.Create -> getString(R.string.create_payment_method)
            PaymentUpdateType.Update -> getString(R.string.update_payment_method)
        }
        mActivity.updateActionBar(1, title)
    }

    /**
     * Starts the card path. The loading indicator is shown here, and either handleLoadingStatus or
     * the failure branch of onEvent hides it again.
     */
    private fun doCreateCreditCard() {
        showLoading()
        val isPreferred = binding.paymentPreferredToggle.isChecked
        val paymentData = binding.paymentForm.viewModel?.paymentData
        val creditCard = paymentData?.toCreditCard(isPreferred)
        val creditCardInfo = BraintreeCreditCardInfo(creditCard).apply {
            // Uses the same rule as validation, so the address sent is the one that was actually
            // checked.
            address = if (isUsingShippingAddressForBilling()) {
                useShippingAddress
            } else {
                binding.billingAddressForm.viewModel?.address
            }
        }

        braintreePaymentViewModel.addOrEditCreditCard(creditCardInfo)
    }

    /**
     * Returns silently without a request if the activity is not a BaseActivity or the address form
     * has no view model. paypalDetails is non-null here because the save handler only calls this
     * when it is.
     */
    private fun doCreatePaypalPayment() {
        if (activity is BaseActivity) {
            val address = binding.billingAddressForm.viewModel?.address ?: return
            val isPreferred = binding.paymentPreferredToggle.isChecked

            updateViewModel.postNewPaypalPayment(paypalDetails!!.nonce, address, isPreferred)
        }
    }

    /**
     * Replaces the stored billing address with the form's current address and sends the whole
     * existing method, keeping its other fields.
     */
    private fun doUpdatePayment() {
        existingPaymentMethod.billingAddress = BillingAddress().apply {
            populate(binding.billingAddressForm.viewModel?.address)
        }
        updateViewModel.putUpdatePayment(existingPaymentMethod)
    }

    /**
     * Each form observer reads the other form's current value, so either change re-evaluates the
     * save button from both flags.
     */
    private fun initializeObservers() {
        // add observers for the forms itself to toggle the save button
        binding.billingAddressForm.viewModel?.addressIsUpdated?.observe(viewLifecycleOwner) {
            setSaveButtonEnabledState(
                binding.paymentForm.viewModel?.paymentIsUpdated?.value,
                it
            )
        }

        binding.paymentForm.viewModel?.paymentIsUpdated?.observe(viewLifecycleOwner) {
            setSaveButtonEnabledState(
                it,
                binding.billingAddressForm.viewModel?.addressIsUpdated?.value
            )
        }

        updateViewModel.paymentUpdateActionStatus.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    handlePaymentUpdateSuccess()
                }
                is ApiResult.Loading -> {
                    handleLoadingStatus(it.isLoading)
                }
                is ApiResult.Failure -> handlePaymentUpdateFailure(it.errorResponse)
            }
        }
    }

    /**
     * Delegates to the base fragment's loading indicator according to the Loading flag.
     */
    private fun handleLoadingStatus(isLoading: Boolean) {
        if (isLoading) {
            super.showLoading()
        } else if (!isLoading) {
            super.hideLoading()
        }
    }

    /**
     * Called through the EventManager registration. When both the nonce and the card info are
     * present, they become a postNewPayment request whose result arrives via
     * paymentUpdateActionStatus. Otherwise loading is hidden and the event's error is shown.
     */
    fun onEvent(event: BraintreeNonceCreatedEvent) {
        if (event.braintreeNonce != null && event.creditCardInfo != null) {
            if (activity is BaseActivity) {
                with(event.creditCardInfo) {
                    updateViewModel.postNewPayment(
                        ccPaymentDetails = this.creditCard,
                        address = this.address,
                        creationNonce = event.braintreeNonce
                    )
                }
            }
        } else {
            hideLoading()
            (activity as? BaseActivity)?.let {
                SnackbarUtil.showSnackbar(
                    activity,
                    it.navigationManager.getMessageFromErrorResponse(event.errorMsg)
                )
            }
        }
    }

    /**
     * From checkout or still-want-it, the stack is popped to its base fragment; from any other
     * source, only this fragment is popped. Nothing happens if the activity is not a BaseActivity.
     */
    private fun handlePaymentUpdateSuccess() {
        (activity as? BaseActivity)?.let {
            when (paymentPageSource) {
                PaymentViewType.CHECKOUT,
                PaymentViewType.STILL_WANT_IT -> {
                    it.navigationManager.apply {
                        // remove all but the base fragment
                        popToTopOfStack(true)
                    }
                }
                else -> {
                    it.navigationManager.popFragment()
                }
            }
        }
    }

    /**
     * Falls back to the generic whoops string when there is no BaseActivity or it yields no
     * message.
     */
    private fun handlePaymentUpdateFailure(errorResponse: ErrorResponse?) {
        SnackbarUtil.showSnackbar(
            activity,
            (activity as? BaseActivity)?.navigationManager?.getMessageFromErrorResponse(
                errorResponse
            ) ?: getString(R.string.whoops)
        )
    }

    // there is an instance where you can have a non-null shipping address but want to use a different address
    // for billing. Check both to ensure we use the different billing when needed
    private fun isUsingShippingAddressForBilling(): Boolean {
        // With PayPal details, this always returns false, so the billing form is validated and
        // used even when the shipping toggle is checked.
        return paypalDetails == null
                && binding.paymentBillingSameAsShippingToggle.isChecked
                && useShippingAddress != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; the event registration lasts until onDestroy.
        _binding = null
    }
}
