/*
 * Provides the checkout page for BaseCheckoutPageFragment through Hilt injection. The base class
 * asks for sub-pages, and this code builds them: address, payment method, shipping method,
 * country, currency and country-currency option fragments. It also opens the thank-you page,
 * product detail and web views, and shows errors through the host BaseRueActivity. The navigation
 * manager is read from the host activity once, on first access, and that value is then kept.
 * newInstance puts the cart-updated and Google Pay flags into the arguments bundle.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.activity.launchWebView
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.lib.utils.IntentLauncher
import com.lanvolix.ruelala.lib.utils.ProductLauncher
import com.lanvolix.ruelala.lib.utils.UIUtils
import com.lanvolix.ruelala.pages.views.CountryCurrencyOptionViewImpl
import com.lanvolix.ruelala.pages.views.SelectCountryViewImpl
import com.lanvolix.ruelala.pages.views.SelectCurrencyViewImpl
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.base.NavigationManager
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment
import com.dortavan.common.pages.fragments.SelectCountryFragment
import com.dortavan.common.pages.fragments.SelectCurrencyFragment
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.pages.views.SelectAddressType

import dagger.hilt.android.AndroidEntryPoint

import kotlin.Lazy
import com.dortavan.common.base.BaseCheckoutPageFragment

/**
 * Hilt creates Hilt_DomesticCheckoutPageFragment as a subclass of the BaseCheckoutPageFragment
 * named here, and this class extends that generated class.
 */
@AndroidEntryPoint(BaseCheckoutPageFragment::class)
open class DomesticCheckoutPageFragment : Hilt_DomesticCheckoutPageFragment() {

    var pageActivity: BaseRueActivity? = null
    /**
     * lazy keeps its first result, so reading navigationManager before onAttach sets pageActivity
     * stores null for the fragment's lifetime.
     */
    private val navigationManagerDelegate: Lazy<NavigationManager?> = lazy {
        pageActivity?.navigationManager
    }
    override val navigationManager: NavigationManager?
        get() = navigationManagerDelegate.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // With as?, a host of any other type gives null instead of throwing, which leaves
            // pageActivity null.
            pageActivity = context as? BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of " + BaseRueActivity::class.java.canonicalName)
        }
    }

    override fun setTitle() {
        updateActionBar(mActivity, getString(R.string.action_bar_title_checkout))
    }

    override fun hideAllMenuItems() {
        // The name is fully qualified so the call goes to the top-level toolbar function and not
        // back into this override.
        com.dortavan.common.base.toolbar.hideAllMenuItems(mActivity)
    }

    override fun buildSelectAddressFragment(
        addressId: String?,
        address: SelectAddressType
    ): SelectAddressPageFragment {
        val fragment = SelectAddressPageFragment()
        fragment.setSelectedAddressId(addressId)
        // The type is set to CHECKOUT, and the given address id becomes the preselected one.
        fragment.setSelectAddressType(SelectAddressType.CHECKOUT)
        return fragment
    }

    override fun buildSelectPaymentMethodFragment(
        paymentMethod: PaymentMethod?,
        offer: Offer?,
        address: Address?,
        type: PaymentViewType
    ): SelectPaymentMethodFragment {
        val fragment = SelectPaymentMethodFragment()
        fragment.paymentMethod = paymentMethod
        fragment.paymentViewType = type
        fragment.offer = offer
        // The passed address is handed to the payment page as its default address for a new
        // payment method.
        fragment.defaultAddressForNewPayment = address
        return fragment
    }

    override fun buildSelectShippingMethodFragment(
        shipment: Shipment,
        hasAnnualShippingProgram: Boolean
    ): SelectShippingMethodFragment {
        val fragment = SelectShippingMethodFragment()
        fragment.shipment = shipment
        fragment.hasAnnualShippingProgram = hasAnnualShippingProgram
        return fragment
    }

    override fun buildSelectCountryFragment(): com.dortavan.common.pages.fragments.SelectCountryFragment {
        // The country, currency and combined option pickers are all created with Cart as their
        // source.
        return SelectCountryFragment.newInstance(
            SelectCountryViewImpl(),
            InternationalOptionSource.Cart
        )
    }

    override fun buildSelectCurrencyFragment(): com.dortavan.common.pages.fragments.SelectCurrencyFragment {
        return SelectCurrencyFragment.newInstance(
            SelectCurrencyViewImpl(),
            InternationalOptionSource.Cart
        )
    }

    override fun buildCountryCurrencyOptionFragment(): com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment {
        return CountryCurrencyOptionFragment.newInstance(
            CountryCurrencyOptionViewImpl(),
            InternationalOptionSource.Cart
        )
    }

    override fun launchCheckout(cartWasUpdated: Boolean) {
        pageActivity?.launchCheckout(cartWasUpdated)
    }

    override fun launchThankYouPage(orderId: String?, showRue30Messages: Boolean) {
        // orderId must be non-null numeric text: null throws NullPointerException, and text such
        // as "A12" throws NumberFormatException.
        IntentLauncher.launchThankYouActivity(activity, orderId!!.toLong(), showRue30Messages)
    }

    override fun launchProductDetail(product: RGGProduct, args: Bundle) {
        ProductLauncher.launchProductDetail(pageActivity, product, args)
    }

    override fun launchNoShippingAddressDialog() {
        UIUtils.showInformationDialog(
            requireActivity(),
            getString(R.string.please_enter_shipping_address),
            null
        )
    }

    override fun onBackPressed() {
        pageActivity?.onBackPressed()
    }

    override fun launchWebView(
        title: String?,
        url: String?,
        content: String?,
        allowExternalLinks: Boolean
    ) {
        activity?.let {
            // A null title is passed on as an empty string.
            it.launchWebView(title.orEmpty(), url, content, allowExternalLinks)
        }
    }

    override fun handleError(error: Throwable?, errorResponse: ErrorResponse?) {
        // The error is always logged, but the user sees only the first error message, and sees
        // nothing when errorResponse is null or has no errors.
        Logger.getInstance().logError(error)
        if (errorResponse != null && errorResponse.errors.isNotEmpty()) {
            (activity as? BaseRueActivity)?.handleRequestError(errorResponse.errors[0].message, true)
        }
    }

    override fun handleError(message: String?) {
        (activity as? BaseRueActivity)?.handleRequestError(message, true)
    }

    override val placeOrderButtonBackgroundRes: Int
        get() = R.drawable.button_background_pdp

    companion object {
        fun newInstance(cartWasUpdated: Boolean, buyWithGooglePay: Boolean): DomesticCheckoutPageFragment {
            val domesticCheckoutPageFragment = DomesticCheckoutPageFragment()
            // The arguments bundle carries the two flags under these keys.
            val args = bundleOf(
                "checkout_cart_update" to cartWasUpdated,
                "checkout_buy_with_google_pay" to buyWithGooglePay
            )
            domesticCheckoutPageFragment.arguments = args
            return domesticCheckoutPageFragment
        }
    }

}
